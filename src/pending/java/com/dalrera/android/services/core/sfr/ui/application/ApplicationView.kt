/*
 * Shows a screen that lists applications from ApplicationViewModel, logs a view event when it
 * first enters composition, and opens an application's page when its row is tapped.
 * ApplicationView splits the caller's padding: the top part shifts the whole column, while the
 * bottom part becomes list content padding. Each row is drawn by ApplicationItem, which receives a
 * click callback instead of the view model. All sizes, colors and text styles come from
 * ApplicationTheme.
 */
package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.core.sfr.CoreSdk
import com.dalrera.android.services.core.sfr.model.Application
import compat.findActivity
import resources.R

@Composable
fun ApplicationView(
    brandName: String,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    val context = LocalContext.current
    val viewModel: ApplicationViewModel = viewModel()
    // remember keeps the same LiveData across recompositions, and observeAsState starts from an
    // empty list, so no rows appear until the view model delivers its first value.
    val applications by remember { viewModel.applications }.observeAsState(emptyList())

    // Keyed on Unit, so the event is sent once each time the view enters composition, not on every
    // recomposition; leaving and returning to the screen sends it again.
    LaunchedEffect(Unit) {
        CoreSdk.getInstance().getServices().getEventManager().addEvent(Event.newBuilder().typeView().key(context.getString(R.string.application_view_key)).build())
    }

    // The top padding applies to the whole view, the bottom padding only to the list content.
    val topPaddingValues = PaddingValues(top = paddingValues.calculateTopPadding())
    // The caller's top padding is applied and then consumed before the safe-drawing top inset
    // padding, so the inset only adds the part the caller did not already cover; for example, 24dp
    // of caller padding against a 24dp status bar inset gives 24dp in total, not 48dp.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(topPaddingValues)
            .consumeWindowInsets(topPaddingValues)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header string takes two arguments: the brand name and the resolved application_label
        // string.
        Text(
            text = stringResource(R.string.application_header, brandName, stringResource(R.string.application_label)),
            modifier = Modifier.padding(
                horizontal = ApplicationTheme.dimensions.headerTextHorizontalMarginDp,
                vertical = ApplicationTheme.dimensions.headerTextVerticalMarginDp
            ),
            color = ApplicationTheme.colors.title,
            style = ApplicationTheme.typography.title,
            textAlign = TextAlign.Center,
        )

        // Bottom padding goes into contentPadding, so rows can scroll through that area. Consuming
        // it keeps inset-aware children from adding the same space again.
        val bottomPaddingValues = PaddingValues(bottom = paddingValues.calculateBottomPadding())
        LazyColumn(
            modifier = Modifier.consumeWindowInsets(bottomPaddingValues),
            contentPadding = bottomPaddingValues,
        ) {
            // The activity is looked up from the composition's context when the row is tapped,
            // then passed to the view model with the tapped application.
            items(applications) { application ->
                ApplicationItem(application) {
                    viewModel.openApplicationPage(context.findActivity(), application)
                }
            }
            // This trailing item comes after every row and is present even when the list is empty.
            // It draws the divider color inside the horizontal divider margins.
            item {
                Spacer(
                    modifier = Modifier
                        .windowInsetsBottomHeight(WindowInsets.safeDrawing)
                        .padding(horizontal = ApplicationTheme.dimensions.itemDividerHorizontalMarginDp)
                        .height(ApplicationTheme.dimensions.itemDividerSizeDp)
                        .background(ApplicationTheme.colors.itemDivider)
                )
            }
        }
    }
}

@Composable
private fun ApplicationItem(application: Application, onClick: () -> Unit) {
    // Recomputed only when the description changes. The trim treats every character up to and
    // including the space as blank, so a description like "  \n\t" becomes null, while " Maps " is
    // kept with its spaces.
    val description = remember(application.description) {
        application.description.takeIf { it.trim { char -> char <= ' ' }.isNotEmpty() }
    }
    // clickable comes before padding, so the whole row, margins included, responds to taps. Rows
    // are at least 100dp tall.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(horizontal = ApplicationTheme.dimensions.itemHorizontalMarginDp)
            .heightIn(min = 100.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Without a content description, accessibility services skip the icon and read the name
        // text.
        AsyncImage(
            model = application.appIconUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(top = ApplicationTheme.dimensions.itemTopMarginDp)
                .size(ApplicationTheme.dimensions.itemImageSizeDp),
        )
        // weight(1f) gives the text column all the width left over after the icon.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = application.appName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ApplicationTheme.dimensions.itemTextStartMarginDp,
                        top = ApplicationTheme.dimensions.itemTopMarginDp
                    ),
                color = ApplicationTheme.colors.itemTitle,
                style = ApplicationTheme.typography.itemTitle,
            )

            // A blank or whitespace-only description leaves the row with just the name and the
            // action label.
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ApplicationTheme.dimensions.itemTextStartMarginDp
                        ),
                    color = ApplicationTheme.colors.itemText,
                    style = ApplicationTheme.typography.itemText,
                )
            }

            // The action label is the same on every row. Taps are handled by the enclosing Row,
            // not by this text.
            Text(
                text = stringResource(R.string.application_action),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = ApplicationTheme.dimensions.itemTextStartMarginDp),
                color = ApplicationTheme.colors.itemAction,
                style = ApplicationTheme.typography.itemAction,
            )
        }
    }
}
