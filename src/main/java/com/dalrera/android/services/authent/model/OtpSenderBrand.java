/*
 * Pairs each brand with a wsValue and an OTP sender name, and exposes both through two getters.
 */
package com.dalrera.android.services.authent.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OtpSenderBrand {

    SFR( "SFR", "InfoSFR"),
    RED( "RED", "InfoRED"),
    RMC( "RMC", "");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String otpSender;


    @NotNull
    private final String wsValue;

    /**
     * The first argument is the wsValue and the second the sender, so SFR gives getWsValue "SFR"
     * and getOtpSender "InfoSFR".
     */
    OtpSenderBrand(@NotNull final String wsValue, @NotNull final String otpSender) {
        this.wsValue = wsValue;
        this.otpSender = otpSender;
    }

    @NotNull
    public static EnumEntries<OtpSenderBrand> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getOtpSender() {
        return otpSender;
    }

    @NotNull
    public final String getWsValue() {
        return wsValue;
    }
}
