/*
 * Shows a Compose alert dialog about background restriction and lets the user open this app's
 * system details page. When the dialog enters composition it records a view event once. The
 * settings button records a user-action event, starts the details screen, then calls the caller's
 * callback. Both buttons share the same shape, colors, elevation and text color, and `restricted`
 * only chooses which message appears.
 */
package com.dalrera.android.services.core.ui.config

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import buttons.buttonElevation as buttonElevationOf
import com.dalrera.android.services.common.api.data.Event
import app.resources6.RepositoryLocator
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.resources2.ResourceIds

private val logger: Logger = LoggerFactory.getLogger("BackgroundRestrictedDialog")

@Composable
fun BackgroundRestrictedDialog(
    modifier: Modifier = Modifier,
    onSettingsClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    restricted: Boolean = false,
    positiveButtonShape: Shape = ButtonDefaults.shape,
    positiveButtonColors: ButtonColors = ButtonDefaults.buttonColors(),
    positiveButtonTextColor: Color = Color.Unspecified,
    buttonElevation: Dp = 0.dp,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(dismissOnClickOutside = true)
) {
    val context = LocalContext.current

    // Keyed on Unit, so the effect runs once each time the dialog enters composition, not on every
    // recomposition, and logs one view event per appearance.
    LaunchedEffect(Unit) {
        RepositoryLocator.getEventRepository().addEvent(
            Event.newBuilder().typeView()
                .key(context.getString(ResourceIds.StringIds.viewEventKey)).build()
        )
    }

    // Dismissal reaches `onDismissClick` by two paths: the dismiss button, and `onDismissRequest`,
    // which fires on back press or, with the default properties, on a tap outside the dialog.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissClick,
        confirmButton = {
            Button(
                onClick = {
                    openAppSettings(context)
                    onSettingsClick()
                },
                shape = positiveButtonShape,
                colors = positiveButtonColors,
                elevation = buttonElevationOf(buttonElevation),
                content = {
                    Text(
                        text = stringResource(ResourceIds.StringIds.settingsButtonText),
                        color = positiveButtonTextColor,
                    )
                })
        },
        dismissButton = {
            Button(
                onClick = { onDismissClick() },
                shape = positiveButtonShape,
                colors = positiveButtonColors,
                elevation = buttonElevationOf(buttonElevation),
                content = {
                    Text(
                        text = stringResource(ResourceIds.StringIds.dismissButtonText),
                        color = positiveButtonTextColor
                    )
                })
        },
        title = BackgroundRestrictedDialogSingletons.composable,
        text = {
            Text(
                text = if (restricted) stringResource(
                    ResourceIds.StringIds.restrictedMessage
                )
                else stringResource(
                    ResourceIds.StringIds.unrestrictedMessage
                ),
                textAlign = TextAlign.Center,
            )
        },
        tonalElevation = tonalElevation,
        properties = properties
    )

}

/**
 * Public entry for opening the settings screen. The settings button calls it before
 * `onSettingsClick`, so the event is logged and the activity is started before the caller's
 * callback runs.
 */
fun openAppSettings(context: Context) {
    launchAppDetailsSettings(context)
}

/**
 * Launch android system details settings on current app.
 */
private fun launchAppDetailsSettings(context: Context) {
    // The event is added before `startActivity`, so the click is recorded even if starting the
    // settings screen throws, for example when no activity handles the intent.
    RepositoryLocator.getEventRepository().addEvent(
        Event.newBuilder().typeUserAction()
            .key(context.getString(ResourceIds.StringIds.settingsClickEventKey)).build()
    )

    // Settings
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // The `package:` URI names the target app. Built from the context's own package name, it makes
    // the details screen show this app rather than another one.
    intent.data = Uri.parse("package:${context.packageName}")
    context.startActivity(intent)
}

/**
 * Returns true only when the system reports that the user has restricted this app's background
 * work. On older platforms the check is skipped.
 */
fun isBackgroundRestricted2(context: Context): Boolean {
    // `ActivityManager.isBackgroundRestricted` exists from API 28. On API 27 or lower the function
    // falls through and returns false.
    if (Build.VERSION.SDK_INT >= 28) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (activityManager.isBackgroundRestricted) {
            return true
        }
    }
    return false
}
