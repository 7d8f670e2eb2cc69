/*
 * Holds one TV login provider built at class initialization from resource ids.
 */
package app.resources4;

import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;

public class LoginProviders {

    /**
     * The same drawable id fills two argument positions and the last two arguments are null; every
     * reader shares this one instance.
     */
    public static final LoginAccountProviderTv TV_LOGIN_PROVIDER =
            new LoginAccountProviderTv(
                    ResourceIds.StringIds.loginProviderTitle,
            ResourceIds.DrawableIds.loginProviderIcon,
            ResourceIds.DrawableIds.loginProviderIcon,
                    ResourceIds.StringIds.loginProviderSubtitle,
                    ResourceIds.StringIds.loginProviderDescription,
            ResourceIds.ColorIds.loginProviderColor,
            null,
            null
        );

}
