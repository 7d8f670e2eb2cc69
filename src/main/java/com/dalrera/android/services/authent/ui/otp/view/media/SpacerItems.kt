package com.dalrera.android.services.authent.ui.otp.view.media

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * The spacing items that open and close the OTP media list.
 */
internal object SpacerItems {

    fun top(): @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AuthentUiTheme.dimensions.verticalScreenPadding))
    }

    fun bottom(): @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AuthentUiTheme.dimensions.verticalScreenPadding))
    }
}
