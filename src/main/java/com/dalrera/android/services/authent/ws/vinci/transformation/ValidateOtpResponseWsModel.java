/*
 * Immutable Gson model holding the single boolean returned by OTP validation, with Kotlin
 * data-class style helpers around it. These are copy, copy$default and component1, plus value
 * equality, hashing and toString, all based on that one field.
 */
package com.dalrera.android.services.authent.ws.vinci.transformation;

import annotations.NotNull;
import annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * OTP validation response model.
 */
public final class ValidateOtpResponseWsModel {
    /**
     * The JSON key is spelled "reponse"; renaming this string stops Gson from filling the field,
     * leaving it false.
     */
    @SerializedName("reponse")
    private final boolean response;

    public ValidateOtpResponseWsModel(boolean response) {
        this.response = response;
    }

    /**
     * Bit 0 of mask chooses the source of the value. With mask 1 the copy keeps model.response and
     * ignores the argument, and with mask 0 it takes the argument.
     */
    public static ValidateOtpResponseWsModel copy$default(ValidateOtpResponseWsModel model, boolean response, int mask,
            Object marker) {
        return model.copy((mask & 1) != 0 ? model.response : response);
    }

    public final boolean component1() {
        return response;
    }

    @NotNull
    public final ValidateOtpResponseWsModel copy(boolean response) {
        return new ValidateOtpResponseWsModel(response);
    }

    public final boolean getResponse() {
        return response;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValidateOtpResponseWsModel)) {
            return false;
        }
        ValidateOtpResponseWsModel other = (ValidateOtpResponseWsModel) o;
        return response == other.response;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal models always hash alike.
        return Boolean.hashCode(response);
    }

    @Override
    @NotNull
    public String toString() {
        return "ValidateOTPResponseWsModel(response=" + response + ")";
    }
}
