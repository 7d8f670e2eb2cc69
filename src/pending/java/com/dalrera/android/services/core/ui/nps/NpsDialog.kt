/*
 * Shows a Compose dialog with a header image, a close button, optional title, message and footer
 * texts, and a confirm button. Closing goes to an NpsPromoteListener's onDismiss and confirming
 * goes to its onAccept. The painter-based NpsDialog turns two painters into a header slot and
 * hands off to the slot-based NpsDialog, which fills the four slots of NpsDialogInternal. Shapes,
 * colors, sizes and layout switches are read from NpsTheme, and any piece passed as null is left
 * out.
 */
package com.dalrera.android.services.core.ui.nps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.resources2.ResourceIds.DrawableIds
import app.resources2.ResourceIds.StringIds
import preview.Preview
import preview.previewTheme
import com.dalrera.android.services.common.ui.compose.theme.PrimaryButton

/**
 * Only the painter-based overload gives headerBackground a default, so this call resolves to it
 * and shows the default header drawables and strings.
 */
@Preview
@Composable
private fun NpsDialogPreview() {
    previewTheme {
        NpsDialog(
            npsDialogActionListener = object : NpsPromoteListener {
                override fun onAccept() {}

                override fun onDismiss() {}
            }
        )
    }
}

/**
 * Makes the same call as the preview above; whether the confirm button fills the width depends on
 * NpsTheme.displays.fullWidthButtons, not on anything passed here.
 */
@Preview
@Composable
private fun NpsDialogButtonFillMaxWidthPreview() {
    previewTheme {
        NpsDialog(
            npsDialogActionListener = object : NpsPromoteListener {
                override fun onAccept() {}

                override fun onDismiss() {}
            }
        )
    }
}

/**
 * Lays out the dialog from slots: a header Box with background and close button, then body and
 * confirm button in one centered column.
 */
@Composable
private fun NpsDialogInternal(
    modifier: Modifier = Modifier,
    listener: NpsPromoteListener,
    onDismiss: () -> Unit = { listener.onDismiss() },
    headerBackground: @Composable (BoxScope.() -> Unit),
    closeButton: @Composable (BoxScope.() -> Unit),
    body: @Composable ColumnScope.() -> Unit,
    confirmButton: @Composable ColumnScope.() -> Unit,
) {
    // With dismissOnClickOutside false, a tap on the scrim does not close the dialog; other
    // dismiss requests, such as back, still reach onDismiss.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnClickOutside = false)) {
        Surface(
            modifier = modifier,
            shape = NpsTheme.shapes.dialogShape,
            color = NpsTheme.colorScheme.surface,
            tonalElevation = NpsTheme.dimensions.tonalElevation
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Later children of a Box draw on top, so the close button is composed after the
                // header to stay above it; the button places itself at TopEnd.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    headerBackground()
                    // Gives the close icon the onSurface color, separate from the onSurfaceVariant
                    // color used for the body text.
                    CompositionLocalProvider(LocalContentColor provides NpsTheme.colorScheme.onSurface) {
                        closeButton()
                    }
                }
                body()
                confirmButton()
            }
        }
    }
}

/**
 * Slot-based overload. Defaults are evaluated in order, so message can read name: null or blank
 * name gives nps_dialog_message, and "Sam" gives nps_dialog_message_with_name formatted with
 * "Sam". The same onDismiss serves both the close button and the dialog's dismiss request.
 */
@Composable
fun NpsDialog(
    modifier: Modifier = Modifier,
    npsDialogActionListener: NpsPromoteListener,
    headerBackground: @Composable (BoxScope.() -> Unit),
    name: String? = null,
    title: String? = null,
    message: String? = if (name.isNullOrBlank()) stringResource(StringIds.nps_dialog_message) else stringResource(StringIds.nps_dialog_message_with_name, name),
    subtitle: String? = null,
    confirmText: String? = stringResource(StringIds.nps_dialog_confirm),
    closeIcon: @Composable (() -> Unit)? = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
    onDismiss: () -> Unit = { npsDialogActionListener.onDismiss() },
    onConfirm: () -> Unit = { npsDialogActionListener.onAccept() }
) {
    // npsDialogActionListener is also passed as listener, but since onDismiss is given explicitly,
    // the internal default that would call listener.onDismiss is not used.
    NpsDialogInternal(
        modifier = modifier,
        listener = npsDialogActionListener,
        onDismiss = onDismiss,
        headerBackground = headerBackground,
        closeButton = { NpsDialogCloseButton(icon = closeIcon, onDismiss = onDismiss) },
        body = {
            // Set the content color for the dialog body
            CompositionLocalProvider(LocalContentColor provides NpsTheme.colorScheme.onSurfaceVariant) {
                NpsDialogBody(title = title, message = message, footer = subtitle)
            }
        },
        confirmButton = {
            NpsDialogConfirmButton(text = confirmText, onConfirm = onConfirm)
        }
    )
}

