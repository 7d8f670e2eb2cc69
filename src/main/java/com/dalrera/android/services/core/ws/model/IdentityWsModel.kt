/*
 * Serializable web-service form of a single identity, with every field nullable and defaulted so
 * absent JSON keys decode to null. The secondary constructor builds one from an Identity, turning
 * its integer type into a string code through typeForIndex and wrapping any profile in
 * UserProfileWsModel. identityType and identityUserProfile read those values back the other way.
 * The two when tables must stay in step, because the string type is what gets serialized and later
 * decoded.
 */
package com.dalrera.android.services.core.ws.model

import androidx.annotation.RestrictTo

import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.data.UserProfile

import kotlinx.serialization.Serializable

@Serializable
internal class IdentityWsModel(
    val type: String? = null,
    val value: String? = null,
    val isNetworkAuthenticated: Boolean? = null,
    val userProfile: UserProfileWsModel? = null
) {

    /**
     * Copies userId into value and wraps the profile only when one is present, so a missing
     * profile stays null; for example type 3 becomes "LOGIN_NC".
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    constructor(identity: Identity) : this(
        typeForIndex(identity.type),
        identity.userId,
        identity.isNetworkAuthenticated,
        identity.userProfile?.let { UserProfileWsModel(identity.userProfile!!) }
    )

    /**
     * Null when no profile was received; otherwise the stored profile is converted back through
     * getUserProfile.
     */
    val identityUserProfile: UserProfile?
        get() = userProfile?.getUserProfile()


    // "LOGIN" and any unknown value map to 6
    val identityType: Int
        get() = when (type) {
            // A null type also falls through to else and yields 6, the same as "LOGIN".
            TYPE_NETWORK_MSISDN_VALUE -> 0
            TYPE_NETWORK_NDI_VALUE -> 1
            TYPE_APP_SFR_VALUE -> 2
            TYPE_APP_NC_VALUE -> 3
            TYPE_APP_OMT_VALUE -> 4
            TYPE_APP_PT_VALUE -> 5
            TYPE_APP_LOGIN_VALUE -> 6
            TYPE_APP_MAILBOX_SFR_VALUE -> 7
            TYPE_APP_NEXT_VALUE -> 8
            TYPE_APP_CRM_ID_VALUE -> 9
            TYPE_APP_IDUR_VALUE -> 10
            TYPE_APP_RMC_VALUE -> 11
            else -> 6
        }

    companion object {
        const val TYPE_NETWORK_MSISDN_VALUE = "MSISDN"
        const val TYPE_NETWORK_NDI_VALUE = "NDI"
        const val TYPE_APP_SFR_VALUE = "LOGIN_SFR"
        const val TYPE_APP_NC_VALUE = "LOGIN_NC"
        const val TYPE_APP_OMT_VALUE = "LOGIN_OMT"
        const val TYPE_APP_PT_VALUE = "LOGIN_PT"
        const val TYPE_APP_LOGIN_VALUE = "LOGIN"
        const val TYPE_APP_MAILBOX_SFR_VALUE = "MAILBOX_SFR"
        const val TYPE_APP_NEXT_VALUE = "LOGIN_NEXT"
        const val TYPE_APP_CRM_ID_VALUE = "CRM_ID"

        const val TYPE_APP_IDUR_VALUE = "IDUR"

        const val TYPE_APP_RMC_VALUE = "LOGIN_RMC"

        /**
         * Inverse of identityType. Ints outside 0..11 give "UNKNOWN", which is read back as 6.
         */
        fun typeForIndex(type: Int): String {
            return when(type) {
                0 -> TYPE_NETWORK_MSISDN_VALUE
                1 -> TYPE_NETWORK_NDI_VALUE
                2 -> TYPE_APP_SFR_VALUE
                3 -> TYPE_APP_NC_VALUE
                4 -> TYPE_APP_OMT_VALUE
                5 -> TYPE_APP_PT_VALUE
                6 -> TYPE_APP_LOGIN_VALUE
                7 -> TYPE_APP_MAILBOX_SFR_VALUE
                8 -> TYPE_APP_NEXT_VALUE
                9 -> TYPE_APP_CRM_ID_VALUE
                10 -> TYPE_APP_IDUR_VALUE
                11 -> TYPE_APP_RMC_VALUE
                else -> "UNKNOWN"
            }
        }
    }

    /**
     * Returns an empty string, so printing an instance shows none of its fields.
     */
    override fun toString() = ""
}
