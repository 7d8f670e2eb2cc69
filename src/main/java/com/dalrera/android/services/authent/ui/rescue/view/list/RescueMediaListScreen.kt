/*
 * Shows a user's rescue media (phone number and email) as a tappable list, and switches between a
 * loading view, the list and a full-screen error view according to the screen state a view model
 * publishes. RescueMediaListScreen gets the view model and collects its state. A lifecycle
 * observer asks the view model to reload the list for the given login whenever the lifecycle owner
 * reaches ON_START. RescueMediaListScreenContent lays out a title header, one RescueMediaItem per
 * entry and a bottom inset spacer. Tapping a row hands its RescueMedia type to the caller's edit
 * callback. The report sink provider defaults to the AuthentManager instance's repository and goes
 * to both the event effect and the error view.
 */
package com.dalrera.android.services.authent.ui.rescue.view.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.ui.rescue.RescueMediaTheme
import com.dalrera.android.services.authent.ui.theme.AuthentTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.view.AuthentUiDivider
import com.dalrera.android.services.authent.ui.view.ErrorView
import com.dalrera.android.services.authent.ui.view.LoadingView
import com.dalrera.android.services.common.api.repository.ReportSink

import app.ids.AuthentManager
import app.resources8.ResourceIds

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * login is only passed to refreshUserRescueMedias. lifecycleOwner and reportSinkProvider default
 * to the composition's owner and provideRepository, so callers can replace them.
 */
@Composable
fun RescueMediaListScreen(
    login: String,
    editRescueMedia: (type: RescueMedia) -> Unit,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues = PaddingValues(0.dp),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    reportSinkProvider: () -> ReportSink = ::provideRepository,
) {

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses it. The factory runs only when no instance exists yet.
    val viewModel: RescueMediaListViewModel = viewModel(
        factory = RescueMediaListViewModel.viewModelFactory,
    )

    // Collection pauses while the lifecycle is below STARTED. Reading value makes this function
    // recompose on every new state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    EventViewEffect(
        getEventRepository = reportSinkProvider,
        resId = ResourceIds.ResIdGroupThree.rescueMediaListScreenEvent
    )

    // stateData is bound so the error branch can read its message. The Content branch takes the
    // list from uiState.rescueMedias instead.
    when (val stateData = uiState.uiState) {
        is ScreenState.Loading -> {
            LoadingView(modifier = modifier.fillMaxSize())
        }

        is ScreenState.Content -> RescueMediaListScreenContent(
            uiState.rescueMedias,
            onEditRescueMedia = editRescueMedia,
            modifier = modifier.fillMaxSize(),
            innerPadding = innerPadding,
        )

        is ScreenState.ErrorFullScreen -> ErrorView(
            title = AuthentUiTheme.strings.errorTitle?.let { stringResource(it) },
            message = stateData.message.asString(),
            getEventRepository = reportSinkProvider,
            modifier = modifier.fillMaxSize(),
            values = innerPadding
        )
    }

    // Keyed on lifecycleOwner, so a new owner gets a fresh observer and the old one is removed.
    // Adding an observer to an already started lifecycle replays ON_START to it, which triggers
    // the first load. Each later return to STARTED loads the list again.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> viewModel.refreshUserRescueMedias(login)
                else -> {
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer stops a disposed screen from triggering refreshes through a lambda
        // that still holds the view model.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

}

/**
 * Default sink provider, resolved each time it is called rather than once.
 */
private fun provideRepository(): ReportSink {
    return AuthentManager.requireInstance().callback.repository
}

