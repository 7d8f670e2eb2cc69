/*
 * Draws the theme's icon image with a localized content description; PrivacyTheme.images is read
 * during composition.
 */
package com.dalrera.android.services.privacy.ui.consents

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dalrera.android.services.privacy.ui.PrivacyTheme
import app.resources7.ResourceIds

internal object ConsentsIconLambda {
    @Composable
    fun Content() {
        val images = PrivacyTheme.images
        Icon(
            painterResource(images.icon),
            stringResource(ResourceIds.Strings.consentsIconDescription),
        )
    }
}
