package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

/**
 * The request to modify the rescue mobile
 *
 * @param phoneNumber the new rescue phone number
 */
internal data class ModifyRescueMobileRequestWsModel(@SerializedName("mobileDeSecours") val phoneNumber: String? = null)
