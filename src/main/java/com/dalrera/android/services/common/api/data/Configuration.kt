package com.dalrera.android.services.common.api.data

/**
 * A named remote configuration and its entries.
 */
data class Configuration(
    val name: String?,
    val entryList: List<ConfigurationEntry>?
) {

    /**
     * One key and value of a [Configuration].
     */
    data class ConfigurationEntry(
        val name: String,
        val key: String,
        val value: String?
    )
}
