package com.welvelia.android.exoplayer.v2.model

/**
 * Abnormal manifest behaviours the player stops on; [value] is the code reported with the error.
 */
enum class PlayerBehaviorCode {
    ERROR_MANIFEST_WITHOUT_FRAGMENT,
    ERROR_MANIFEST_SAME_BYTE_LOADED_COUNT,
    ERROR_MANIFEST_SAME_PUBLISHING_COUNT;

    val value: String
        get() = name
}
