/*
 * Five provider entries built eagerly when the class is first initialized, each assembled only
 * from resource identifiers. Every entry passes, in order, a label string, the same logo drawable
 * twice, a title string, a description string, an id, and then two null arguments. The entries
 * differ only in which numbered resources they use.
 */
package app.res4;

import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;

public class LoginProviders {

    /**
     * Each argument is passed by position, so the resource kinds must line up with the
     * constructor's parameter order.
     */
    public static final LoginAccountProviderTv providerOne = new LoginAccountProviderTv(
            ResourceIds.Strings.providerOneLabel,
            ResourceIds.Drawables.providerOneLogo,
            ResourceIds.Drawables.providerOneLogo,
            ResourceIds.Strings.providerOneTitle,
            ResourceIds.Strings.providerOneDescription,
            ResourceIds.Ids.providerOneId,
            null,
            null);

    /**
     * Same shape as providerOne, drawing on the providerTwo resources.
     */
    public static final LoginAccountProviderTv providerTwo = new LoginAccountProviderTv(
            ResourceIds.Strings.providerTwoLabel,
            ResourceIds.Drawables.providerTwoLogo,
            ResourceIds.Drawables.providerTwoLogo,
            ResourceIds.Strings.providerTwoTitle,
            ResourceIds.Strings.providerTwoDescription,
            ResourceIds.Ids.providerTwoId,
            null,
            null);

    /**
     * Any change to the constructor's parameter order has to be applied to all five entries.
     */
    public static final LoginAccountProviderTv providerThree = new LoginAccountProviderTv(
            ResourceIds.Strings.providerThreeLabel,
            ResourceIds.Drawables.providerThreeLogo,
            ResourceIds.Drawables.providerThreeLogo,
            ResourceIds.Strings.providerThreeTitle,
            ResourceIds.Strings.providerThreeDescription,
            ResourceIds.Ids.providerThreeId,
            null,
            null);

    /**
     * Static and final, so one instance is created when the class loads and every reader gets that
     * same object.
     */
    public static final LoginAccountProviderTv providerFour = new LoginAccountProviderTv(
            ResourceIds.Strings.providerFourLabel,
            ResourceIds.Drawables.providerFourLogo,
            ResourceIds.Drawables.providerFourLogo,
            ResourceIds.Strings.providerFourTitle,
            ResourceIds.Strings.providerFourDescription,
            ResourceIds.Ids.providerFourId,
            null,
            null);

    /**
     * The class declares no list of the entries, so each one is reached through its own field.
     */
    public static final LoginAccountProviderTv providerFive = new LoginAccountProviderTv(
            ResourceIds.Strings.providerFiveLabel,
            ResourceIds.Drawables.providerFiveLogo,
            ResourceIds.Drawables.providerFiveLogo,
            ResourceIds.Strings.providerFiveTitle,
            ResourceIds.Strings.providerFiveDescription,
            ResourceIds.Ids.providerFiveId,
            null,
            null);
}
