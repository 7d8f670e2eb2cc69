/*
 * Outer response wrapper; a missing reponse key decodes to null by default.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.Serializable

@Serializable
internal data class ValidateOtpToLoginWsModel(val reponse: ValidateOtpToLoginResponseWsModel? = null)
