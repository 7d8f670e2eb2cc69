/*
 * A single suspend call that resumes with a token string for the given login.
 */
package com.dalrera.android.tv.authent.dataservice.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface AuthTokenSource {
    /**
     * The result may be null, so callers must handle a login without a token.
     */
    @Nullable
    Object fetchToken(@NotNull String login, @NotNull Continuation<? super String> cont);
}
