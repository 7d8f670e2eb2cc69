package com.dalrera.android.services.core.ui.nps

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.R

/**
 * Promote Dialog that can include a header picture and a background picture.
 * @param modifier Modifier: Modifier to add to the Dialog.
 * @param npsDialogActionListener NpsPromoteListener: NpsPromoteListener instance that will receive events.
 * @param headerImage Painter?: painter to use as header picture.
 * @param background Painter?: painter to use as background picture.
 * @param userName String?: user name inserted into the default title (not used if blank or `null`).
 * @param description String?: description to display.
 * @param title String?: title to display (a localized title is built by default).
 * @param acceptLabel String?: accept label.
 * @param dismissLabel String?: dismiss label (localized label by default).
 * @param promoteIcon Composable?: Composable to use as promote indicator.
 * @param onDismiss Function: On Dismiss action.
 * @param onAccept Function: On OK action.
 */
@Composable
fun NpsPromoteDialog(
    modifier: Modifier = Modifier,
    npsDialogActionListener: NpsPromoteListener,
    headerImage: Painter? = painterResource(R.drawable.nps_promote_header_image),
    background: Painter? = painterResource(R.drawable.nps_promote_background),
    userName: String? = null,
    description: String? = null,
    title: String? = if (userName.isNullOrBlank()) stringResource(R.string.nps_promote_title, stringResource(R.string.nps_promote_title_argument)) else stringResource(R.string.nps_promote_title_with_user, userName, stringResource(R.string.nps_promote_title_argument)),
    acceptLabel: String? = null,
    dismissLabel: String? = stringResource(R.string.nps_promote_dismiss),
    promoteIcon: (@Composable ()-> Unit)? = { NpsIcon() },
    onDismiss: () -> Unit = { npsDialogActionListener.onDismiss() },
    onAccept: () -> Unit = { npsDialogActionListener.onAccept() }
) {

    // The user name only feeds the default title; the dialog itself receives null in its place.
    NpsDialog(modifier,
        npsDialogActionListener,
        headerImage,
        background,
        null,
        description,
        title,
        acceptLabel,
        dismissLabel,
        promoteIcon,
        onDismiss,
        onAccept)

}


/**
 * Promote Dialog with a custom header content.
 * @param modifier Modifier: Modifier to add to the Dialog.
 * @param npsDialogActionListener NpsPromoteListener: NpsPromoteListener instance that will receive events.
 * @param headerBackground Composable: Content in the header: image, text, gradient...
 * @param userName String?: user name inserted into the default title (not used if blank or `null`).
 * @param description String?: description to display.
 * @param title String?: title to display (a localized title is built by default).
 * @param acceptLabel String?: accept label.
 * @param dismissLabel String?: dismiss label (localized label by default).
 * @param promoteIcon Composable?: Composable to use as promote indicator.
 * @param onDismiss Function: On Dismiss action.
 * @param onAccept Function: On OK action.
 */
@Composable
fun NpsPromoteDialog(
    modifier: Modifier = Modifier,
    npsDialogActionListener: NpsPromoteListener,
    headerBackground: @Composable BoxScope.()->Unit,
    userName: String? = null,
    description: String? = null,
    title: String? = if (userName.isNullOrBlank()) stringResource(R.string.nps_promote_title, stringResource(R.string.nps_promote_title_argument)) else stringResource(R.string.nps_promote_title_with_user, userName, stringResource(R.string.nps_promote_title_argument)),
    acceptLabel: String? = null,
    dismissLabel: String? = stringResource(R.string.nps_promote_dismiss),
    promoteIcon: (@Composable ()-> Unit)? = { NpsIcon() },
    onDismiss: () -> Unit = { npsDialogActionListener.onDismiss() },
    onAccept: () -> Unit = { npsDialogActionListener.onAccept() }
) {

    // The user name is only read by the default title, which can use it because it is declared
    // earlier in the parameter list; the layout receives null in its place. So when a title is
    // passed explicitly, userName has no effect. A blank or null name selects the title without a
    // user. The default onDismiss and onAccept only forward to the listener, so caller-supplied
    // lambdas replace that forwarding.
    NpsDialogLayout(modifier,
        npsDialogActionListener,
        headerBackground,
        null,
        description,
        title,
        acceptLabel,
        dismissLabel,
        promoteIcon,
        onDismiss,
        onAccept)

}
