/*
 * Bundles the icon identifiers for the privacy UI as plain Int fields.
 */
package com.dalrera.android.services.privacy.ui

import app.resources7.ResourceIds.DrawableIds.DRAWABLE_ICON_CLOSE
import app.resources7.ResourceIds.DrawableIds.DRAWABLE_ICON_COLLAPSE
import app.resources7.ResourceIds.DrawableIds.DRAWABLE_ICON_EXPAND
import app.resources7.ResourceIds.DrawableIds.DRAWABLE_ICON_LINK

/**
 * Defaults come from the imported DrawableIds constants, and copy() can swap any single icon for
 * another Int.
 */
data class PrivacyDrawables(
    val close: Int = DRAWABLE_ICON_CLOSE,

    val expand: Int = DRAWABLE_ICON_EXPAND,
    val collapse: Int = DRAWABLE_ICON_COLLAPSE,

    val link: Int = DRAWABLE_ICON_LINK,
)
