/*
 * Bridges Firebase Cloud Messaging callbacks into the DalreraAlerting singleton's repository.
 * Incoming messages are parsed and then handled, and refreshed registration tokens are stored
 * under the Firebase push provider.
 */
package com.dalrera.android.services.alerting.ip

import com.dalrera.android.services.alerting.DalreraAlerting
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.slf4j.LoggerFactory
import push.PushProvider

class FirebasePushListenerService : FirebaseMessagingService() {

    companion object {
        private val LOG = LoggerFactory.getLogger(FirebasePushListenerService::class.java)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        try {
            // parse may return null for a message it cannot turn into push data; only a non-null
            // result reaches handlePushMessage.
            DalreraAlerting.getInstance().repository.pushDataService.parse(message)?.let {
                DalreraAlerting.getInstance().repository.handlePushMessage(it)
            }
        } catch (e: Exception) {
        }
    }

    override fun onNewToken(token: String) {
        try {
            DalreraAlerting.getInstance().repository.setToken(PushProvider.FIREBASE, token)
        } catch (e: Exception) {
        }
    }
}
