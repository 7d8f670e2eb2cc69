/*
 * Collects navigation requests: open a dialog or fragment, replace a fragment, go back or home,
 * and set the title, icon or info card.
 */
package callbacks;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import annotations.NotNull;
import annotations.Nullable;

import account.info.Resource;

import com.welvelia.androidtv.rmcsport.app.infocard.InfoCardFragment;

public interface NavigationListener {

    void openDialog(@NotNull Resource<Object> resource, @NotNull String tag);

    void openFragment(@NotNull Fragment fragment);

    void showTitle(@Nullable String title);

    void replaceFragment(@NotNull Fragment fragment, @NotNull String name, boolean clear, @Nullable String tag);

    void dismissDialog();

    void onBackPressed();

    /**
     * Takes a nullable image URL plus a drawable resource ID, so a caller can pass no URL.
     */
    void showIcon(@Nullable String url, @DrawableRes int defaultIconRes);

    void goBack();

    void goHome();

    void onRestrictedChannelConfirmed();

    void showInfoCard(@NotNull InfoCardFragment fragment);

    /** A page of the main menu was just shown in its container. */
    void onFragmentShown(@NotNull Fragment fragment);
}
