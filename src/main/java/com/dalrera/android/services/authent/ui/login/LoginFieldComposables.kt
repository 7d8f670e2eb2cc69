/*
 * Supplies two composable lambdas, typed as ColumnScope extensions, that a login screen places in
 * its column: a horizontally centred logo image and a footer. Each getter builds a fresh lambda on
 * every read.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

internal object LoginFieldComposables {

    /**
     * The logo content to set inside the login screen
     */
    val logoContent: @Composable (ColumnScope.() -> Unit)
        get() {
            // The lambda is a ColumnScope extension so align(CenterHorizontally) can be used,
            // which centres the image only within the caller's column.
            return {
                // Size comes before padding, so the top padding is taken from inside the 80 dp box
                // and shrinks the drawn logo rather than adding space above it; the null
                // description marks the image as decorative.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(80.dp)
                        .padding(top = AuthentUiTheme.dimensions.logoTopPadding),
                    painter = painterResource(id = ResourceIds.DrawableIds.loginLogo),
                    contentDescription = null
                )
            }
        }

    /**
     * The action content to set inside the login screen
     */
    val actionContent: @Composable (ColumnScope.() -> Unit)
        get() {
            return {
                // DefaultFooter is given an empty trailing lambda, so nothing is added to it.
                DefaultFooter {}
            }
        }
}
