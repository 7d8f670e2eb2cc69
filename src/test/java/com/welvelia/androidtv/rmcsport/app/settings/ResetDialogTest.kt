package com.welvelia.androidtv.rmcsport.app.settings

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.view.View
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.settings.more.reset.ResetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings S7 reset: only a signed-in user is offered, and by default given, the account reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetDialogTest {

    private fun confirm(isAuthenticated: Boolean): Pair<Int, Boolean?> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Boolean? = null
        val dialog = ResetDialog(activity, isAuthenticated, false)
        dialog.setDialogButtonsClickListener(object : ResetDialog.ResetDialogListener {
            override fun onCancelClicked(dialog: Dialog) = Unit
            override fun onConfirmClicked(dialog: Dialog, checked: Boolean) {
                answer = checked
            }
        })
        dialog.show()
        val switchVisibility = dialog.findViewById<View>(R.id.reset_dialog_switch).visibility
        dialog.findViewById<View>(R.id.reset_dialog_confirm).performClick()
        return switchVisibility to answer
    }

    @Test
    fun signedInUserConfirmsWithTheSwitchOn() {
        assertEquals(View.VISIBLE to true, confirm(isAuthenticated = true))
    }

    @Test
    fun anonymousUserHasNoSwitchAndConfirmsWithoutIt() {
        assertEquals(View.GONE to false, confirm(isAuthenticated = false))
    }
}
