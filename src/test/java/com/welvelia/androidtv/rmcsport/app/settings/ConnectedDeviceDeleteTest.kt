package com.welvelia.androidtv.rmcsport.app.settings

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrera.android.tv.device.model.Device2
import com.dalrera.android.tv.device.model.DeviceState
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.settings.connecteddevices.DeviceAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Settings S8: a connected device is deleted only after the user confirms, and its row then waits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectedDeviceDeleteTest {

    @Test
    fun confirmedDeleteReportsTheDeviceAndShowsTheSpinner() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val deleted = mutableListOf<Device2>()
        val device = Device2("dev-2", "Salon", DeviceState.SUCCESS)
        val adapter = DeviceAdapter(R.string.connected_devices_title)
        adapter.setOnDeviceDeleteListener(object : DeviceAdapter.OnDeviceDeleteListener {
            override fun onDeviceDeleted(device: Device2) {
                deleted += device
            }
        })
        adapter.setDevices(listOf(device))
        assertEquals(2, adapter.itemCount)

        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(1))
        adapter.onBindViewHolder(row, 1)
        val name = row.itemView.findViewById<TextView>(R.id.first_line_txt)
        assertEquals("Salon", name.text.toString())
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.progress_spinner).visibility)

        name.performClick()
        assertTrue("nothing is deleted before the confirmation", deleted.isEmpty())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_logout_ok).performClick()

        assertEquals(listOf(device), deleted)
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.progress_spinner).visibility)
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.secondary_txt).visibility)
    }
}
