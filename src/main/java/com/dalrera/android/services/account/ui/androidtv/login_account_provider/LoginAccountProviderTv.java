package com.dalrera.android.services.account.ui.androidtv.login_account_provider;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

/**
 * Represent an account provider that can be displayed on a login screen.
 */
public class LoginAccountProviderTv implements Parcelable {

    private final @StringRes
    int accountType;

    private final Integer bigLogoResId;

    private final Integer logoResId;

    private final Integer nameResId;

    private final @StringRes
    int brandResId;

    private final int buttonBackgroundColorResId;

    private final Integer dialogBackgroundColorResId;

    private final Integer titleResId;

    /**
     * Construct a representation of a login account provider.
     * @param accountType The account type linked to this account provider.
     * @param bigLogoResId The android resource id of a big logo. Can be @null.
     * @param logoResId The android resource id of a smaller logo.
     * @param nameResId The android resource id of a name.
     * @param brandResId The android resource id of a brand.
     * @param buttonBackgroundColorResId The color id of the buttons.
     * @param dialogBackgroundColorResId The color id of dialogs. Can be @null.
     * @param titleResId The android resource id of a title. Can be @null.
     */
    public LoginAccountProviderTv(int accountType,
                                  Integer bigLogoResId,
                                  Integer logoResId,
                                  Integer nameResId,
                                  int brandResId,
                                  int buttonBackgroundColorResId,
                                  Integer dialogBackgroundColorResId,
                                  Integer titleResId) {
        this.accountType = accountType;
        this.bigLogoResId = bigLogoResId;
        this.logoResId = logoResId;
        this.nameResId = nameResId;
        this.brandResId = brandResId;
        this.buttonBackgroundColorResId = buttonBackgroundColorResId;
        this.dialogBackgroundColorResId = dialogBackgroundColorResId;
        this.titleResId = titleResId;
    }

    /**
     * Construct a representation of a login account provider from a parcel
     * @param in The parcel reference.
     */
    protected LoginAccountProviderTv(Parcel in) {
        accountType = in.readInt();
        bigLogoResId = (Integer) in.readValue(Integer.class.getClassLoader());
        logoResId = (Integer) in.readValue(Integer.class.getClassLoader());
        nameResId = (Integer) in.readValue(Integer.class.getClassLoader());
        brandResId = in.readInt();
        buttonBackgroundColorResId = in.readInt();
        dialogBackgroundColorResId = (Integer) in.readValue(Integer.class.getClassLoader());
        titleResId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountType);
        dest.writeValue(bigLogoResId);
        dest.writeValue(logoResId);
        dest.writeValue(nameResId);
        dest.writeInt(brandResId);
        dest.writeInt(buttonBackgroundColorResId);
        dest.writeValue(dialogBackgroundColorResId);
        dest.writeValue(titleResId);
    }

    public static final Creator<LoginAccountProviderTv> CREATOR = new Creator<LoginAccountProviderTv>() {
        @Override
        public LoginAccountProviderTv createFromParcel(Parcel in) {
            return new LoginAccountProviderTv(in);
        }

        @Override
        public LoginAccountProviderTv[] newArray(int size) {
            return new LoginAccountProviderTv[size];
        }
    };

    /**
     * Get the account type linked with this login account provider.
     * @return The account type linked with this account provider.
     */
    public int getAccountType() {
        return accountType;
    }

    /**
     * Get the android resource id of a big logo.
     * @return The logo resource id or @null.
     */
    public Integer getBigLogoResId() {
        return bigLogoResId;
    }

    /**
     * Get the android resource id of a brand name.
     * @return The brand android resource id.
     */
    public int getBrandResId() {
        return brandResId;
    }

    /**
     * Get the android color resource id of buttons.
     * @return The android color resource id of buttons.
     */
    public int getButtonBackgroundColorResId() {
        return buttonBackgroundColorResId;
    }

    /**
     * Get the android color resource id of a dialog.
     * @return The android color resource id or @null.
     */
    public Integer getDialogBackgroundColorResId() {
        return dialogBackgroundColorResId;
    }

    /**
     * Get the android resource id of the smaller logo.
     * @return The android logo resource id.
     */
    public Integer getLogoResId() {
        return logoResId;
    }

    /**
     * Get an android name resource id.
     * @return An android resource id of a name.
     */
    public Integer getNameResId() {
        return nameResId;
    }

    /**
     * Get an android resource id of a title.
     * @return An android resource id of a title or @null.
     */
    public Integer getTitleResId() {
        return titleResId;
    }
}
