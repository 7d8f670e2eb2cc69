/*
 * Keeps six private text styles and exposes them only as one AuthentUiTypography, which
 * LoginAccountTheme hands to AuthentUiTheme.
 */
package com.dalrera.android.services.account.ui.login.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import com.dalrera.android.services.authent.ui.theme.AuthentUiTypography

@Immutable
data class LoginAccountTypography(
    private val titleMedium: TextStyle,
    private val titleSmall: TextStyle,
    private val bodyMedium: TextStyle,
    private val bodySmall: TextStyle,
    private val error: TextStyle,
    private val hyperlink: TextStyle
) {
    /**
     * Built once per instance; as a body property it is left out of the data class equals,
     * hashCode and copy.
     */
    val authentTypography = AuthentUiTypography(
        titleMedium = titleMedium,
        titleSmall = titleSmall,
        bodyMedium = bodyMedium,
        bodySmall = bodySmall,
        error = error,
        hyperlink = hyperlink,
    )
}
