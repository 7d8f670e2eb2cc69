/*
 * Keeps the new-password screen's fixed UI pieces as lambda values in one object, so each is
 * created once and the same instance can be passed to lazy list item calls. All but bodyTextLambda
 * take a LazyItemScope receiver, while bodyTextLambda is a plain composable.
 */
package com.dalrera.android.services.authent.ui.password.reset.newpassword

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.R
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

internal object NewPasswordScreenSingletons {

    /**
     * Its height equals the top safe-drawing inset, so the first item starts below the status bar
     * and any display cutout.
     */
    internal val topSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.safeDrawing))
    }

    /**
     * This gap comes from the theme's verticalSpacing and does not depend on insets.
     */
    internal val heightSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AuthentUiTheme.dimensions.verticalSpacing))
    }

    /**
     * It uses the bottom inset the same way, so the last item can scroll clear of the navigation
     * bar.
     */
    internal val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
    }

    /**
     * The heading text is read from string resources, so it follows the device locale.
     */
    internal val labelTextLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.new_password_rules_label),
            style = MaterialTheme.typography.labelMedium
        )
    }

    /**
     * The bottom padding reuses verticalSpacing, so the gap below the intro matches the one
     * heightSpacerLambda adds.
     */
    internal val bodyTextLambda: @Composable () -> Unit = {
        val modifier = Modifier.padding(bottom = AuthentUiTheme.dimensions.verticalSpacing)
        Text(
            text = stringResource(id = R.string.new_password_intro),
            modifier = modifier,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
