/*
 * Holds two fixed lazy-list item lambdas that add spacers as tall as the top and bottom
 * safe-drawing insets, so list content can start and end clear of system bars.
 */
package com.dalrera.android.services.account.ui.login.help

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object LoginHelpSingletons {

    /**
     * Stored once in the object, so every caller gets the same lambda instance instead of a new
     * one on each composition.
     */
    val topSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.windowInsetsTopHeight(WindowInsets.safeDrawing)
        )
    }

    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing)
        )
    }
}
