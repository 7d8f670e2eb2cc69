/*
 * Provides a composable column slot for the login screen that only inserts a vertical gap as tall
 * as the theme's vertical padding.
 */
package com.dalrera.android.services.account.ui.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

internal object LoginAccountScreenComposables {

    val content: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.height(AuthentUiTheme.dimensions.verticalPadding))
    }
}
