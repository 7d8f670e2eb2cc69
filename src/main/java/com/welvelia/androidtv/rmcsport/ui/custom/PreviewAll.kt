package com.welvelia.androidtv.rmcsport.ui.custom

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a component on the TV screen size.
 */
@Preview(name = "TV", widthDp = 960, heightDp = 540, showBackground = true)
annotation class PreviewAll