@Composable
private fun RescueMediaItem(
    item: RescueMediaUiItem,
    onEditRescueMedia: (type: RescueMedia) -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding in the chain, so the touch area includes the vertical
    // padding.
    Row(
        modifier = modifier
            .clickable { onEditRescueMedia(item.type) }
            .fillMaxWidth()
            .padding(vertical = AuthentUiTheme.dimens.verticalSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AuthentUiTheme.dimens.verticalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // A when expression over the enum must be exhaustive, so adding a RescueMedia constant
            // fails to compile until it gets a label here.
            val titleRes = when (item.type) {
                RescueMedia.PHONE_NUMBER -> RescueMediaTheme.display.rescuePhoneNumberLabel
                RescueMedia.EMAIL -> RescueMediaTheme.display.rescueEmailLabel
            }
            Text(
                text = stringResource(titleRes),
                color = AuthentUiTheme.colors.labelText,
                style = AuthentUiTheme.typography.body
            )

            // A null value shows the not-specified placeholder instead of an empty line.
            val valueText = item.value ?: stringResource(RescueMediaTheme.display.rescueMediaNotSpecified)

            Text(
                text = valueText,
                style = AuthentUiTheme.typography.body
            )
        }

        // The trailing icon appears only when the theme supplies a resource. Without it the row
        // stays clickable, and the null description leaves the row itself as the action.
        RescueMediaTheme.display.editRescuMediaRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null, // decorative
                tint = AuthentUiTheme.colors.iconTint
            )
        }
    }
}

@Composable
private fun RescueMediaListScreenContent(
    list: ImmutableList<RescueMediaUiItem>,
    onEditRescueMedia: (type: RescueMedia) -> Unit,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The horizontal padding follows the window size class, so it is recomputed when that class
    // changes.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    val horizontalScreenPadding = getHorizontalScreenPadding(windowSizeClass)

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // consumeWindowInsets marks the insets already covered by innerPadding, so the safeDrawing
        // padding below adds only what remains. Top and horizontal insets become padding. The
        // bottom inset is left to the trailing spacer, so rows can scroll under the bottom area.
        LazyColumn(
            modifier = Modifier
                .semantics {
                    // Replaces the collection info that accessibility services read from this list
                    // with zero row and column counts.
                    collectionInfo = CollectionInfo(
                        rowCount = 0,
                        columnCount = 0,
                    )
                }
                .widthIn(max = AuthentUiTheme.dimens.maxContentWidth)
                .consumeWindowInsets(innerPadding)
                .windowInsetsPadding(
                    WindowInsets.Companion.safeDrawing.only(
                        WindowInsetsSides.Companion.Top
                    )
                )
                .windowInsetsPadding(
                    WindowInsets.Companion.safeDrawing.only(
                        WindowInsetsSides.Companion.Horizontal
                    )
                ),
            contentPadding = innerPadding,
        ) {
            // The title and its divider form one lazy item, so they scroll away with the list.
            item {
                Text(
                    text = stringResource(ResourceIds.ResIdGroupThree.rescueMediaListTitle),
                    modifier = Modifier.padding(
                        horizontal = horizontalScreenPadding,
                        vertical = AuthentUiTheme.dimens.verticalSpacing
                    ),
                    style = AuthentUiTheme.typography.body
                )

                AuthentUiDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalScreenPadding)
                )
            }

            // Items are indexed without keys, so rows are identified by position. Every entry,
            // including the last, is followed by a divider. For example, two entries give four
            // lazy items: header, two rows and spacer.
            items(list.size) { idx ->
                val item = list[idx]
                RescueMediaItem(
                    item,
                    onEditRescueMedia = onEditRescueMedia,
                    modifier = Modifier.padding(horizontal = horizontalScreenPadding),
                )

                AuthentUiDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalScreenPadding)
                )
            }

            item {
                // Its height equals the bottom safe-drawing inset, so the last row can scroll
                // clear of the navigation bar.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.Companion.safeDrawing))
            }
        }
    }
}


/**
 * Renders the content alone, with no view model, lifecycle or report sink.
 */
@Preview(showBackground = true)
@Composable
private fun RescueMediaListScreenContentPreview() {
    // remember keeps the same list instance across recompositions of the preview.
    val list = remember {
        persistentListOf(
            RescueMediaUiItem(RescueMedia.EMAIL, "aaaa@bbbb.ccc"),
            RescueMediaUiItem(RescueMedia.PHONE_NUMBER, "0600000000"),
        )
    }

    AuthentUiTheme {
        Surface {
            // The empty callback makes taps do nothing in the preview.
            RescueMediaListScreenContent(list, onEditRescueMedia = { }, modifier = Modifier.fillMaxSize())
        }
    }
}
