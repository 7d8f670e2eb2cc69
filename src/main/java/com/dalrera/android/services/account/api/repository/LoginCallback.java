/*
 * Reports the stages of a login attempt, each keyed by the login string: the start, a received
 * TokenResult, or a DataError typed with CasError. The deprecated onFailure passes a plain
 * Exception instead of a typed error.
 */
package com.dalrera.android.services.account.api.repository;

import annotations.NotNull;

import com.dalrera.android.services.authent.model.CasError;
import com.dalrera.android.services.authent.model.TokenResult;
import com.dalrera.android.services.common.api.data.DataError;

import kotlin.Deprecated;

public interface LoginCallback {

    void onLoginStarted(@NotNull String login);

    void onTokenReceived(@NotNull String login, @NotNull TokenResult tokenResult);

    void onDataError(@NotNull String login, @NotNull DataError<CasError> dataError);

    @Deprecated(message = "Callback onCreateTokenFailure(login: String, casError: CasError) is used with AccountRepository new methods")
    void onFailure(@NotNull String login, @NotNull Exception e);
}
