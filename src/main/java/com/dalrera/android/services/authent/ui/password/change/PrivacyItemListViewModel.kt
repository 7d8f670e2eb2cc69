/*
 * Defines reusable content for the items of a lazy list showing a change-password title, a label,
 * and spacing. Each value is a composable LazyItemScope lambda, so it can be passed straight as
 * one item's content. None keeps state, so the caller decides their order in the list.
 */
package com.dalrera.android.services.authent.ui.password.change

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * Being an object, each lambda is created once and shared by every list that uses it.
 */
internal object PrivacyItemListViewModel {

    /**
     * Pads by the top safe-drawing inset, which covers the system bars and any display cutout, so
     * the next item is drawn below them.
     */
    val topInsetSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.safeDrawing))
    }

    val headingText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.ResIdGroupThree.changePasswordTitle),
            modifier = Modifier.semantics {
                // Marks the title as a heading so screen readers can navigate to it.
                heading()
            },
            style = MaterialTheme.typography.titleMedium
        )
    }

    val labelText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.ResIdGroupThree.changePasswordLabel),
            style = MaterialTheme.typography.labelMedium
        )
    }

    /**
     * The gap height comes from the theme's spacing token.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AuthentUiTheme.spacing.size))
    }

    /**
     * Bottom counterpart of topInsetSpacer, keeping the last item clear of the navigation bar.
     */
    val bottomInsetSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
    }
}
