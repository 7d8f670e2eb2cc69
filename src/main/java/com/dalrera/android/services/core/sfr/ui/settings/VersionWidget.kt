/*
 * Shows a centred column of three lines: the app name as given, the version inserted into a
 * version format resource, and the brand and year inserted into a second format resource. The
 * preview wraps the widget in a full-size surface with sample values.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.resources9.ResourceIds

/**
 * The preview uses a 360 by 800 dp canvas and the fr locale, so both format resources resolve for
 * French.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 800, locale = "fr")
@Composable
fun DiagSettingsWidgetPreview() {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        VersionWidget(
            appName = "Demo App",
            brandName = "Example Brand",
            versionName = "123.456.789 - 007",
            year = "2023",
            extra = ""
        )
    }
}

@Composable
fun VersionWidget(
    appName: String,
    versionName: String,
    brandName: String,
    year: String,
    extra: String?,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Text(
            text = appName
        )
        Text(
            text = stringResource(id = ResourceIds.string.version_format, versionName)
        )
        // The brand and year fill the format's arguments in that order.
        Text(
            text = stringResource(id = ResourceIds.string.brand_year_format, brandName, year)
        )

    }
}
