/*
 * Holds the OTP media type names "SMS" and "EMAIL" as private string constants.
 */
package com.dalrera.android.services.authent.model;

import annotations.NotNull;

public final class OtpMediaType {

    @NotNull
    private static final String SMS_TYPE = "SMS";

    @NotNull
    private static final String EMAIL_TYPE = "EMAIL";

}
