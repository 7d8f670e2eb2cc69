/*
 * Helpers for the authentication data services: running a block only when a session token exists,
 * building Event lists that describe the OTP notification media and certificate, and choosing a
 * base URL for the session's AuthentFlavor. Both event builders use the type data_ plus the
 * service name and copy every tag into each event, with the media event always first.
 * getServiceUrl and buildVersionString choose the same endpoints for SFR and RMC flavors but
 * differ for Other.
 */
package com.dalrera.android.services.authent.utils

import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentFlavor
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.ws.cas.CreateTokenV4OTPNotificationWsModel
import com.dalrera.android.services.authent.ws.otp.OTPMediaWsModel
import com.dalrera.android.services.authent.ws.otp.OTPNotificationWsModel
import com.dalrera.android.services.common.api.data.Event
import app.endpoints.ServiceEndpoints
import otp.response.OtpCertificate
import resources.R

private const val TYPE_PREFIX = "data_"
private const val NULL_VALUE ="null"
private const val ACTE_KEY = "acte"
private const val SECURED_VALUE = "secured"
private const val NOT_SECURED_VALUE = "not_secured"
private const val MEDIA_KEY = "media"
private const val NO_MEDIA_VALUE = "no_media"
private const val NO_NOTIFICATION_VALUE = "no_notification"
private const val MEDIA_COUNT_KEY="media_count"

/**
 * fetchSessionToken is called once; a null or empty token runs onError and content is never
 * called, otherwise content gets the token, and whichever lambda ran gives the result.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun <R> AuthDataServiceDependencies.fetchTokenOrFail(
    serviceName: String,
    onError: suspend () -> R,
    content: suspend (String) -> R
): R {
    val token = fetchSessionToken(serviceName)
    return if (token.isNullOrEmpty()) onError()
    else content(token)
}

internal fun buildEventsFromTokenNotification(
    serviceName:String,
    model: CreateTokenV4OTPNotificationWsModel?,
    mediaList: List<OTPMediaWsModel>? = null,
    tags: Map<String,String>? = null
): List<Event> {
    val events = mutableListOf<Event>()
    val type = "$TYPE_PREFIX$serviceName"

    // first event: send notification media the user choose to receive
    val mediaValue =  model?.let { notification ->
        if(!notification.media.isNullOrEmpty()) notification.media
        else NO_MEDIA_VALUE
    } ?: NO_NOTIFICATION_VALUE
    // Media value: a null model gives no_notification, a model with null or empty media gives
    // no_media, and otherwise the media text is used; only this first event sets explicit report.
    events += Event.newBuilder()
        .type(type)
        .key(MEDIA_KEY)
        .value(mediaValue)
        .setExplicitReport(true)
        .also { builder -> tags?.forEach { key, value -> builder.addToKvStore(key,value) } }
        .build()

    // second event: send media count when a media list is given
    if(mediaList != null) {
        // An empty list still adds this event with value "0", while a null list adds nothing, so
        // the result holds one or two events.
        events += Event.newBuilder()
            .type(type)
            .key(MEDIA_COUNT_KEY)
            .value(mediaList.size.toString())
            .also { builder -> tags?.forEach { key, value -> builder.addToKvStore(key,value) } }
            .build()
    }

    return events
}

internal fun buildEventsFromOtpNotification(
    serviceName:String,
    model: OTPNotificationWsModel?,
    certificate : OtpCertificate?,
    tags: Map<String,String>? = null
) : List<Event> {

    val events = mutableListOf<Event>()
    val type = "$TYPE_PREFIX$serviceName"

    // first event: send notification media the user choose to receive
    val mediaValue =  model?.let { notification ->
        if(!notification.media.isNullOrEmpty()) notification.media
        else NO_MEDIA_VALUE
    } ?: NO_NOTIFICATION_VALUE
    events += Event.newBuilder()
        .type(type)
        .key(MEDIA_KEY)
        .value(mediaValue)
        .setExplicitReport(true)
        .also { builder -> tags?.forEach { key, value -> builder.addToKvStore(key,value) } }
        .build()

    // second event: send certificate if any
    certificate?.let { otpCertificate ->
        val certificateValue = otpCertificate.safe?.let{ secured ->
            if(secured) SECURED_VALUE
            else NOT_SECURED_VALUE
        } ?: NULL_VALUE

        // safe true gives secured, false gives not_secured, and null gives the literal string
        // null; a null certificate skips this event.
        events+= Event.newBuilder()
            .type(type)
            .key(ACTE_KEY)
            .value(certificateValue)
            .also { builder -> tags?.forEach { key, value -> builder.addToKvStore(key,value) } }
            .build()
    }

    return events
}

internal fun getServiceUrl(authenticationConfig: AuthentSession,servicesSetupDataService : ServiceEndpoints):  String{
    // SFR variants use the mail endpoint and RMC variants use the privacy endpoint, while Other
    // returns the url carried by that flavor.
    return when(authenticationConfig.authentFlavor){
        is AuthentFlavor.SFR, is AuthentFlavor.SFRProd, is AuthentFlavor.SFRFut -> servicesSetupDataService.mailEndpoint.endpoint
        is AuthentFlavor.RMC, is AuthentFlavor.RMCProd, is AuthentFlavor.RMCFut -> servicesSetupDataService.privacyEndpoint.endpoint
        is AuthentFlavor.Other -> (authenticationConfig.authentFlavor as AuthentFlavor.Other).url
    }
}

internal fun buildVersionString(authenticationConfig: AuthentSession,servicesSetupDataService: ServiceEndpoints, versionResId: Int,versionString: String = ""):String{
    val context = authenticationConfig.context

    // Unlike getServiceUrl, Other takes the base URL from the service_base_url string resource,
    // not from the flavor's url.
    val serviceBaseUrl = when(authenticationConfig.authentFlavor){
        is AuthentFlavor.SFR, is AuthentFlavor.SFRProd, is AuthentFlavor.SFRFut -> servicesSetupDataService.mailEndpoint.endpoint
        is AuthentFlavor.RMC, is AuthentFlavor.RMCProd, is AuthentFlavor.RMCFut -> servicesSetupDataService.privacyEndpoint.endpoint
        is AuthentFlavor.Other -> authenticationConfig.context.getString(R.string.service_base_url)
    }

    // versionResId must name a format string that takes the base URL and then versionString; e.g.
    // with "%1$s/v%2$s" and versionString "4", an SFR session gives the mail endpoint followed by
    // /v4.
    return context.getString(
        versionResId,
        serviceBaseUrl,
        versionString
    )

}
