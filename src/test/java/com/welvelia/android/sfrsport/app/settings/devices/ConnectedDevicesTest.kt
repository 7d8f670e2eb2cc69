package com.welvelia.android.sfrsport.app.settings.devices

import android.os.Looper
import android.widget.TextView
import com.welvelia.android.sfrsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart
import java.time.Duration

/**
 * The connected devices screen of the phone app, opened by its intent factory after the app's
 * start: it shows the device list screen under the message it was opened with.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConnectedDevicesTest {

    @Test
    fun opensTheDeviceListWithItsMessage() {
        val context = RuntimeEnvironment.getApplication()
        val intent = ConnectedDevicesActivity.createIntent(context, R.string.connected_devices_title)
        val activity = Robolectric.buildActivity(ConnectedDevicesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        assertTrue(fragment is ConnectedDevicesFragment)
        val message = fragment!!.requireView().findViewById<TextView>(R.id.phoneScreenMessage)
        assertEquals(context.getString(R.string.connected_devices_title), message.text.toString())
        assertEquals(context.getString(R.string.connected_devices_title), activity.title.toString())
    }
}
