package com.dalrera.android.tv.v2.model

/**
 * How serious a reported player error is.
 */
enum class Criticality {
    FATAL,
    NON_FATAL,
    STAT
}
