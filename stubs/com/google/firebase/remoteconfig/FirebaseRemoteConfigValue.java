/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config is not
 * served): one parameter's value, as a string.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class FirebaseRemoteConfigValue {

    @NonNull
    private final String value;

    FirebaseRemoteConfigValue(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public String asString() {
        return value;
    }

    /** "1", "true", "t", "yes", "y", "on" are true; "0", "false", "f", "no", "n", "off" and "" are false. */
    public boolean asBoolean() {
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            case "":
            case "0":
            case "false":
            case "f":
            case "no":
            case "n":
            case "off":
                return false;
            default:
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }
    }
}
