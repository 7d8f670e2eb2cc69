/*
 * Converts a user profile to and from a serializable web-service form, sending the timestamp as a
 * compact date string and using French wire names for the title, first name and surname.
 */
package com.dalrera.android.services.core.ws.model

import com.dalrera.android.services.common.api.data.UserProfile
import com.dalrera.android.services.core.util.DateFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so fields missing from the JSON decode as null.
 */
@Serializable
internal data class UserProfileWsModel(
    @SerialName("ts") val timestamp: String? = null,
    val idAsc: String? = null,
    val logins: List<String>? = null,
    @SerialName("civilite") val title: String? = null,
    @SerialName("prenom") val firstName: String? = null,
    @SerialName("nom") val name: String? = null,
    val srr: Boolean? = null
) {

    /**
     * srr has no source in UserProfile, so it stays null.
     */
    constructor(userProfile: UserProfile) : this(
        timestamp = DateFormatter.formatCompact(userProfile.timestamp),
        idAsc = userProfile.idAsc,
        logins = userProfile.logins,
        title = userProfile.title,
        firstName = userProfile.firstName,
        name = userProfile.lastName
    )

    /**
     * srr is not carried into the UserProfile.
     */
    fun getUserProfile(): UserProfile {
        return UserProfile(
            DateFormatter.parseCompact(timestamp),
            idAsc,
            logins,
            title,
            firstName,
            name
        )
    }

    /**
     * Returns an empty string, so logging the model shows none of its fields.
     */
    override fun toString(): String {
        return ""
    }
}
