/*
 * Collects the login screen colors in one immutable holder and, at construction, builds from them
 * the color objects used by the authentication UI and the top app bar. Most constructor parameters
 * are not stored. After construction, only colorScheme, dalreraButtonColors and the three derived
 * values can be read.
 */
package com.dalrera.android.services.account.ui.login.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.dalrera.android.services.account.ui.login.composable.createTopBarColors
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginColors
import com.dalrera.android.services.authent.ui.theme.AuthentUiColors
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonColors

@Immutable
class LoginAccountColors(
    val colorScheme: ColorScheme,
    primary: Color,
    secondary: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color,
    error: Color,
    onError: Color,
    outline: Color,
    divider: Color,
    topBarContainer: Color,
    topBarTitle: Color,
    topBarAction: Color,
    val dalreraButtonColors: DalreraButtonColors
) {

    /**
     * The outline and divider colors go only into this object. The top-bar colors are used only
     * for topAppBarColors.
     */
    val authentTheme: AuthentUiColors = AuthentUiColors(
        primary = primary,
        secondary = secondary,
        background = background,
        surface = surface,
        onBackground = onBackground,
        onSurface = onSurface,
        error = error,
        onError = onError,
        outline = outline,
        divider = divider
    )

    /**
     * Ignores every constructor color and always uses Color.Unspecified.
     */
    val authentLoginTheme: AuthentUiLoginColors = AuthentUiLoginColors(
        color = Color.Unspecified
    )

    /**
     * Built once during construction, so changing the bar colors requires creating a new
     * LoginAccountColors.
     */
    val topAppBarColors: TopAppBarColors = createTopBarColors(topBarContainer, topBarTitle, topBarAction)
}
