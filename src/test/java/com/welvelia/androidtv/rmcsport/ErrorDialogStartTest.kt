package com.welvelia.androidtv.rmcsport

import android.view.View
import android.widget.TextView
import com.welvelia.androidtv.rmcsport.app.settings.TvSettings
import com.welvelia.androidtv.rmcsport.app.settings.faq.FaqFragment
import com.welvelia.androidtv.rmcsport.dialogs.InfoDialog
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * The device limit from the app's start: another device of the account already watches (the
 * stand-in allows one stream per account), so the back end refuses the live session of the channel
 * the home page tunes. The abort shows the device-limit dialog naming that device in its sentence,
 * which the user must answer and which leads to the FAQ.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ErrorDialogStartTest {

    private val http = OkHttpClient()

    /** The account's other device starts watching the first channel. */
    private fun watchOnOtherDevice() {
        val base = StandInNetwork.server.baseUrl()
        val login = Request.Builder().url("${base}cas/services/rest/4.0/createToken.json")
            .header("Authorization", Credentials.basic(TvSession.LOGIN, TvSession.PASSWORD)).build()
        val token = JSONObject(http.newCall(login).execute().use { it.body!!.string() })
            .getJSONObject("reponse").getJSONObject("authentification").getString("token")
        val body = JSONObject().put("token", token).put("idDevice", "tv-salon").put("idChannel", "sport1")
            .put("nameDevice", "TV salon").put("device", "STB").put("app", "Android TV")
        val connect = Request.Builder().url("${base}asgard-session/public/v2/connect")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        http.newCall(connect).execute().use { assertEquals(200, it.code) }
    }

    @Test
    fun deviceLimitAbortShowsItsDialogThatLeadsToTheFaq() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        watchOnOtherDevice()
        val main = TvSession.signedIn()

        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && (ShadowDialog.getLatestDialog() as? InfoDialog)?.isShowing != true) {
            TvSession.idle(Duration.ofMillis(200))
        }
        val dialog = ShadowDialog.getLatestDialog() as InfoDialog
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.error_device_limit_title),
            dialog.findViewById<TextView>(R.id.textview_info_dialog_title).text.toString())
        val message = dialog.findViewById<TextView>(R.id.textview_info_dialog_message).text.toString()
        assertEquals("Vous regardez déjà RMC Sport sur le nombre maximal d'appareils : [TV salon (STB)].", message)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.button_info_dismiss).performClick()
        TvSettings.shown<FaqFragment>(main)
    }
}
