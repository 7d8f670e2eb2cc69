package com.welvelia.androidtv.rmcsport

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.connection.AbortReason
import errors.StreamError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppStartRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** Errors: a stream stopped for too many devices shows its dialog, which the user must answer. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ErrorDialogTest {

    @Test
    fun interruptedStreamShowsTheDeviceLimitDialog() {
        val app = RuntimeEnvironment.getApplication() as RmcSportApplication
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = RmcSportErrorManager(activity, app, null)
        manager.attach()

        app.appComponent.errorStore().post(StreamError(StreamError.Reason.UnableToStart(AbortReason.Interrupted)))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            activity.getString(R.string.error_device_limit_interrupted_message),
            dialog.findViewById<TextView>(R.id.textview_info_dialog_message).text.toString()
        )
        assertFalse(shadowOf(dialog).isCancelable)
        manager.detach()
    }
}
