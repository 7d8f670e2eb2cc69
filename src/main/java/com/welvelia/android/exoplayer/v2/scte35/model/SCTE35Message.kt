/*
 * Defines the closed set of message kinds, each passing its Long id to the sealed base, so a when
 * over SCTE35Message can cover every case without an else branch. The cue and callback kinds carry
 * optional timing fields, and each toString override prints every field by name.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

sealed class SCTE35Message (open val id: Long) {
    /**
     * The timing and segment fields are nullable, so each one may be absent on its own.
     */
    data class SCTE35CueMessage(override val id: Long,
                                val schemeIdUri: String,
                                val type: Int?,
                                val presentationTimeMs: Long?,
                                val durationMs: Long?,
                                val segmentNum: Int?,
                                val segmentsExpected: Int?
    ): SCTE35Message(id) {
        override fun toString() =
            "SCTE35CueMessage(id=$id, schemeIdUri=$schemeIdUri, type=$type, presentationTimeMs=$presentationTimeMs" +
                    ", durationMs=$durationMs, segmentNum=$segmentNum, segmentsExpected=$segmentsExpected)"
    }

    data class CallbackMessage(override val id: Long,
                val presentationTimeMs: Long?,
                val durationMs: Long?,
                val url: String?
    ): SCTE35Message (id) {
        override fun toString() =
            "CallbackMessage(id=$id, presentationTimeMs=$presentationTimeMs, durationMs=$durationMs, url=$url)"
    }

    /**
     * Carries no timing, only the scheme and a text describing the error.
     */
    data class UnknownMessage(override val id: Long,
                 val schemeIdUri: String,
                 val errorMessage: String
    ): SCTE35Message (id) {
        override fun toString() ="UnknownMessage(id=$id, schemeIdUri=$schemeIdUri, errorMessage=$errorMessage)"
    }
}
