/*
 * Wraps content in nested theme scopes built from one set of login account theme objects: Material
 * 3 outermost, then the button theme, the authent UI theme, the authent login theme, and finally
 * the top bar colors local. Each holder (colors, dimensions, display, typography, shapes) is split
 * into the slice each layer takes, so a caller passes one value per kind. Content is composed
 * innermost, inside all five scopes.
 */
package com.dalrera.android.services.account.ui.login.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.dalrera.android.services.account.ui.login.composable.LocalTopBarColors
import com.dalrera.android.services.authent.ui.login.theme.ProvideAuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonTheme
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonTypography

/**
 * Colors default to the dark or light set, chosen from the system setting when the default is
 * evaluated. Both typography arguments have no default and must be passed.
 */
@Composable
fun LoginAccountTheme(
    colors: LoginAccountColors = if (isSystemInDarkTheme()) createDarkLoginAccountColors() else createLightLoginAccountColors(),
    materialTypography: Typography,
    dimensions: LoginAccountDimensions = LoginAccountDimensions(),
    display: LoginAccountDisplay = LoginAccountDisplay(),
    typography: LoginAccountTypography,
    shapes: LoginAccountShapes = LoginAccountShapes(),
    content: @Composable () -> Unit
) {
    MaterialTheme(colorScheme = colors.colorScheme, typography = materialTypography) {
        // Button labels take Material's labelLarge, not a LoginAccountTypography field, so
        // changing materialTypography restyles the buttons.
        DalreraButtonTheme(
            colors = colors.dalreraButtonColors,
            typography = DalreraButtonTypography(materialTypography.labelLarge),
            dimensions = dimensions.dalreraButtonDimensions,
            shapes = shapes.dalreraButtonShapes,
            displays = display.dalreraButtonDisplays,
        ) {
            AuthentUiTheme(
                colors = colors.authentTheme,
                typography = typography.authentTypography,
                dimensions = dimensions.authentThemeDimensions,
                shapes = shapes.authentShapes,
                display = display.authentDisplays,
            ) {
                ProvideAuthentUiLoginTheme(
                    colors = colors.authentLoginTheme,
                    dimensions = dimensions.authentButtonDimensions,
                    display = display.loginDisplays
                ) {
                    // Top bar colors travel through a composition local rather than a theme
                    // argument, and only code inside content can read them.
                    CompositionLocalProvider(
                        LocalTopBarColors provides colors.topAppBarColors,
                        content = content,
                    )
                }
            }
        }
    }
}
