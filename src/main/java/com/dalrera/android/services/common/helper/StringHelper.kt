package com.dalrera.android.services.common.helper

/**
 * Null-tolerant string checks and defaults.
 */
object StringHelper {

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = isEmpty(value)

    @JvmStatic
    fun nonNull(value: String?): String = value ?: ""

    @JvmStatic
    fun emptyIfNull(value: String?): String = value ?: ""
}
