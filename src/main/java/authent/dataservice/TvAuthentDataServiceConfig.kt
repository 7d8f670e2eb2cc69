/*
 * Holds the settings for the TV authentication data service; endpoints, user agent, ids and
 * supported account types must be given, and the rest have defaults.
 */
package authent.dataservice

import com.dalrera.android.tv.authent.dataservice.impl.AuthTokenSource
import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints

/**
 * Both validity defaults are 1000 × 60 × 60 × 12 = 43,200,000 ms, that is 12 hours.
 */
data class TvAuthentDataServiceConfig(
    val tvSetupDataService: ServiceEndpoints,
    val wsUserAgent: String,
    val appId: String,
    val deviceId: String,
    val userProfilesValidityMs: Long = 1000L * 60 * 60 * 12,
    val doGetUserRights: Boolean = false,
    val userRightsValidityMs: Long = 1000L * 60 * 60 * 12,
    val useTokenCache: Boolean = true,
    val tokenRenewalDelayPercent: Float = 0.25f,
    val externalTokenRenewer: AuthTokenSource? = null,
    val defaultSupportedAccountType: List<String>,
    val enableKpiSiebelIdSwap: Boolean = false,
    val reportXRIDHeader: Boolean = false,
)
