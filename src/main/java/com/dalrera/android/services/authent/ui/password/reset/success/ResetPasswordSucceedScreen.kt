/*
 * Shows the confirmation screen after a password reset: a success icon with a title, a card whose
 * message names the brand, and a full-width button. The system back gesture and the button both
 * call the same backAction, so either way the caller leaves the screen. Spacing, shapes, colours,
 * images and typography come from AuthentUiTheme, and the side padding follows the current window
 * size class.
 */
package com.dalrera.android.services.authent.ui.password.reset.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton

@Composable
internal fun ResetPasswordSucceedScreen(
    brand: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    backAction: () -> Unit = {}
) {
    // These theme values are read during composition, so the call must sit inside an
    // AuthentUiTheme, as the preview does.
    val spacing = AuthentUiTheme.spacing
    val shapes = AuthentUiTheme.shapes
    val horizontalScreenPadding =
        getHorizontalScreenPadding(currentWindowAdaptiveInfo().windowSizeClass)

    //region handle back action
    BackHandler(true) {
        // The handler is always enabled, so it takes over system back. With the default empty
        // lambda, back presses do nothing.
        backAction.invoke()
    }
    //endregion

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The order of the modifiers matters. The width is capped before the fill, so wide windows
        // get a centred column no wider than maxContentWidth. The scroll comes before the padding,
        // so the padding scrolls with the content. consumeWindowInsets marks contentPadding as
        // already spent, so safeDrawingPadding adds only the rest. For example, a 64dp top
        // contentPadding over a 24dp status bar adds no further top inset.
        Column(
            modifier = Modifier
                .widthIn(max = spacing.maxContentWidth)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .safeDrawingPadding()
                .padding(horizontal = horizontalScreenPadding, vertical = spacing.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title row sits above the card, separated by bottomPadding.
            Row(
                modifier = Modifier
                    .padding(bottom = spacing.bottomPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null description because it is decorative and the title next to
                // it carries the meaning.
                Icon(
                    painter = painterResource(id = AuthentUiTheme.images.successIcon),
                    contentDescription = null,
                    tint = AuthentUiTheme.colors.iconTint
                )

                // The heading semantics let screen readers jump straight to this title.
                Text(
                    text = stringResource(id = ResourceIds.ResIdGroupThree.resetPasswordSucceedTitle),
                    modifier = Modifier
                        .padding(start = spacing.textHorizontalPadding)
                        .semantics { heading() },
                    style = AuthentUiTheme.typography.title
                )
            }

            Card(
                modifier = Modifier
                    .padding(bottom = spacing.bottomPadding),
                shape = shapes.card,
                colors = CardDefaults.cardColors(
                    containerColor = AuthentUiTheme.colors.cardContainer
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = spacing.cardElevation)
            ) {

                // The message resource is given brand twice, once for each of its two format
                // arguments.
                Text(
                    text = stringResource(id = ResourceIds.ResIdGroupThree.resetPasswordSucceedMessage, brand, brand),
                    modifier = Modifier.padding(
                        horizontal = spacing.textHorizontalPadding,
                        vertical = spacing.bottomPadding
                    ),
                    style = AuthentUiTheme.typography.body
                )
            }

            // The button reuses backAction, so tapping it acts the same as the system back handler
            // above.
            DalreraPrimaryButton(
                stringResource(id = ResourceIds.ResIdGroupThree.backActionLabel),
                backAction,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = spacing.bottomPadding)
                    .fillMaxWidth()
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ResetPasswordSucceedScreenPreview() {
    AuthentUiTheme {
        // The preview passes only brand, so back presses and button taps do nothing here.
        ResetPasswordSucceedScreen(
            brand = "ACME"
        )
    }
}
