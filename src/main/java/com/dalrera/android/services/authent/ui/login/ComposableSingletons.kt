/*
 * Holds two prebuilt composable lambdas as singleton values: column content that shows the default
 * logo header, and screen content that places the default footer in a top-start Column.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object ComposableSingletons {
    val userLoginColumnContent: @Composable() ColumnScope.() -> Unit =
        @Composable {
            DefaultLogoHeader()
        }

    val userLoginScreenContent: @Composable() () -> Unit =
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The footer's click handler is an empty lambda, so a tap on it triggers no
                // action.
                DefaultFooter(onClick = {})
            }
        }
}
