/*
 * Renders a settings screen as a lazy column holding an optional caller-supplied header, a spacer,
 * a centred primary button and a closing spacer. Tapping the button passes the `data` parameter to
 * `ImproveApplicationViewModel.submitImprovement`, which obtains its view model through
 * `viewModel()`. Spacing combines three sources: horizontal safe-drawing insets, a horizontal
 * padding picked from the window size class, and the caller's `values`, to which the theme's
 * vertical screen padding is added at the top and bottom.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import resources.R
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import com.dalrera.android.services.core.sfr.dataservice.CoreSfrDataService.ImprovementData

@Composable
fun ImproveApplicationScreen(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    headerContent: (@Composable () -> Unit)? = null,
    data: ImprovementData? = null
) {
    // The window size class is read on each composition, so resizing or rotating the window can
    // change `horizontalPadding` on the next recomposition.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    val horizontalPadding = windowSizeClass.getHorizontalScreenPadding()
    // `viewModel()` returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse one view model rather than creating a new one.
    val viewModel: ImproveApplicationViewModel = viewModel()

    LazyColumn(
        modifier = modifier
            .semantics { collectionInfo = CollectionInfo(0, 0) }
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            .padding(horizontal = horizontalPadding),
        contentPadding = PaddingValues(
            start = values.calculateStartPadding(LocalLayoutDirection.current),
            top = values.calculateTopPadding() + SettingsUiTheme.dimensions.screenVerticalPadding,
            end = values.calculateEndPadding(LocalLayoutDirection.current),
            bottom = values.calculateBottomPadding() + SettingsUiTheme.dimensions.screenVerticalPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(SettingsUiTheme.dimensions.screenVerticalSpacing)
    ) {
        // The header item is emitted only when `headerContent` is non-null, so the list has either
        // three or four items.
        headerContent?.let {
            item {
                it()
            }
        }

        item {
            SettingsItemSpacer()
        }

        item {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                DalreraPrimaryButton(
                    stringResource(R.string.improve_application_button),
                    {
                        // `data` is forwarded unchanged and can be null, since it defaults to
                        // null.
                        viewModel.submitImprovement(data)
                    }
                )
            }
        }

        item {
            SettingsItemSpacer()
        }
    }
}

/**
 * Wraps the screen in `SettingsTheme` so the `SettingsUiTheme` dimensions resolve. It leaves
 * `data` at its default, so the button would submit null.
 */
@Composable
@Preview(widthDp = 360, heightDp = 800, showBackground = true)
fun ImproveApplicationScreenPreview() {
    SettingsTheme {
        ImproveApplicationScreen(values = PaddingValues(16.dp), headerContent = {
            Text(text = "Header", modifier = Modifier.padding(16.dp))
        })
    }
}
