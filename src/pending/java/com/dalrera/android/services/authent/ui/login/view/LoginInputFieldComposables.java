/*
 * Wraps the two icon bodies once, in the static initializer, as composable lambda instances, so
 * callers reuse the same objects through the getters.
 */
package com.dalrera.android.services.authent.ui.login.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import annotations.NotNull;

import kotlin.Unit;

import functions.ComposableContent;

/**
 * Composable lambdas used by the login input field.
 */
public final class LoginInputFieldComposables {
    @NotNull
    public static final LoginInputFieldComposables INSTANCE;
    @NotNull
    private static ComposableContent<Composer, Integer, Unit> trailingIconLambda;
    @NotNull
    private static ComposableContent<Composer, Integer, Unit> leadingIconLambda;

    static {
        LoginInputFieldComposables instance = new LoginInputFieldComposables();
        INSTANCE = instance;
        // Each key matches the one its body passes to traceEventStart, and false marks the lambda
        // as untracked; the double cast turns the raw result into the typed interface.
        trailingIconLambda = (ComposableContent<Composer, Integer, Unit>) (ComposableContent) ComposableLambdaKt.composableLambdaInstance(497474779, false, TrailingIconLambda.INSTANCE);
        leadingIconLambda = (ComposableContent<Composer, Integer, Unit>) (ComposableContent) ComposableLambdaKt.composableLambdaInstance(858370746, false, LeadingIconLambda.INSTANCE);
    }

    /**
     * Each getter returns the same object on every call.
     */
    @NotNull
    public final ComposableContent<Composer, Integer, Unit> getTrailingIconLambda() {
        return trailingIconLambda;
    }

    @NotNull
    public final ComposableContent<Composer, Integer, Unit> getLeadingIconLambda() {
        return leadingIconLambda;
    }
}
