package com.dalrera.android.services.account.ui.login.help

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dalrera.android.services.account.ui.AccountUiResources
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * The sign-in help of a brand, between the safe-drawing spacers of [LoginHelpSingletons].
 */
@Composable
fun LoginHelpScreen(
    modifier: Modifier = Modifier,
    @StringRes brand: Int,
    contentPadding: PaddingValues = PaddingValues()
) {
    val text = stringResource(AccountUiResources.Strings.loginHelpText, stringResource(brand))
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        item(content = LoginHelpSingletons.topSpacerLambda)
        item {
            Text(
                text = text,
                style = AuthentUiTheme.typography.bodyMedium,
                modifier = Modifier.padding(
                    horizontal = AuthentUiTheme.dimensions.horizontalPadding,
                    vertical = AuthentUiTheme.dimensions.verticalPadding
                )
            )
        }
        item(content = LoginHelpSingletons.bottomSpacerLambda)
    }
}
