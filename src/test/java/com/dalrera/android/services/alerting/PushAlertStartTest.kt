package com.dalrera.android.services.alerting

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.dalrera.android.services.alerting.ip.FirebasePushListenerService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork

/**
 * Alerting from the TV app's start: with the user signed in, a Firebase push delivered to the
 * manifest's listener service is shown as a notification by the alerting the app set up.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushAlertStartTest {

    @Test
    fun systemPushIsShownAsANotification() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TvSession.signedIn()

        val listener = Robolectric.buildService(FirebasePushListenerService::class.java).create().get()
        listener.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("sun_push_version", "1")
            putString("push_id", "p-1")
            putString("type", "system")
            putString("title", "Kick-off")
            putString("body_text", "The match starts now")
        }))
        TvSession.idle()

        val shown: List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Kick-off"), shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
        assertEquals("The match starts now", shown[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(shown[0].`when` > 0)
    }
}
