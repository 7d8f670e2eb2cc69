package com.welvelia.android.exoplayer.v2.tuningmanager.ws.model

import com.google.gson.annotations.SerializedName

import player.config.AntiFastForwardConfiguration

data class WsAntiFastForwardConfiguration(
        @SerializedName("name")
        val name: String?,
        @SerializedName("repartitionKeys")
        val repartitionKey: List<String>?,
        @SerializedName("isAntiFastForwardEnabled")
        val isAntiFastForwardEnabled: Boolean?,
        @SerializedName("isAntiFastForwardEnabledOnInitialSeek")
        val isAntiFastForwardEnabledOnInitialSeek: Boolean?,
        @SerializedName("disableAFFOnAdBreaksBeforePlayerFirstPosition")
        val disableAFFOnAdBreaksBeforePlayerFirstPosition: Boolean?,
        @SerializedName("disableAFFOnAlreadyPlayedAdBreaks")
        val disableAFFOnAlreadyPlayedAdBreaks: Boolean?,
        @SerializedName("disableAFFOnAdBreaksAtEdgesOfManifest")
        val disableAFFOnAdBreaksAtEdgesOfManifest: Boolean?,
        @SerializedName("resumePlaybackAtTheDesiredPositionAfterPlayedAdBreak")
        val resumePlaybackAtTheDesiredPositionAfterPlayedAdBreak: Boolean?,
        @SerializedName("movePlayheadBackToTheStartOfLastAdBreak")
        val movePlayheadBackToTheStartOfLastAdBreak: Boolean?,
        @SerializedName("preferBinaryOverXML")
        val preferBinaryOverXML: Boolean?,

        @SerializedName("removeSingleAdBreakPeriods")
        val removeSingleAdBreakPeriods: Boolean?,
        @SerializedName("removePlayedAdBreaksFromTheList")
        val removePlayedAdBreaksFromTheList: Boolean?,
        @SerializedName("disableAntiFastForwardWhenLastAdBreaksAreAlreadyPlayed")
        val disableAntiFastForwardWhenLastAdBreaksAreAlreadyPlayed: Boolean?,
        @SerializedName("showOnlyFutureAdBreaks")
        val showOnlyFutureAdBreaks: Boolean?) {

    // Without a name no configuration is built; the third constructor parameter keeps its default.
    fun toAntiFastForwardConfiguration(): AntiFastForwardConfiguration? =
            name?.let {
                // A key that is missing or null falls back to true, except three that fall back to
                // false: isAntiFastForwardEnabledOnInitialSeek,
                // disableAFFOnAdBreaksBeforePlayerFirstPosition and
                // disableAntiFastForwardWhenLastAdBreaksAreAlreadyPlayed. An explicit false in the
                // payload is kept, since ?: only replaces null. For example, {"name":"x"} yields
                // anti fast forward enabled but not on the initial seek.
                AntiFastForwardConfiguration(
                        it,
                        isAntiFastForwardEnabled ?: true,
                        isAntiFastForwardEnabledOnInitialSeek = isAntiFastForwardEnabledOnInitialSeek ?: false,
                        disableAntiFastForwardOnAdBreaksBeforePlayerFirstPosition = disableAFFOnAdBreaksBeforePlayerFirstPosition ?: false,
                        disableAntiFastForwardOnAlreadyPlayedAdBreaks = disableAFFOnAlreadyPlayedAdBreaks ?: true,
                        disableAntiFastForwardOnAdBreaksAtEdgesOfManifest = disableAFFOnAdBreaksAtEdgesOfManifest ?: true,
                        resumePlaybackAtTheDesiredPositionAfterPlayedAdBreak = resumePlaybackAtTheDesiredPositionAfterPlayedAdBreak ?: true,
                        movePlayheadBackToTheStartOfLastAdBreak = movePlayheadBackToTheStartOfLastAdBreak ?: true,
                        preferBinaryOverXML = preferBinaryOverXML ?: true,
                        removeSingleAdBreakPeriods = removeSingleAdBreakPeriods ?: true,
                        removePlayedAdBreaksFromTheList = removePlayedAdBreaksFromTheList ?: true,
                        disableAntiFastForwardWhenLastAdBreaksAreAlreadyPlayed = disableAntiFastForwardWhenLastAdBreaksAreAlreadyPlayed ?: false,
                        showOnlyFutureAdBreaks = showOnlyFutureAdBreaks ?: true)
            }

}
