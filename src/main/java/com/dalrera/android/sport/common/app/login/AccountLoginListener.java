/*
 * Callback through which a login screen reports the login link the user picked. It is marked
 * deprecated, and a replacement is planned.
 */
package com.dalrera.android.sport.common.app.login;

import com.dalrera.android.services.account.ui.model.LegacyLoginAccountProvider;

import bb.l;

import kotlin.Deprecated;

@Deprecated(message = "Account-ui fragments replaced by compose (will be deleted in 6.6.0)")
public interface AccountLoginListener {
    void onLoginLinkClicked(@l LegacyLoginAccountProvider.LoginLink selectedLoginLink);
}
