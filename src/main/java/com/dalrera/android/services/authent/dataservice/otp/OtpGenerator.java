package com.dalrera.android.services.authent.dataservice.otp;

import annotations.NotNull;
import annotations.Nullable2;

/**
 * Resolves the data service for one request. The result is typed to the request's own class, so
 * callers need no cast. Null means no service is returned.
 */
public interface OtpGenerator {

    /**
     * Returns the OTP data service for the given request, if any.
     */
    @Nullable2
    <T extends OtpRequest> OtpDataService<T> getDataService(@NotNull T otpParameter);
}
