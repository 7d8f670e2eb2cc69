/*
 * Holds the drawable and string resource ids that authentication screens read for icons and the
 * full-screen error title. Each id defaults to an entry of the shared resources R unless the
 * caller passes another. The constructor properties store the values, and the getters in the body
 * are extra names that read them on each access, so overriding one argument changes every alias
 * that reads it.
 */
package com.dalrera.android.services.authent.ui.theme

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import resources.R

/**
 * As a data class, a variant can be built with copy(...) by naming only the ids to replace; equals
 * and copy cover the constructor properties, not the aliases below.
 */
data class AuthentUiDisplay(
    @param:DrawableRes val errorIconResId: Int? = null,
    @param:DrawableRes val hyperLinkDrawableResId: Int? = R.drawable.ic_link,
    @param:DrawableRes val loginFieldLeadingIconResId: Int = R.drawable.ic_profile,
    @param:DrawableRes val loginFieldHelpIconRes: Int = R.drawable.ic_help,
    @param:StringRes val loginFieldHelpIconContentDescription: Int = R.string.end_icon_description_help,
    @param:DrawableRes val passwordFieldLeadingIconResId: Int? = R.drawable.ic_password,
    @param:DrawableRes val oldPasswordFieldLeadingIconResId: Int? = R.drawable.ic_password,
    @param:DrawableRes val newPasswordFieldLeadingIconResId: Int? = R.drawable.ic_password,
    @param:DrawableRes val confirmPasswordFieldLeadingIconResId: Int? = R.drawable.ic_password,
    @param:DrawableRes val showPasswordFieldTrailingIconResId: Int = R.drawable.ic_password_visible,
    @param:DrawableRes val hidePasswordFieldTrailingIconResId: Int = R.drawable.ic_password_hidden,
    @param:DrawableRes val successCheckedIcon: Int = R.drawable.ic_checked,
    @param:DrawableRes val uncheckedRuleIcon: Int = R.drawable.ic_status_unchecked,
    @param:DrawableRes val checkedRuleIcon: Int = R.drawable.ic_status_checked,
    @param:StringRes val fullScreenErrorTitle: Int? = R.string.error_title,
    @param:DrawableRes val closeIconResId: Int = R.drawable.ic_close,
    @param:DrawableRes val arrowBackIconResId: Int = R.drawable.ic_arrow_back
) {
    /**
     * userIcon, account, leading and loginIcon all return loginFieldLeadingIconResId, so
     * copy(loginFieldLeadingIconResId = x) gives x from each of them.
     */
    val userIcon get() = loginFieldLeadingIconResId
    val account get() = loginFieldLeadingIconResId
    val leading get() = loginFieldLeadingIconResId
    val trailing get() = loginFieldHelpIconRes
    val loginIcon get() = loginFieldLeadingIconResId
    val passwordFieldIcon get() = passwordFieldLeadingIconResId
    /**
     * errorTitle, errorBackground and errorTitleRes all return fullScreenErrorTitle, a nullable
     * string resource id.
     */
    val errorTitle get() = fullScreenErrorTitle
    val errorBackground get() = fullScreenErrorTitle
    val helpIcon get() = loginFieldHelpIconRes
    val ruleValidatedIcon get() = checkedRuleIcon
    val ruleUnvalidatedIcon get() = uncheckedRuleIcon
    val successIcon get() = successCheckedIcon
    val passwordVisibleIcon get() = showPasswordFieldTrailingIconResId
    val passwordHiddenIcon get() = hidePasswordFieldTrailingIconResId
    val oldPasswordIcon get() = oldPasswordFieldLeadingIconResId
    val newPasswordIcon get() = newPasswordFieldLeadingIconResId
    val confirmationPasswordIcon get() = confirmPasswordFieldLeadingIconResId
    val errorImage get() = errorIconResId
    val iconImage get() = hyperLinkDrawableResId
    val errorTitleRes get() = fullScreenErrorTitle
}
