package com.welvelia.androidtv.rmcsport.app.offers

import android.app.Application
import android.app.Dialog
import android.view.View
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cancel button calls the listener's negative click, the OK button its positive one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogTest {

    @Test
    fun cancelIsNegativeAndOkIsPositive() {
        val clicks = mutableListOf<String>()
        val dialog = ConfirmDialog(RuntimeEnvironment.getApplication(), "title", "message", "", null)
        dialog.setOnOkDialogButtonClickListener(object : ConfirmDialog.OnOkDialogButtonClickListener {
            override fun onPositiveClick(dialog: Dialog) { clicks += "positive" }
            override fun onNegativeClick(dialog: Dialog) { clicks += "negative" }
        })
        dialog.create()
        dialog.findViewById<View>(R.id.confirm_dialog_cancel_button).performClick()
        dialog.findViewById<View>(R.id.confirm_dialog_ok_button).performClick()
        assertEquals(listOf("negative", "positive"), clicks)
    }
}
