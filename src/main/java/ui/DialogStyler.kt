package ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** Gives the app's dialogs a see-through window, so only their own layout shows. */
object DialogStyler {

    @JvmStatic
    fun apply(dialog: Dialog) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @JvmStatic
    fun style(dialog: Dialog) {
        apply(dialog)
    }
}
