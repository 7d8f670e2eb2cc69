package com.dalrera.android.services.common

import android.content.Context

/**
 * Values the app keeps in its own preference files, read by file and key.
 */
class CommonServices private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun get(context: Context): CommonServices = CommonServices(context.applicationContext)
    }

    fun getBoolean(file: String, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}
