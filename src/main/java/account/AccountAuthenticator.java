/*
 * Answers Android AccountManager requests for this account type. addAccount, confirmCredentials
 * and updateCredentials do no work themselves: each returns a Bundle whose KEY_INTENT entry is an
 * activity Intent for the caller to launch, with the authenticator response and the request
 * details attached as extras. buildActivityIntent chooses that activity, preferring a component
 * named in the options and otherwise using the configured default class. The remaining overrides
 * return fixed replies.
 */
package account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalrera.android.services.account.ui.androidtv.AuthenticationTVAbstractActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

    private static final Logger LOG = LoggerFactory.getLogger(AccountAuthenticator.class);

    /**
     * Options key for a String array: index 0 is a package name and index 1 is a class name of the
     * activity to launch instead of the default.
     */
    public static final String ACTIVITY_INTENT_KEY = "ACTIVITY_INTENT";
    private static final String PROPERTY_CURRENT_VERSION_KEY = "PROPERTY_CURRENT_VERSION";
    private static final String AUTHENTICATOR_VERSION = "2.0";

    private final Context context;
    /**
     * Fallback activity, used whenever the options name no acceptable component.
     */
    private final Class<?> activityClass;

    public AccountAuthenticator(@NonNull Context context) {
        // Without an explicit class, AuthenticationTVAbstractActivity is the fallback activity.
        this(context, AuthenticationTVAbstractActivity.class);
    }

    public AccountAuthenticator(@NonNull Context context, @NonNull Class<?> activityClass) {
        super(context);
        this.context = context;
        this.activityClass = activityClass;
    }


    /**
     * Falls back to activityClass when the bundle or array is null, the array has fewer than two
     * entries, the class name is null, or the package fails the signature check; for example,
     * {"pkg", null} yields the default Intent. Otherwise it returns an explicit Intent for the
     * named component.
     */
    private Intent buildActivityIntent(Bundle bundle) {
        String[] activityIntentInfos = bundle != null ? bundle.getStringArray(ACTIVITY_INTENT_KEY) : null;
        if (activityIntentInfos == null
                || activityIntentInfos.length < 2
                || activityIntentInfos[1] == null
                || !hasMatchingSignature(activityIntentInfos[0])) {
            return new Intent(context, activityClass);
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activityIntentInfos[0], activityIntentInfos[1]));
        return intent;
    }

    /**
     * Accepts a package only when PackageManager reports SIGNATURE_MATCH against this app's own
     * package; a null name or any other result code gives false.
     */
    private boolean hasMatchingSignature(String packageName) {
        if (packageName == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager.checkSignatures(context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Intent intent = buildActivityIntent(options);

        // Passes the response on to the launched activity so that it can deliver the result back
        // to AccountManager.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        intent.putExtra("com.welvelia.android.accounts.accountType", accountType);
        intent.putExtra("com.welvelia.android.accounts.authType", authTokenType);
        intent.putExtra("com.welvelia.android.accounts.requiredFeatures", requiredFeatures);
        // The whole options bundle also travels as an extra, including any ACTIVITY_INTENT entry.
        intent.putExtra("com.welvelia.android.accounts.options", options);

        Bundle reply = new Bundle();
        reply.putParcelable(AccountManager.KEY_INTENT, intent);

        return reply;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        Intent intent = buildActivityIntent(options);

        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        intent.putExtra("com.welvelia.android.accounts.username", account.name);
        intent.putExtra("com.welvelia.android.accounts.accountType", account.type);
        intent.putExtra("com.welvelia.android.accounts.options", options);

        // Sets a path-only data URI that differs from the one updateCredentials sets, so the two
        // flows share one activity but carry different data.
        intent.setData(Uri.parse("/theme/account/cc2"));

        Bundle reply = new Bundle();
        reply.putParcelable(AccountManager.KEY_INTENT, intent);

        return reply;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        Bundle reply = new Bundle();
        // Replies with the authenticator version under its own key instead of launching a property
        // editor.
        reply.putString(PROPERTY_CURRENT_VERSION_KEY, AUTHENTICATOR_VERSION);
        return reply;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Bundle reply = new Bundle();
        // Tokens are never issued; every request gets an error-message reply.
        reply.putString(AccountManager.KEY_ERROR_MESSAGE, "not supported");
        return reply;
    }

    @Override
    public String getAuthTokenLabel(String s) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] strings) {
        Bundle bundle = new Bundle();
        // Reports true for any account and any feature list, without checking either.
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        return bundle;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Intent intent = buildActivityIntent(options);

        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        intent.putExtra("com.welvelia.android.accounts.username", account.name);
        intent.putExtra("com.welvelia.android.accounts.accountType", account.type);
        intent.putExtra("com.welvelia.android.accounts.authType", authTokenType);
        intent.putExtra("com.welvelia.android.accounts.options", options);

        // Path-only data URI for the credential-update flow.
        intent.setData(Uri.parse("/theme/account/cp"));

        Bundle reply = new Bundle();
        reply.putParcelable(AccountManager.KEY_INTENT, intent);

        return reply;
    }
}
