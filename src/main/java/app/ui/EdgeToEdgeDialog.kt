/*
 * Makes the enclosing Compose dialog window fill the screen and draw behind the system bars.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Call this only from content inside a Compose Dialog, because casting the view's parent to
 * DialogWindowProvider throws otherwise.
 */
@Composable
fun setUpEdgeToEdgeDialog() =
    (LocalView.current.parent as View as DialogWindowProvider).window.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The dialog window does not fit any inset type or side itself.
            attributes.fitInsetsTypes = 0
            attributes.fitInsetsSides = 0
        }
    }
