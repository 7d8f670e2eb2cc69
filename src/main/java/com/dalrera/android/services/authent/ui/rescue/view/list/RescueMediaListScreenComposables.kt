/*
 * Holds a shared lazy-list item body for the rescue media list screen.
 */
package com.dalrera.android.services.authent.ui.rescue.view.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object RescueMediaListScreenComposables {

    /**
     * Its height follows the bottom safe-drawing inset, so the items placed before it can scroll
     * clear of the navigation bar or gesture area.
     */
    val bottomSpacerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing)
        )
    }
}
