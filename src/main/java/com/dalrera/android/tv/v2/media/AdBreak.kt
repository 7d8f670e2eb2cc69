package com.dalrera.android.tv.v2.media

/**
 * Mutable ad break covering startTimeMs to endTimeMs in milliseconds. Data class equality compares
 * all five fields.
 */
data class AdBreak(
        /**
            Ad break editable name.
         */
        var name: String,
        /**
            Ad break type (@see [AdBreakType]).
         */
        var type: AdBreakType,
        /**
            Ad details.
         */
        var description: String,
        /**
            Ad break start time in milliseconds.
         */
        var startTimeMs: Long,
        /**
            Ad break end time in milliseconds.
         */
        var endTimeMs: Long
    )
