/*
 * Holds a user's identity, fixed and mobile lines, logins and rescue contact details, decoded from
 * a JSON payload whose French keys are mapped to English property names.
 */
package com.dalrera.android.services.authent.ws.cas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null instead of
 * failing. Dates stay raw strings and are not parsed here.
 */
@Serializable
data class WsUpsLightContent(
        @SerialName("civilite") var civility: String? = null,
        @SerialName("prenom") var firstName: String? = null,
        @SerialName("nom") var lastName: String? = null,
        @SerialName("idAsc") var idAsc: String? = null,
        @SerialName("idOTT") var idOTT: String? = null,
        @SerialName(value = "lignesFixes") var fixLineList: List<WsUpsLightLineFix>? = null,
        @SerialName(value = "lignesMobiles") var mobileLineList: List<WsUpsLightLineMobile>? = null,
        @SerialName("logins") var loginList: List<String>? = null,
        @SerialName("dateConfirmationEmailDeSecours") val rescueEmailConfirmationDate: String? = null,
        @SerialName("dateConfirmationMobileDeSecours") val rescueMobileConfirmationDate: String? = null,
        @SerialName("emailDeSecours") val rescueEmail: String? = null,
        @SerialName("telephoneMobileDeSecours") val rescueMobile: String? = null,
        @SerialName("dateFinalisationCompte") val accountFinalizationDate: String? = null,
        @SerialName("typeCompte") val accountType: String? = null
)
