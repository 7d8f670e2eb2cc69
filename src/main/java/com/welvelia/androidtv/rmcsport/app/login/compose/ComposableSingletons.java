/*
 * Holds one shared composable lambda that draws LostLoginScreen. It is built once in a static
 * field from LostLoginComposableLambda's single instance, and getLambda returns that same object
 * to every caller through INSTANCE.
 */
package com.welvelia.androidtv.rmcsport.app.login.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: LostLoginScreen.kt */
public final class ComposableSingletons {
    @NotNull
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    @NotNull
    private static Function2<Composer, Integer, Unit> composableLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(308121623, false, LostLoginComposableLambda.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda() {
        return composableLambda;
    }
}