/**
 * Painter-based overload. Passing null for headerPainter or logoPainter skips that image. onClose
 * is forwarded as onDismiss, so it also handles dismiss requests from the dialog itself.
 */
@Composable
fun NpsDialog(
    modifier: Modifier = Modifier,
    npsDialogActionListener: NpsPromoteListener,
    headerPainter: Painter? = painterResource(DrawableIds.nps_dialog_header_background),
    logoPainter: Painter? = painterResource(DrawableIds.nps_dialog_header_logo),
    name: String? = null,
    title: String? = null,
    message: String? = if (name.isNullOrBlank()) stringResource(StringIds.nps_dialog_message) else stringResource(StringIds.nps_dialog_message_with_name, name),
    subtitle: String? = null,
    confirmText: String? = stringResource(StringIds.nps_dialog_confirm),
    closeIcon: @Composable() (() -> Unit)? = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
    onClose: () -> Unit = { npsDialogActionListener.onDismiss() },
    onConfirm: () -> Unit = { npsDialogActionListener.onAccept() }
) {
    NpsDialog(
        modifier = modifier,
        npsDialogActionListener = npsDialogActionListener,
        headerBackground = { NpsDialogHeaderBackground(headerPainter, logoPainter) },
        name = name,
        title = title,
        message = message,
        subtitle = subtitle,
        confirmText = confirmText,
        closeIcon = closeIcon,
        onDismiss = onClose,
        onConfirm = onConfirm
    )
}

/**
 * Emits up to three texts into the caller's column. Each one is skipped only when null, so an
 * empty string still adds a padded, empty Text.
 */
@Composable
fun NpsDialogBody(
    title: String? = null,
    message: String? = stringResource(StringIds.nps_dialog_default_name).let { if (it.isNotBlank()) stringResource(StringIds.nps_dialog_message_with_name, it) else stringResource(StringIds.nps_dialog_message) },
    footer: String? = null
) {
    // The title carries the largest top gap (35dp), which separates the text block from the
    // header.
    title?.let {
        Text(
            modifier = Modifier
                .padding(top = 35.dp)
                .padding(horizontal = NpsTheme.dimensions.horizontalPadding),
            text = it,
            textAlign = TextAlign.Center,
            style = NpsTheme.typography.titleStyle
        )
    }

    // When NpsDialogBody is called directly, the default message checks nps_dialog_default_name. A
    // non-blank value is inserted into the with-name string; otherwise the plain message is used.
    message?.let {
        Text(
            modifier = Modifier
                .padding(top = 13.dp)
                .padding(horizontal = NpsTheme.dimensions.horizontalPadding),
            text = it,
            textAlign = TextAlign.Center,
            style = NpsTheme.typography.messageStyle
        )
    }

    // The footer reuses titleStyle rather than messageStyle.
    footer?.let {
        Text(
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = NpsTheme.dimensions.horizontalPadding),
            text = it,
            textAlign = TextAlign.Center,
            style = NpsTheme.typography.titleStyle
        )
    }
}

/**
 * Must be called in a BoxScope because it aligns itself to TopEnd. A null icon shows no button, so
 * the dialog can then only be closed through its dismiss request.
 */
@Composable
fun BoxScope.NpsDialogCloseButton(
    icon: @Composable() (() -> Unit)? = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
    onDismiss: () -> Unit
) {
    icon?.let {
        IconButton(
            modifier = Modifier
                .padding(all = 12.dp)
                .size(NpsTheme.dimensions.closeButtonSize)
                .align(Alignment.TopEnd),
            onClick = onDismiss,
            content = it
        )
    }
}

/**
 * A null text leaves the dialog with no confirm button, so nothing can call onConfirm from the UI.
 */
@Composable
fun NpsDialogConfirmButton(
    text: String? = stringResource(StringIds.nps_dialog_confirm),
    onConfirm: () -> Unit
) {
    text?.let {
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = NpsTheme.dimensions.horizontalPadding, vertical = NpsTheme.dimensions.verticalPadding)
                .then(if (NpsTheme.displays.fullWidthButtons) Modifier.fillMaxWidth() else Modifier),
            text = it,
            onClick = onConfirm
        )
    }
}

/**
 * Both images are emitted into the caller's layout; inside NpsDialogInternal's Box they stack,
 * with the logo drawn over the background.
 */
@Composable
fun NpsDialogHeaderBackground(
    background: Painter? = painterResource(DrawableIds.nps_dialog_header_background),
    logo: Painter? = painterResource(DrawableIds.nps_dialog_header_logo)
) {
    background?.let {
        val tint = NpsTheme.colorScheme.tint
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(NpsTheme.displays.headerAspectRatio),
            painter = it,
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            colorFilter = if (tint != Color.Unspecified) ColorFilter.tint(tint) else null
        )
    }
    // The logo has the fixed height headerHeight, and ContentScale.Fit keeps its proportions
    // inside that box instead of stretching like the background.
    logo?.let {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(NpsTheme.dimensions.headerHeight),
            painter = it,
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
    }
}
