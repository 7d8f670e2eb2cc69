/*
 * Holds a customer's profile as one value: identity, account identifiers, internet and mobile
 * lines, logins, rescue contacts with their confirmation dates, and the account type. hasIdOtt
 * reports whether an OTT identifier is set, and toString writes out each field by hand.
 */
package com.dalrera.android.services.authent.model

import org.slf4j.LoggerFactory
import java.util.Date

data class UpsLightContent(
    val civility: String?,
    val firstName: String?,
    val lastName: String?,
    val idAsc: String?,
    val idOtt: String?,
    var fixLineList: List<ServiceLine.InternetLine>?,
    var mobileLineList: List<ServiceLine.MobileLine>?,
    var loginList: List<String>?,
    val rescueMobileConfirmationDate: Date?,
    val rescueMobile: String?,
    val rescueEmailConfirmationDate: Date?,
    val rescueEmail: String?,
    val accountFinalizationDate: Date?,
    val accountType: ServiceType
) {

    fun hasIdOtt(): Boolean {
        return idOtt != null
    }

    /**
     * Lines inside the two line lists print through their own toString, which returns empty text.
     */
    override fun toString(): String =
        "UpsLightContent(" +
                "civility=$civility, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "idAsc=$idAsc, " +
                "idOTT=$idOtt, " +
                "fixLineList=$fixLineList, " +
                "mobileLineList=$mobileLineList, " +
                "loginList=$loginList, " +
                "rescueMobileConfirmationDate=$rescueMobileConfirmationDate, " +
                "rescueMobile=$rescueMobile, " +
                "rescueEmailConfirmationDate=$rescueEmailConfirmationDate, " +
                "rescueEmail=$rescueEmail, " +
                "accountFinalizationDate=$accountFinalizationDate, " +
                "accountType=$accountType" +
                ")"

    companion object {

        private val logger = LoggerFactory.getLogger(UpsLightContent::class.java)
    }
}
