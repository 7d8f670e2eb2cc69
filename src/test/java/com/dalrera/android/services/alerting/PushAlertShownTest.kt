package com.dalrera.android.services.alerting

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.common.AppSettings
import com.dalrera.android.services.alerting.ip.FirebasePushListenerService
import com.dalrera.android.services.alerting.ui.AlertHandlerUi
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xms.platform.XmsInjectorConfig
import xms.platform.XmsServices

/** Rules of the alerting library's push display: no permission or an unknown push version shows nothing (shown: PushAlertStartTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushAlertShownTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("google.message_id", "m-1")
        data.forEach { (key, value) -> putString(key, value) }
    })

    /** The app's platform services; their constructor is internal to the app's module. */
    private fun xmsServices(): XmsServices =
        XmsServices::class.java.getConstructor(Context::class.java, XmsInjectorConfig::class.java)
            .newInstance(app, XmsInjectorConfig())

    private fun startAlerting() {
        DalreraAlerting.createBuilder()
            .setApplicationSettings(AppSettings.Builder().setContext(app).setXmsInjector(xmsServices()).build())
            .setAlertHandler(AlertHandlerUi(app))
            .build()
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun withoutTheNotificationPermissionNothingIsShown() {
        startAlerting()

        FirebasePushListenerService().onMessageReceived(
            push("sun_push_version" to "1", "push_id" to "p-1", "title" to "Kick-off", "body_text" to "The match starts now")
        )

        assertEquals(0, notifications().size)
    }

    @Test
    fun pushOfAnUnknownVersionIsNotShown() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        startAlerting()

        FirebasePushListenerService().onMessageReceived(
            push("sun_push_version" to "99", "push_id" to "p-2", "title" to "Kick-off", "body_text" to "The match starts now")
        )

        assertEquals(0, notifications().size)
    }
}
