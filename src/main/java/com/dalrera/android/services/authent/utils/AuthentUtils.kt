package com.dalrera.android.services.authent.utils

import android.content.Intent
import android.net.Uri

private const val LOGIN_PARAM_PREFIX = "?login="

/**
 * Adds "?login=<login>" only when login is non-null and not blank. For example, "abc" gives
 * "<link>?login=abc", while null or "  " gives the bare link.
 */
internal fun buildRedDeepLinkIntent(login: String?): Intent {
    val redDeepLink = DeepLinkProvider.getDeepLink(DeepLinkProvider.DeepLinkType.SELFCARE_VINCI_RED_DEEPLINK)
    val encodedLogin = login
        ?.takeIf { it.isNotBlank() }
        ?.let { "$LOGIN_PARAM_PREFIX$it" }
        ?: ""
    val uri = Uri.parse("$redDeepLink$encodedLogin")
    return Intent(Intent.ACTION_VIEW, uri)
}

/**
 * @param login : value sent as login param when not blank
 * param is expected as form login=${login} for each selfcare deeplink
 */
internal fun buildSfrDeepLinkIntent(login: String?): Intent {
    val sfrDeepLink = DeepLinkProvider.getDeepLink(DeepLinkProvider.DeepLinkType.SELFCARE_VINCI_SFR_DEEPLINK)
    val encodedLogin = login
        ?.takeIf { it.isNotBlank() }
        ?.let { "$LOGIN_PARAM_PREFIX$it" }
        ?: ""
    val uri = Uri.parse("$sfrDeepLink$encodedLogin")
    return Intent(Intent.ACTION_VIEW, uri)
}
