/*
 * Holds one display flag, buttonAllCaps, which is false unless passed.
 */
package com.dalrera.android.services.privacy.ui

data class PrivacyDisplays(
    val buttonAllCaps: Boolean = false
)
