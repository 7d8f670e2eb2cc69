/*
 * Holds four fixed TV login provider descriptors, each built once when the class loads from
 * matching entries in LoginResources, so every caller shares the same four instances.
 */
package app.res3;

import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;

public class LoginProviders {

    /**
     * Arguments follow one order: name, logo, image, title, message and id, then two trailing
     * nulls. The other three constants keep this order, so moving an argument here without moving
     * it there would bind the wrong resource.
     */
    public static final LoginAccountProviderTv tvProviderOne = new LoginAccountProviderTv(
        LoginResources.FirstIds.provider_one_name,
            LoginResources.Drawable2.provider_one_logo,
            LoginResources.Drawable2.provider_one_image,
            LoginResources.FirstIds.provider_one_title,
            LoginResources.FirstIds.provider_one_message,
            LoginResources.Ids.provider_one,
            null,
            null
    );

    /**
     * Same shape as tvProviderOne, with every entry taken from the provider_two resources.
     */
    public static final LoginAccountProviderTv tvProviderTwo = new LoginAccountProviderTv(
            LoginResources.FirstIds.provider_two_name,
            LoginResources.Drawable2.provider_two_logo,
            LoginResources.Drawable2.provider_two_image,
            LoginResources.FirstIds.provider_two_title,
            LoginResources.FirstIds.provider_two_message,
            LoginResources.Ids.provider_two,
        null,
        null
    );

    /**
     * Same shape again, using only the provider_three resources.
     */
    public static final LoginAccountProviderTv tvProviderThree = new LoginAccountProviderTv(
            LoginResources.FirstIds.provider_three_name,
            LoginResources.Drawable2.provider_three_logo,
            LoginResources.Drawable2.provider_three_image,
            LoginResources.FirstIds.provider_three_title,
            LoginResources.FirstIds.provider_three_message,
            LoginResources.Ids.provider_three,
        null,
        null
    );

    /**
     * Same shape again, using only the provider_four resources.
     */
    public static final LoginAccountProviderTv tvProviderFour = new LoginAccountProviderTv(
            LoginResources.FirstIds.provider_four_name,
            LoginResources.Drawable2.provider_four_logo,
            LoginResources.Drawable2.provider_four_image,
            LoginResources.FirstIds.provider_four_title,
            LoginResources.FirstIds.provider_four_message,
            LoginResources.Ids.provider_four,
        null,
        null
    );
}
