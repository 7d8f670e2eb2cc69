/*
 * Builds two composable lambdas once, when the class loads, one for each icon body, by wrapping
 * each singleton with composableLambdaInstance. The getters hand out those shared instances rather
 * than creating new ones.
 */
package com.dalrera.android.services.account.ui.login.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginAccountTopBarLambdas {

    @NotNull
    public static final LoginAccountTopBarLambdas instance = new LoginAccountTopBarLambdas();

    /**
     * The raw Function2 result is cast through the raw type to fit the typed field; key -36676952
     * is the same key ThemedIconLambda passes to traceEventStart.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> themedIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -36676952, false, ThemedIconLambda.instance
    );

    @NotNull
    private static Function2<Composer, Integer, Unit> iconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1712756847, false, AccountIconLambda.instance
    );

    @NotNull
    public final Function2<Composer, Integer, Unit> getIconLambda() {
        return iconLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getThemedIconLambda() {
        return themedIconLambda;
    }

}
