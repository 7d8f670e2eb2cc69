package com.dalrera.android.services.alerting

import android.os.Bundle
import com.dalrera.android.services.platform.impl.gmsImpl.GmsPushDataServiceImpl
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/** A received Firebase push becomes the alerting library's message, with its data and sender. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageParseTest {

    @Test
    fun firebaseMessageKeepsDataSenderAndId() {
        val bundle = Bundle().apply {
            putString("uri", "/reset/channels/soft")
            putString("from", "sender-1")
            putString("google.message_id", "m-1")
        }

        val parsed = GmsPushDataServiceImpl().parse(RemoteMessage(bundle))

        assertEquals("/reset/channels/soft", parsed?.data?.get("uri"))
        assertEquals("sender-1", parsed?.from)
        assertEquals("m-1", parsed?.messageId)
    }

    @Test
    fun messageOfAnotherPlatformIsNotParsed() {
        assertNull(GmsPushDataServiceImpl().parse("not a firebase message"))
    }
}
