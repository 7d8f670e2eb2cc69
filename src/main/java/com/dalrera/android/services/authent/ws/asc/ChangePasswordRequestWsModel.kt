package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

// @formatter:off

/**
 * Class used to update password with old one account authentication
 */
internal data class ChangePasswordRequestWsModel(
    @SerializedName("ancienMotDePasse") val oldPassword: String,
    @SerializedName("nouveauMotDePasse") val newPassword: String
)


// @formatter:on
