package com.dalrera.android.tv.v2.model.drm

/**
 * DRM system and security level the player decrypts with.
 */
enum class DrmInfo {
    WIDEVINE_LEVEL1,
    WIDEVINE_LEVEL3,
    PLAYREADY,
    UNKNOWN;

    companion object {
        /**
         * Maps a Widevine `securityLevel` property ("L1", "L3") to its value; anything else is [UNKNOWN].
         */
        fun fromSecurityLevel(securityLevel: String?): DrmInfo = when (securityLevel) {
            "L1" -> WIDEVINE_LEVEL1
            "L3" -> WIDEVINE_LEVEL3
            else -> UNKNOWN
        }

        fun fromName(name: String?): DrmInfo =
            entries.firstOrNull { it.name == name } ?: fromSecurityLevel(name)
    }
}
