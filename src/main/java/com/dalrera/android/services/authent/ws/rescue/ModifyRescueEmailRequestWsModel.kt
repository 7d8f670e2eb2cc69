package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The request to modify the rescue email
 *
 * @param emailAddress the new rescue email
 */
internal data class ModifyRescueEmailRequestWsModel(@SerializedName("emailDeSecours") val emailAddress: String? = null)
