package com.dalrera.android.services.common.api.data

import java.util.concurrent.ConcurrentHashMap

/**
 * Custom string and number values attached to the reports.
 *
 * To create a [CustomData] object please use [CustomData.Builder]
 */
class CustomData private constructor(builder: Builder) {

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder(ConcurrentHashMap(), ConcurrentHashMap())

        @JvmStatic
        fun newBuilder(
            customDataString: ConcurrentHashMap<String, String>,
            customDataDouble: ConcurrentHashMap<String, Double>
        ): Builder = Builder(customDataString, customDataDouble)
    }

    val customDataString: ConcurrentHashMap<String, String> = ConcurrentHashMap(builder.customDataString)

    val customDataDouble: ConcurrentHashMap<String, Double> = ConcurrentHashMap(builder.customDataDouble)

    class Builder internal constructor(
        internal val customDataString: ConcurrentHashMap<String, String>,
        internal val customDataDouble: ConcurrentHashMap<String, Double>
    ) {
        fun build(): CustomData = CustomData(this)
    }
}
