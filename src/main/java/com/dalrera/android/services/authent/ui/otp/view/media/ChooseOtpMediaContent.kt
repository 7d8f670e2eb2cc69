/*
 * Renders a screen where the user picks one OTP delivery medium from a list of radio rows and then
 * presses a send button. The main composable lays out a width-capped lazy column in this order:
 * optional leading slot, top spacer, one row per media, an optional message, the send button,
 * optional trailing slot, bottom spacer. Selection state belongs to the caller. A row is checked
 * only when its mediaValue equals selectedMedia, and tapping a row sends that mediaValue back
 * through onMediaSelected. The same liveRegionText is both displayed in the list and handed to
 * EventErrorMessageEffect, so one value drives both.
 */
package com.dalrera.android.services.authent.ui.otp.view.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.authent.ui.view.RadioButtonWithText
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton

import kotlinx.collections.immutable.ImmutableList
import resources.R

import notifications.ContactMethod
import notifications.OtpMediaUiModel

@Composable
internal fun ChooseOtpMediaContent(
    selectedMedia: String?,
    otpMedias: ImmutableList<OtpMediaUiModel>,
    liveRegionText: UiText?,
    onContinue: () -> Unit,
    onMediaSelected: (String) -> Unit,
    leadingSlot: (@Composable () -> Unit)?,
    trailingSlot: (@Composable () -> Unit)?,
    getEventRepository: () -> ReportSink,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp)
) {
    // Side margin depends on the current window size class and is added to both start and end
    // padding below.
    val horizontalPadding = getHorizontalScreenPadding(currentWindowAdaptiveInfo().windowSizeClass)

    // Gets the same liveRegionText that the list displays further down, together with the lazy
    // getter for the ReportSink, so no sink is resolved here.
    EventErrorMessageEffect(
        uiText = liveRegionText,
        getEventRepository = getEventRepository
    )
    // Filling the parent and aligning TopCenter keeps the column at the top and centres it
    // horizontally once it reaches maxContentWidth on wide windows.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Caller padding and screen padding are summed per side. For example, a start value of 8dp
        // plus a horizontalPadding of 16dp gives 24dp. Start and end are resolved with the layout
        // direction, so in right-to-left layouts the caller's start inset lands on the right.
        val mediaValues = PaddingValues(
            start = values.calculateStartPadding(LocalLayoutDirection.current) + horizontalPadding,
            top = values.calculateTopPadding() + AuthentUiTheme.dimensions.verticalPadding,
            end = values.calculateEndPadding(LocalLayoutDirection.current) + horizontalPadding,
            bottom = values.calculateBottomPadding() + AuthentUiTheme.dimensions.verticalPadding,
        )
        // consumeWindowInsets(values) comes before the windowInsetsPadding calls, so the
        // horizontal and top safe-drawing insets only add what values does not already cover,
        // avoiding double padding. No bottom safe-drawing inset is applied here, so the bottom
        // gets only the caller value plus verticalPadding.
        LazyColumn(
            modifier = Modifier
                .semantics {
                    collectionInfo = CollectionInfo(
                        rowCount = 0,
                        columnCount = 0
                    )
                }
                .widthIn(
                    max = AuthentUiTheme.dimensions.maxContentWidth
                )
                .fillMaxSize()
                .consumeWindowInsets(values)
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
                )
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Top)
                )
                .selectableGroup(), // This makes the LazyColumn a selectable group. There can be only one selected item at a time.
            contentPadding = mediaValues,
            verticalArrangement = Arrangement.spacedBy(AuthentUiTheme.dimensions.spacing)
        ) {

            // Leading slot
            leadingSlot?.let {
                // The item is emitted only when a slot is given, so a null slot adds no list
                // entry.
                item {
                    leadingSlot()
                }
            }

            // Spacer top
            item(
                content = SpacerItems.top()
            )

            // Contents
            items(items = otpMedias) { otpMedia ->
                OtpMediaRadioButton(
                    media = otpMedia,
                    selected = (otpMedia.mediaValue == selectedMedia),
                    onMediaSelected = onMediaSelected,
                )
            }

            // ErrorText
            item {
                // This item is always emitted. When liveRegionText is null it composes nothing.
                liveRegionText?.let {
                    Text(
                        modifier = Modifier.semantics {
                            // Polite mode lets accessibility services announce a changed message
                            // without interrupting what they are currently reading.
                            liveRegion = LiveRegionMode.Polite
                        },
                        text = it.asString(),
                        color = AuthentUiTheme.colors.onSurface,
                        style = AuthentUiTheme.typography.bodyLarge,
                    )
                }
            }

            // Send button
            item {
                // The button is not tied to selectedMedia, so any selection check is up to
                // onContinue. Its top padding adds to the spacedBy gap: with a spacing of 16dp,
                // the button sits 32dp below the previous item.
                DalreraPrimaryButton(
                    text = stringResource(id = R.string.common_label_send),
                    onClick = onContinue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = AuthentUiTheme.dimensions.spacing
                        ),
                )
            }

            // Trailing slot
            trailingSlot?.let {
                // As with the leading slot, a null trailing slot produces no list entry.
                item {
                    trailingSlot()
                }
            }

            // Spacer bottom
            item(
                content = SpacerItems.bottom()
            )
        }
    }
}

/**
 * Radio button component specific to OTP media selection
 */
@Composable
private fun OtpMediaRadioButton(
    media: OtpMediaUiModel,
    selected: Boolean,
    onMediaSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Because the when is used as an expression without an else, it must cover every ContactMethod
    // case. A new case will not compile until it gets its own string. addressValue is passed as
    // the format argument of the chosen string.
    val textResource = when (media.notificationValue) {
        ContactMethod.SMS -> stringResource(
            id = R.string.authent_otpAuthent_chooseOtpMedia_sms,
            media.addressValue
        )

        ContactMethod.Mail -> stringResource(
            id = R.string.authent_otpAuthent_chooseOtpMedia_email,
            media.addressValue
        )

    }
    // The click reports mediaValue rather than the displayed addressValue, which is the same key
    // the caller compares against selectedMedia to mark the row as selected.
    RadioButtonWithText(
        text = textResource,
        selected = selected,
        onClick = { onMediaSelected(media.mediaValue) },
        modifier = modifier,
    )
}
