package com.dalrera.android.tv.authent.dataservice.impl

import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints

/**
 * Configuration of the Vinci authentication data service.
 */
data class VinciAuthenticationDataServiceConfig(
    val tvSetupDataService: ServiceEndpoints,
    val wsUserAgent: String,
    val appId: String,
    val deviceId: String,
    /**
     * Validity span of the [VinciUserProfiles] objects
     */
    val userProfilesValidityMs: Long = 43200000,
    /**
     * Should we try and retrieve user rights (Geolocation / RMC subscription...)?
     */
    val doGetUserRights: Boolean = false,
    /**
     * Validity span of the [VinciUserRights] objects
     */
    val userRightsValidityMs: Long = 43200000,
    /**
     * Should all auth/genauth/refresh calls use the token cache, either taking
     * a token from it, or updating it with new ones?
     */
    val useTokenCache: Boolean = true,
    /**
     * Authentication token validity duration, 86400000 (24h) by default.
     */
    val tokenValidityMs: Long = 86400000,
    /**
     * How long to wait before validating and/or renewing a cached authentication token.
     *
     * 64800000 (18h) by default.
     */
    val tokenRenewalMs: Long = 64800000,
    /**
     * Optional external source of authentication tokens.
     */
    val externalTokenRenewer: AuthTokenSource? = null,
    /**
     * Account types supported by default by this app.
     */
    val defaultSupportedAccountType: List<String>,
    val enableKpiSiebelIdSwap: Boolean = false,
    val reportXRIDHeader: Boolean = false
)
