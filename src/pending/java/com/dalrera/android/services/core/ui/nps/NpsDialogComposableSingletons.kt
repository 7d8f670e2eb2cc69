/*
 * Renders a sample NPS dialog with fixed placeholder texts and listeners that do nothing, in two
 * variants. actionRow wraps dialogColumn in ProvideNpsTheme with its defaults, while
 * dialogActionRow passes a copy of NpsTheme.displays with fillMaxWidth set to true and wraps
 * dialogColumnWithDismiss. Both columns create a listener, an icon lambda and two remembered empty
 * callbacks, and hand them to NpsDialog. Every icon lambda draws the same drawable with the same
 * content description.
 */
package com.dalrera.android.services.core.ui.nps

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources2.ResourceIds

internal object NpsDialogComposableSingletons {

    /**
     * The painter and the description string are resolved each time the lambda is composed, so
     * they follow the current resources and locale.
     */
    val firstIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(ResourceIds.Drawables.npsIcon),
                contentDescription = stringResource(ResourceIds.StringIds.npsIconContentDescription)
            )
        }
    val secondIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(ResourceIds.Drawables.npsIcon),
                contentDescription = stringResource(ResourceIds.StringIds.npsIconContentDescription)
            )
        }
    val thirdIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(ResourceIds.Drawables.npsIcon),
                contentDescription = stringResource(ResourceIds.StringIds.npsIconContentDescription)
            )
        }
    val fourthIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(ResourceIds.Drawables.npsIcon),
                contentDescription = stringResource(ResourceIds.StringIds.npsIconContentDescription)
            )
        }
    /**
     * dialogColumn is declared further down but is read only when this lambda runs, after the
     * object has finished initializing, so the forward reference is resolved then.
     */
    val actionRow: @Composable () -> Unit =
        {
            ProvideNpsTheme {
                dialogColumn()
            }
        }
    val dialogColumn: @Composable () -> Unit =
        {
            Column {
                // Not wrapped in remember, so a new listener instance is created on every
                // recomposition of this Column.
                val listener: NpsPromoteListener = NoOpDialogActions()
                val icon = fourthIcon
                // remember returns the same empty lambda on every recomposition, so NpsDialog gets
                // the same callback instance each time.
                val onFirst = remember { { } }
                val onSecond = remember { { } }
                NpsDialog(
                    listener = listener,
                    contentText1 = "My App",
                    contentText2 = "firstText",
                    contentText3 = "secondText secondText secondText 12",
                    contentText4 = "thirdText",
                    confirmButtonText = "confirmButtonText",
                    icon = icon,
                    onFirst = onFirst,
                    onSecond = onSecond
                )
            }
        }
    val sixthIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(ResourceIds.Drawables.npsIcon),
                contentDescription = stringResource(ResourceIds.StringIds.npsIconContentDescription)
            )
        }
    val dialogActionRow: @Composable () -> Unit =
        {
            ProvideNpsTheme(displays = NpsTheme.displays.copy(fillMaxWidth = true)) {
                dialogColumnWithDismiss()
            }
        }

    val dialogColumnWithDismiss: @Composable () -> Unit =
        {

            Column {
                val listener: NpsPromoteListener = DismissNoOpActions()
                val icon = sixthIcon
                val onFirst = remember { { } }
                val onSecond = remember { { } }
                NpsDialog(
                    listener = listener,
                    contentText1 = "My App",
                    contentText2 = "firstText",
                    contentText3 = "secondText secondText secondText 12",
                    contentText4 = "thirdText",
                    confirmButtonText = "confirmButtonText",
                    icon = icon,
                    onFirst = onFirst,
                    onSecond = onSecond
                )
            }
        }
}

/**
 * Both overrides have empty bodies, so accepting or dismissing the sample dialog triggers nothing
 * through this listener.
 */
private class NoOpDialogActions : NpsPromoteListener {

    override fun onAccept() {
    }

    override fun onDismiss() {
    }

}

private class DismissNoOpActions : NpsPromoteListener {

    override fun onAccept() {
    }

    override fun onDismiss() {
    }
}
