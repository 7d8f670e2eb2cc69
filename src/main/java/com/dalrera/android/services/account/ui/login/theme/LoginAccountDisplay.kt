/*
 * Collects the drawable and string resource ids for the account login screen, with defaults taken
 * from the shared resource tables, and splits them into the two display objects the authentication
 * UI takes. The derived objects are filled from the constructor values when an instance is built.
 * Callers should therefore change an icon through a constructor argument or copy(), not on the
 * derived objects. errorIconResId and headerLogoRes default to null, and dalreraButtonDisplays
 * stays a field of its own, outside both derived objects.
 */
package com.dalrera.android.services.account.ui.login.theme

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginDisplay
import com.dalrera.android.services.authent.ui.theme.AuthentUiDisplay
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonDisplays
import app.resources8.ResourceIds.DrawableIds
import app.resources8.ResourceIds.StringIds

@Immutable
data class LoginAccountDisplay(
    @DrawableRes val errorIconResId: Int? = null,
    @DrawableRes val hyperLinkDrawableResId: Int? = DrawableIds.ic_hyperlink,
    @DrawableRes val loginFieldLeadingIconResId: Int = DrawableIds.ic_login_field,
    @DrawableRes val passwordFieldLeadingIconResId: Int? = DrawableIds.ic_password_field,
    @DrawableRes val newPasswordFieldLeadingIconResId: Int? = DrawableIds.ic_password_field,
    @DrawableRes val confirmPasswordFieldLeadingIconResId: Int? = DrawableIds.ic_password_field,
    @DrawableRes val showPasswordFieldTrailingIconResId: Int = DrawableIds.ic_show_password,
    @DrawableRes val hidePasswordFieldTrailingIconResId: Int = DrawableIds.ic_hide_password,
    @DrawableRes val successCheckedIcon: Int = DrawableIds.ic_success_checked,
    @DrawableRes val uncheckedRuleIcon: Int = DrawableIds.ic_unchecked_rule,
    @DrawableRes val checkedRuleIcon: Int = DrawableIds.ic_checked_rule,
    @DrawableRes val headerLogoRes: Int? = null,
    @DrawableRes val succeedLoginVerificationRes: Int = DrawableIds.ic_success_checked,
    @DrawableRes val loginHelpIconRes: Int = DrawableIds.ic_login_help,
    @StringRes val fullScreenErrorTitle: Int? = StringIds.full_screen_error_title,
    val dalreraButtonDisplays: DalreraButtonDisplays = DalreraButtonDisplays()
) {
    /**
     * This is derived once, from the constructor values, so copy() rebuilds it. As a body property
     * it is left out of equals, hashCode and toString. succeedLoginVerificationRes, headerLogoRes
     * and dalreraButtonDisplays are not passed to it.
     */
    val authentDisplays = AuthentUiDisplay(
        errorIconResId = errorIconResId,
        hyperLinkDrawableResId = hyperLinkDrawableResId,
        loginFieldLeadingIconResId = loginFieldLeadingIconResId,
        passwordFieldLeadingIconResId = passwordFieldLeadingIconResId,
        newPasswordFieldLeadingIconResId = newPasswordFieldLeadingIconResId,
        confirmPasswordFieldLeadingIconResId = confirmPasswordFieldLeadingIconResId,
        showPasswordFieldTrailingIconResId = showPasswordFieldTrailingIconResId,
        hidePasswordFieldTrailingIconResId = hidePasswordFieldTrailingIconResId,
        successCheckedIcon = successCheckedIcon,
        uncheckedRuleIcon = uncheckedRuleIcon,
        checkedRuleIcon = checkedRuleIcon,
        loginFieldHelpIconRes = loginHelpIconRes,
        fullScreenErrorTitle = fullScreenErrorTitle)

    /**
     * Of this class's values, only headerLogoRes reaches the login display.
     * forgetPasswordActionResId is fixed to null here, so neither a constructor argument nor
     * copy() can set it through this class.
     */
    val loginDisplays = AuthentUiLoginDisplay(
        headerLogoRes = headerLogoRes,
        forgetPasswordActionResId = null
    )
}
