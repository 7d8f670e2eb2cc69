/*
 * Bundles what a login screen needs for one provider: brand and account type string ids, help text
 * ids, the lost-login URL, and theme values for light and dark colours, dimensions, display,
 * typography and shapes.
 */
package com.dalrera.android.services.account.ui.model

import androidx.annotation.StringRes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Immutable
import com.dalrera.android.services.account.ui.login.theme.LoginAccountColors
import com.dalrera.android.services.account.ui.login.theme.LoginAccountDimensions
import com.dalrera.android.services.account.ui.login.theme.LoginAccountDisplay
import com.dalrera.android.services.account.ui.login.theme.LoginAccountShapes
import com.dalrera.android.services.account.ui.login.theme.LoginAccountTypography

@Immutable
data class LoginAccountProvider(
    // Brand
    @StringRes val brandResId: Int,
    // Provider type
    @StringRes val accountType: Int,
    // Help section
    val helpTextResIdList: List<Int>,
    val lostLoginUrl: String,
    // Theme
    val materialTypography: Typography,
    val lightColors: LoginAccountColors,
    val darkColors: LoginAccountColors,
    val dimensions: LoginAccountDimensions,
    val display: LoginAccountDisplay,
    val typography: LoginAccountTypography,
    val shapes: LoginAccountShapes,
)
