package com.dalrera.android.services.platform.impl.gmsImpl

import com.dalrera.android.services.platform.interfaces.XmsPushDataService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.slf4j.LoggerFactory
import push.PushTokenType

/** Push messaging through Firebase Cloud Messaging. */
class GmsPushDataServiceImpl : XmsPushDataService {

    companion object {
        private val LOG = LoggerFactory.getLogger(GmsPushDataServiceImpl::class.java)
    }

    override fun parse(message: Any): XmsPushDataService.RemoteMessage? =
        (message as? RemoteMessage)?.let {
            XmsPushDataService.RemoteMessage(it.data, it.from, it.messageId, it.collapseKey)
        }

    override fun fetchToken(callback: XmsPushDataService.TokenCallback) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            callback.onToken(PushTokenType.FIREBASE, token)
        }
    }
}
