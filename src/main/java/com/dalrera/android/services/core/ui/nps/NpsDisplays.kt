/*
 * Default display settings for NPS layouts, returned by NpsTheme.displays.
 */
package com.dalrera.android.services.core.ui.nps

data class NpsDisplays(
    val dialogHeaderBackgroundAspectRatio: Float = 2.8f,
    val fillMaxWidth: Boolean = false
)
