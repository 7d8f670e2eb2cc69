/*
 * Defines reusable composable lambdas for the login suggestion screen and its previews.
 * sectionLambda wraps footerLambda in AuthentUiTheme, footerLambda wraps previewLambda in the
 * login theme, and previewLambda draws the screen using logoLambda as header and contentLambda as
 * footer. Lambda bodies read these properties only when invoked, so their declaration order does
 * not matter.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.authent.ui.login.theme.ProvideAuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentThemeDefaults
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.utils.UiText
import kotlinx.collections.immutable.persistentListOf
import resources.R

// Composable lambdas shared by the login suggestion screen and its previews.
internal object LoginSuggestionComposables {

    /**
     * Joins all generated placeholder values with ", " into one long string, which fills a
     * SuggestionCard whose click does nothing.
     */
    val loremIpsumLambda: @Composable () -> Unit = {
        SuggestionCard(
            LoremIpsum(200).values.toList().joinToString(),
            onClick = {})
    }

    /**
     * Calling this applies both themes, outer app theme first, before previewLambda renders.
     */
    val sectionLambda: @Composable () -> Unit = {
        AuthentUiTheme(content = footerLambda)
    }
    val footerLambda: @Composable () -> Unit = {
        ProvideAuthentUiLoginTheme(content = previewLambda)
    }
    /**
     * Takes a RowScope receiver so it can serve as the content slot of a button.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.create_local_account))
    }
    /**
     * The heading semantics mark this text as a heading for screen readers.
     */
    val headingLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.where_did_you_subscribe),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() },
            textAlign = TextAlign.Center,
        )
    }
    /**
     * Size comes before padding, so the top padding falls inside the 80dp box. The null
     * description leaves the logo out of accessibility output.
     */
    val logoLambda: @Composable ColumnScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(size = 80.dp)
                .padding(top = AuthentThemeDefaults.dimensions.logoTopPadding),
        )
    }

    /**
     * Passes an empty trailing lambda to DefaultFooter.
     */
    val contentLambda: @Composable ColumnScope.() -> Unit = {
        DefaultFooter {}
    }

    /**
     * Shows the loaded state with no suggestions, not connecting, and a fixed error message, with
     * zero content padding.
     */
    val previewLambda: @Composable () -> Unit = {
        LoginSuggestionScreenContent(
            uiState = SuggestionsUiState.Loaded(
                suggestions = persistentListOf(),
                connecting = false,
                errorMessageAboveButton = UiText.StringText("An error message")
            ),
            brandName = "Acme ou Nova",
            header = logoLambda,
            footer = contentLambda,
            onNavigateToLoginFieldScreen = {},
            onSuggestionClick = {},
            contentPadding = PaddingValues(0.dp),
        )
    }
}
