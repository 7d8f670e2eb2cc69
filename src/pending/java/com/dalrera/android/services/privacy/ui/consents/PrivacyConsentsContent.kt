/*
 * Builds the privacy consent screen from the screen data held in uiState and re-reads
 * uiState.value at every branch, so the branch shown always matches the latest snapshot. The
 * branches are checked in a fixed order: the pre-kill warning first, then the fetch error, then
 * the loading flag, and finally the consent items. A back click reports to flowListener before
 * running onBack. The consent item callbacks are method references on viewModel, and the text and
 * value held in stateText and stateValue are passed down to the items as plain strings.
 */
package com.dalrera.android.services.privacy.ui.consents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dalrera.android.services.privacy.ui.LabelListener
import com.dalrera.android.services.privacy.ui.PrivacyFlowListener
import com.dalrera.android.services.privacy.ui.PrivacyTheme

/**
 * Renderer for the content of the privacy consent screen: either the warning shown before the app
 * is killed, or the header, a divider and then the fetch error message, a loading indicator or the
 * consent items and buttons.
 */
private class PrivacyConsentsContent(
    private val labelListener: LabelListener?,
    private val viewModel: PrivacyConsentsViewModel,
    private val uiState: State<PrivacyConsentsScreenData>,
    private val showNavigationIcon: Boolean,
    private val flowListener: PrivacyFlowListener?,
    private val onBack: () -> Unit,
    private val stateText: MutableState<String>,
    private val stateValue: MutableState<String>,
) {
    /**
     * Reading uiState.value and the two MutableState values during composition subscribes this
     * function to them, so any change to the screen data or to those strings recomposes the
     * affected branch.
     */
    @Composable
    fun Render() {
        // A local alias for PrivacyConsentsComposables; the warning view, the back icon and the
        // item list below all come from it.
        val composables = PrivacyConsentsComposables

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The warning flag overrides everything else: while it is true, no header, divider,
            // error, spinner or items are drawn, even if an error message is set or loading is in
            // progress.
            if (uiState.value.isDisplayWarningBeforeKillApp) {
                composables.showWarningViewBeforeKillApp(this)
            } else {
                // Padding is applied before background, so the background colour fills only the
                // area inside the padding, not the padding itself.
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = PrivacyTheme.dimensions.horizontalPadding,
                            vertical = PrivacyTheme.dimensions.verticalPadding
                        )
                        .background(color = PrivacyTheme.colors.background),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The back icon appears only when showNavigationIcon is true; without it, the
                    // header text starts at the row's leading edge.
                    if (showNavigationIcon) {
                        // On click, flowListener is notified first and is skipped when null, and
                        // onBack is then always called.
                        IconButton(
                            onClick = {
                                flowListener?.onBackClicked()
                                onBack()
                            },
                            modifier = Modifier
                                .padding(horizontal = PrivacyTheme.dimensions.iconStart)
                                .size(PrivacyTheme.dimensions.iconSize)
                                .align(Alignment.CenterVertically),
                            colors = IconButtonDefaults.iconButtonColors(
                                contentColor = PrivacyTheme.colors.iconTint,
                            ),
                            content = composables.getIconLambda()
                        )
                    }
                    // The text column is centred vertically in the row, so a header without a
                    // sub-header still lines up with the icon.
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = PrivacyTheme.dimensions.textStart),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null header draws nothing; the heading semantics let screen readers
                        // jump to this text when they navigate by headings.
                        uiState.value.headerValue?.let {
                            Text(
                                text = it.asComposableString(),
                                modifier = Modifier.semantics(mergeDescendants = false) { heading() },
                                color = PrivacyTheme.colors.headerColor,
                                style = PrivacyTheme.typography.headerStyle
                            )
                        }
                        // The sub-header goes to Text as it is, with no asComposableString
                        // conversion, and is skipped when null.
                        uiState.value.subHeaderValue?.let {
                            Text(
                                text = it,
                                color = PrivacyTheme.colors.subHeaderColor,
                                style = PrivacyTheme.typography.subHeaderStyle
                            )
                        }
                    }
                }
                // The divider is drawn in every non-warning state, between the header row and
                // whichever body follows.
                HorizontalDivider(color = PrivacyTheme.colors.dividerColor)

                // The fetch error message is a polite live region so accessibility services
                // announce it as it appears, regardless of focus order.
                uiState.value.fetchErrorMessageValue?.let {
                    // The result of Box is Unit, which is not null, so the run branch below
                    // executes only when fetchErrorMessageValue is null; an error therefore hides
                    // both the spinner and the items.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = it.asComposableString(),
                            modifier = Modifier
                                .padding(20.dp)
                                .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Polite },
                            color = PrivacyTheme.colors.errorColor,
                            textAlign = TextAlign.Center,
                            style = PrivacyTheme.typography.errorStyle
                        )
                    }
                } ?: run {
                    // isLoading is consulted only when there is no fetch error.
                    if (uiState.value.isLoading) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    } else {
                        // remember keyed on viewModel keeps the same function references across
                        // recompositions, so the item list receives stable callbacks; a different
                        // viewModel instance produces fresh references.
                        val onSliderChange = remember(viewModel) { viewModel::onSliderChange }
                        val onActionClickedYesOrNo = remember(viewModel) { viewModel::onActionClickedYesOrNo }
                        val onActionClickedMultiChoice = remember(viewModel) { viewModel::onActionClickedMultiChoice }
                        val onRetryLaunchUseCase = remember(viewModel) { viewModel::onRetryLaunchUseCase }
                        // The current ColumnScope is passed so the items and buttons are laid out
                        // in this same column, below the divider.
                        composables.showPrivacyItemsAndButtons(
                            columnScope = this,
                            privacyState = uiState.value,
                            privacyText = stateText.value,
                            privacyValue = stateValue.value,
                            labelListener = labelListener,
                            onSliderChange = onSliderChange,
                            onActionClickedYesOrNo = onActionClickedYesOrNo,
                            onActionClickedMultiChoice = onActionClickedMultiChoice,
                            onRetryLaunchUseCase = onRetryLaunchUseCase
                        )
                    }
                }
            }
        }
    }
}
