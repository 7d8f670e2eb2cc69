/*
 * Provides dark and light factories for LoginAccountColors in which every parameter has a default,
 * so callers override only the colors they need. Both factories forward their arguments by name to
 * the constructor. They differ only in the default color scheme, onError, outline, the three
 * top-bar colors and the button colors.
 */
package com.dalrera.android.services.account.ui.login.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonColors
import com.dalrera.android.services.common.ui.compose.theme.defaultDarkColors
import com.dalrera.android.services.common.ui.compose.theme.defaultLightColors

/**
 * Dark defaults are a dark Material scheme, black onError, a white outline, white top-bar action
 * and title on a black bar, and the dark button colors. In this signature topBarAction comes
 * before topBarTitle, the reverse of the constructor, so positional callers must follow this
 * order.
 */
fun createDarkLoginAccountColors(
    colorScheme: ColorScheme = darkColorScheme(),
    primary: Color = Color.Blue,
    secondary: Color = Color.Blue,
    background: Color = Color.Red,
    surface: Color = Color.Gray,
    onBackground: Color = Color.Gray,
    onSurface: Color = Color.Green,
    error: Color = Color.Green,
    onError: Color = Color.Black,
    outline: Color = Color.White,
    divider: Color = Color.Gray,
    topBarContainer: Color = Color.Black,
    topBarAction: Color = Color.White,
    topBarTitle: Color = Color.White,
    dalreraButtonColors: DalreraButtonColors = defaultDarkColors(),
): LoginAccountColors = LoginAccountColors(
    colorScheme = colorScheme,
    primary = primary,
    secondary = secondary,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    error = error,
    onError = onError,
    outline = outline,
    divider = divider,
    topBarContainer = topBarContainer,
    topBarTitle = topBarTitle,
    topBarAction = topBarAction,
    dalreraButtonColors = dalreraButtonColors
)

/**
 * Light version of the dark factory: it uses lightColorScheme, white onError, a black outline,
 * black top-bar action and title on a white bar, and defaultLightColors for buttons. All other
 * defaults match the dark factory.
 */
fun createLightLoginAccountColors(
    colorScheme: ColorScheme = lightColorScheme(),
    primary: Color = Color.Blue,
    secondary: Color = Color.Blue,
    background: Color = Color.Red,
    surface: Color = Color.Gray,
    onBackground: Color = Color.Gray,
    onSurface: Color = Color.Green,
    error: Color = Color.Green,
    onError: Color = Color.White,
    outline: Color = Color.Black,
    divider: Color = Color.Gray,
    topBarContainer: Color = Color.White,
    topBarAction: Color = Color.Black,
    topBarTitle: Color = Color.Black,
    dalreraButtonColors: DalreraButtonColors = defaultLightColors(),
): LoginAccountColors = LoginAccountColors(
    colorScheme = colorScheme,
    primary = primary,
    secondary = secondary,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    error = error,
    onError = onError,
    outline = outline,
    divider = divider,
    topBarContainer = topBarContainer,
    topBarTitle = topBarTitle,
    topBarAction = topBarAction,
    dalreraButtonColors = dalreraButtonColors
)
