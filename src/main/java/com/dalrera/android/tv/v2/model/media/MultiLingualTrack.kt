/*
 * Describes one language track by its technical and readable names, with an optional position,
 * group and dialog role flag.
 */
package com.dalrera.android.tv.v2.model.media

data class MultiLingualTrack(
    val technicalName: String,
    val readableName: String,
    val index: Int = -1,
    val groupIndex: String? = null,
    val hasEnhancedDialogIntelligibilityRoleFlag: Boolean = false
) {
    /**
     * Compares only the two names and the dialog flag, so tracks that differ in index or
     * groupIndex still count as the same; a null other gives false.
     */
    fun isSameTrackAs(other: MultiLingualTrack?) : Boolean {
        other?.let {
            return technicalName == other.technicalName
                    && readableName == other.readableName
                    && this.hasEnhancedDialogIntelligibilityRoleFlag == other.hasEnhancedDialogIntelligibilityRoleFlag
        }

        return false
    }
}
