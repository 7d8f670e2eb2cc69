/*
 * Holds the drawable and string resource ids for the login screen. String labels default to ids
 * from the resources module, while the header logo and the forgot-password action default to null.
 */
package com.dalrera.android.services.authent.ui.login.theme

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import resources.R

data class AuthentUiLoginDisplay(
    @DrawableRes
    val headerLogoRes: Int? = null,
    @StringRes
    val loginLabelStringRes: Int? = R.string.authent_login_label,
    @StringRes
    val loginPlaceHolderStringRes: Int? = R.string.authent_login_placeholder,
    @StringRes
    val passwordLabelStringRes: Int? = R.string.authent_password_label,
    @StringRes
    val passwordPlaceHolderStringRes: Int? = R.string.authent_password_label,
    @StringRes
    val connectButtonLabelRes: Int = R.string.authent_connect_button,
    @StringRes
    val forgetPasswordActionResId: Int? = null
) {
    /**
     * These getters give other names for the fields above and keep the fields' types.
     * validateButtonText is the only one that can't be null, because connectButtonLabelRes is a
     * plain Int.
     */
    val logoResId get() = headerLogoRes
    val labelRes get() = loginLabelStringRes
    val loginLabel get() = loginLabelStringRes
    val placeholderRes get() = loginPlaceHolderStringRes
    val passwordLabel get() = passwordLabelStringRes
    val passwordHint get() = passwordPlaceHolderStringRes
    val validateButtonText get() = connectButtonLabelRes
}
