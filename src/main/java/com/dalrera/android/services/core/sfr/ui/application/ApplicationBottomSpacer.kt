/*
 * Renders an empty lazy-list item as tall as the bottom safe-drawing inset, so list content can
 * scroll clear of whatever covers the screen's bottom edge.
 */
package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ApplicationBottomSpacer {

    @Composable
    fun ItemContent(itemScope: LazyItemScope) {
        Spacer(
            modifier = itemScope.run {
                // Height follows the inset as it changes and is zero when nothing covers the
                // bottom.
                Modifier.windowInsetsBottomHeight(
                    WindowInsets.safeDrawing
                )
            }
        )
    }
}
