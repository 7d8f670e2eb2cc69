/*
 * Renders a login top app bar driven by a LoginAccountTopBarState: the title shows a string
 * resource once one is set, and the navigation slot picks a back or close button from the current
 * action. Colors come from a composition local that callers can override higher in the tree, and
 * the previews feed titles in through showMessage.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.dalrera.android.services.account.ui.login.composable

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark as ThemePreview
import app.ui.PreviewTheme as previewTheme
import app.resources8.DialogAction
import com.dalrera.android.services.account.ui.AccountUiResources
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * When no provider exists, this local falls back to the default colors, and because it is static,
 * providing a new value recomposes the whole provided subtree rather than only its readers.
 */
val LocalTopBarColors = staticCompositionLocalOf { defaultTopBarColors() }

@Composable
fun LoginAccountTopBar(
    state: LoginAccountTopBarState,
    onBack: () -> Unit,
    onClose: () -> Unit
) {
    TopAppBar(
        title = {
            state.title.value?.let { title ->
                Text(
                    text = stringResource(id = title),
                    style = AuthentUiTheme.typography.titleMedium
                )
            }
        },
        navigationIcon = {
            when (state.navigationAction.value) {

                DialogAction.BACK -> {
                    IconButton(
                        onClick = onBack,
                        content = LoginAccountTopBarLambdas.instance.themedIconLambda as @Composable () -> Unit
                    )
                }

                DialogAction.CLOSE -> {
                    IconButton(
                        onClick = onClose,
                        content = LoginAccountTopBarLambdas.instance.iconLambda as @Composable () -> Unit
                    )
                }
            }
        },
        colors = LocalTopBarColors.current
    )
}

@ThemePreview
@Composable
private fun LoginAccountTopBarPreview() {
    val state = LoginAccountTopBarState()
    // The title is set before composing, so the preview's first frame already shows it.
    state.showMessage(AccountUiResources.string.previewTitle)
    previewTheme {
        LoginAccountTopBar(state = state, onBack = {}, onClose = {})
    }
}

@ThemePreview
@Composable
private fun LoginAccountTopBarMultilinePreview() {
    val state = LoginAccountTopBarState()
    state.showMessage(AccountUiResources.string.previewMultilineTitle)
    previewTheme {
        LoginAccountTopBar(state = state, onBack = {}, onClose = {})
    }
}

private fun defaultTopBarColors() = createTopBarColors()
