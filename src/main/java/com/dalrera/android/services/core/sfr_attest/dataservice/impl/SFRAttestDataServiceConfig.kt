package com.dalrera.android.services.core.sfr_attest.dataservice.impl

/**
 * Configuration class for the SFRAttest data service.
 *
 * Contains the configuration parameters required to set up the data service.
 *
 */
data class SFRAttestDataServiceConfig(
    /**
     * The Application ID sent to the attest web service.
     */
    val appId: String,

    /**
     * The equivalent OS name sent to the attest web service.
     */
    val osName: String,

    /**
     * The cloud project number, if any.
     */
    val cloudProjectNumber: Long?,
)
