package com.welvelia.androidtv.rmcsport.app.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.settings.connecteddevices.ConnectedDevicesFragment
import errors.StreamError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * Settings S8 from the app's start: a too-many-devices error posted to the app's error store opens
 * the connected devices page, which lists the account's devices from the server and deletes one.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConnectedDevicesStartTest {

    private fun names(list: RecyclerView): List<String> = (1 until list.adapter!!.itemCount)
        .map { TvSettings.row(list, it).findViewById<TextView>(R.id.first_line_txt).text.toString() }

    @Test
    fun tooManyDevicesOpensTheDeviceListWhereOneIsDeleted() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn()
        val app = main.application as RmcSportApplication

        app.appComponent.errorStore().post(StreamError(StreamError.Reason.TooManyDevices))
        val page = TvSettings.shown<ConnectedDevicesFragment>(main, Duration.ofSeconds(3))
        val list = page.requireView().findViewById<RecyclerView>(R.id.connected_devices_recycler)
        // the server's two devices, then this TV, which its live session added when it played a channel
        assertEquals(listOf("TV salon", "Telephone Alex"), names(list).take(2))

        TvSettings.row(list, 2).findViewById<View>(R.id.first_line_txt).performClick()
        val delete = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.button_logout_ok)
        assertEquals(main.getString(R.string.game_dialog_delete), delete.text.toString())
        delete.performClick()
        TvSession.idle(Duration.ofSeconds(2))

        var again: Any? = null
        app.appComponent.deviceDataService().observeDevices().observeForever { again = it }
        TvSession.idle(Duration.ofSeconds(2))
        val left = ((again as DataResult.Success<*>).result as List<*>).map { (it as com.dalrera.android.tv.device.model.Device2).deviceId }
        assertEquals("tv-salon", left.first())
        assertFalse("phone-alex" in left)
    }
}
