/*
 * Shows a confirmation screen after an edited InputField value has been saved. It shows a header
 * with an icon and a title, a divider, a fixed message, the field's hint, the new value and the
 * field's label. The composable reads the current window size class to pick the horizontal
 * padding. It places the content in a width-capped column that scrolls and sits at the top centre
 * of the screen. Two previews render it with an Email and a PhoneNumber field.
 */
package com.dalrera.android.services.authent.ui.rescue.view.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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

import resources.CommonUi

import inputfield.InputField
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.view.AuthentUiDivider

/**
 * The caller's modifier goes on the inner Column, not the outer Box. values is padding from an
 * enclosing layout, and it defaults to zero.
 */
@Composable
fun EditRescueSuccessScreenContent(
    model: InputField,
    modifier: Modifier = Modifier,
    values : PaddingValues = PaddingValues(0.dp)
) {

    // The window size class decides the horizontal padding, so wider windows can get different
    // side margins.
    val WSC = currentWindowAdaptiveInfo().windowSizeClass
    val horizontalPadding = getHorizontalScreenPadding(WSC)

    // The Box fills the screen and aligns its child to the top centre. On wide windows, the
    // width-capped column therefore sits in the middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Modifier order matters here. widthIn comes before fillMaxSize, so the column never grows
        // past maxContentWidth. Padding comes after verticalScroll, so it scrolls with the
        // content. consumeWindowInsets(values) follows padding(values), so safeDrawingPadding adds
        // only the insets that values does not already cover.
        Column(
            modifier = modifier
                .widthIn(max = AuthentUiTheme.dimens.maxContentWidth)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(values)
                .consumeWindowInsets(values)
                .safeDrawingPadding()
                .padding(
                    horizontal = horizontalPadding,
                    vertical = AuthentUiTheme.dimens.screenVerticalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Header section with icon and title
            Row(
                modifier = Modifier
                    .padding(bottom = AuthentUiTheme.dimens.contentSpacing),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // contentDescription is null because the title next to the icon carries the
                // meaning.
                Icon(
                    painter = painterResource(AuthentUiTheme.drawables.successIcon),
                    contentDescription = null,
                    tint = AuthentUiTheme.colors.iconTint
                )

                // The heading semantics let accessibility services jump to this title.
                Text(
                    text = stringResource(id = CommonUi.string.edit_rescue_success_title),
                    modifier = Modifier
                        .padding(start = AuthentUiTheme.dimens.iconTextSpacing)
                        .semantics { heading() },
                    style = AuthentUiTheme.typography.bodyBold
                )
            }

            AuthentUiDivider()

            Text(
                text = stringResource(id = CommonUi.string.edit_rescue_success_message),
                modifier = Modifier.padding(vertical = AuthentUiTheme.dimens.contentSpacing),
                style = AuthentUiTheme.typography.bodyRegular
            )

            Text(
                text = model.hint.asString(),
                style = AuthentUiTheme.typography.bodyBold
            )

            // Phone numbers are shown in groups of two digits
            val newValue = model.newValue ?: ""
            // For example, "0100000000" becomes "01 00 00 00 00". An odd length leaves a single
            // last digit, so "12345" becomes "12 34 5". A null newValue becomes an empty string,
            // so the text is empty for any field type.
            Text(
                text = when (model) {
                    is InputField.PhoneNumber -> {
                        newValue.chunked(2).joinToString(" ")
                    }

                    else -> newValue
                },
                style = AuthentUiTheme.typography.bodyBold
            )

            // The field's label closes the screen, spaced like the message above it.
            Text(
                text = model.label.asString(),
                modifier = Modifier.padding(vertical = AuthentUiTheme.dimens.contentSpacing),
                style = AuthentUiTheme.typography.bodyRegular
            )
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun EmailSuccessScreenPreview() {
    // Wraps the preview in the app theme that the content reads its dimens, colors and typography
    // from.
    AuthentUiTheme {
        EditRescueSuccessScreenContent(
            InputField.Email(
                brandName = "Brand",
                newValue = "user@mail.example"
            )
        )
    }
}

/**
 * This preview takes the PhoneNumber branch, so its value shows in two-digit groups.
 */
@Preview(showBackground = true)
@Composable
private fun PhoneNumberSuccessScreenPreview() {
    AuthentUiTheme {
        EditRescueSuccessScreenContent(
            InputField.PhoneNumber(
                brandName = "Brand",
                newValue = "0100000000"
            )
        )
    }
}
