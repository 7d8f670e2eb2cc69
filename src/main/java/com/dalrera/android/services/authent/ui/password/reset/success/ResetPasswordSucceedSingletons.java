/*
 * Exposes one shared composable lambda for the reset-password success content through a singleton
 * getter.
 */
package com.dalrera.android.services.authent.ui.password.reset.success;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Holds the composable lambdas used by ResetPasswordSucceedScreen.
public final class ResetPasswordSucceedSingletons {

    @NotNull
    public static final ResetPasswordSucceedSingletons INSTANCE = new ResetPasswordSucceedSingletons();

    /**
     * Created once at class load under key 917646708, matching the trace key in
     * ResetPasswordSucceedContent; false marks it untracked.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(917646708,
            false,
            ResetPasswordSucceedContent.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda() {
        // Every call returns the same instance.
        return lambda;
    }
}
