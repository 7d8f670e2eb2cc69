/*
 * Maps the web-service account models into domain objects: UpsLightContent, with its internet and
 * mobile ServiceLine lists. Each line list is converted element by element, and a null list
 * becomes an empty one. Date strings are parsed with one format and then a fallback. The account
 * type label selects the ServiceType. Fixed-line numbers that fail the format check are dropped to
 * null.
 */
package com.dalrera.android.services.authent.ws.cas

import com.dalrera.android.services.authent.model.ServiceLine
import com.dalrera.android.services.authent.model.ServiceType
import com.dalrera.android.services.authent.model.UpsLightContent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val LOGGER = LoggerFactory.getLogger("UpsLightConverter") as Logger

private const val FORMAT_DATE_FULL : String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
private const val FORMAT_DATE_UPS : String = "yyyy/MMM/dd HH:mm:ss Z"

private const val VINCI_ACCOUNT_TYPE_LABEL : String = "VINCI"

/**
 * Null or empty input gives null. The text is tried first as the "yyyy/MMM/dd HH:mm:ss Z" form
 * with US month names, then as the millisecond ISO-style form. If both parse attempts fail, the
 * result is null rather than an exception. A fresh SimpleDateFormat is built per call because that
 * class is not thread-safe.
 */
private fun parseDate(value: String?): Date? {
    return value?.ifEmpty { null }?.let {
        try {
            SimpleDateFormat(FORMAT_DATE_UPS, Locale.US).parse(it)
        } catch (e: ParseException) {
            try {
                // The trailing 'Z' is a quoted literal, so no zone is read from the text; setting
                // UTC makes the parsed time count as UTC.
                SimpleDateFormat(FORMAT_DATE_FULL, Locale.FRANCE).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
            } catch (e: ParseException) {
                null
            }
        }
    }
}

internal fun WsUpsLightContent.toUpsLightContent(): UpsLightContent {
    return UpsLightContent(
        civility,
        firstName,
        lastName,
        idAsc,
        idOTT,
        convertWsUpsLightLineFixList(fixLineList),
        convertWsUpsLightLineMobileList(mobileLineList),
        loginList,
        parseDate(rescueMobileConfirmationDate),
        rescueMobile,
        parseDate(rescueEmailConfirmationDate),
        rescueEmail,
        parseDate(accountFinalizationDate),
        if (accountType == VINCI_ACCOUNT_TYPE_LABEL) {
            // Only an exact, case-sensitive match of the label gives VINCI; a null or any other
            // accountType falls to LEGACY.
            ServiceType.VINCI
        } else {
            ServiceType.LEGACY
        }
    )
}

/**
 * An ndi that fails isValidNumber is replaced by null. A null numericable is treated as false.
 */
internal fun WsUpsLightLineFix.toUpsLightLineFix(): ServiceLine.InternetLine {
    return ServiceLine.InternetLine(
        profilPsw,
        joyaStatus,
        ndi?.let { if (it.isValidNumber()) it else null },
        csuStatus,
        crmId,
        gamme,
        idNc,
        numericable ?: false,
        technoLine,
        pseudo
    )
}

internal fun WsUpsLightLineMobile.toUpsLightLineMobile(): ServiceLine.MobileLine {
    return ServiceLine.MobileLine(
        profilPsw,
        joyaStatus,
        msisdn,
        csuStatus,
        segment,
        pseudo
    )
}

/**
 * Matches a leading 0 followed by exactly 9 or 13 digits, so 10 or 14 characters in total. For
 * example, "0123456789" matches, while "+33123456789" and "123456789" do not.
 */
private val regex = "^0(\\d{9}|\\d{13})$".toRegex()
internal fun String.isValidNumber(): Boolean {
    return matches(regex)
}

/**
 * Source order is kept, and a null list yields an empty, mutable ArrayList.
 */
internal fun convertWsUpsLightLineFixList(list: List<WsUpsLightLineFix>?): List<ServiceLine.InternetLine> {
    return ArrayList<ServiceLine.InternetLine>().apply {
        list?.forEach {
            add(it.toUpsLightLineFix())
        }
    }
}

internal fun convertWsUpsLightLineMobileList(list: List<WsUpsLightLineMobile>?): List<ServiceLine.MobileLine> {
    return ArrayList<ServiceLine.MobileLine>().apply {
        list?.forEach {
            add(it.toUpsLightLineMobile())
        }
    }
}
