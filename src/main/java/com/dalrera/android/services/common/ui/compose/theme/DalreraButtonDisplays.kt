/*
 * Immutable button display flags, with all caps off by default.
 */
package com.dalrera.android.services.common.ui.compose.theme

data class DalreraButtonDisplays(
    val buttonAllCaps: Boolean = false
)
