/*
 * Wraps the OTP code text body once as an untracked composable lambda instance, keyed to match its
 * trace key, and returns that same object from getTextLambda.
 */
package com.dalrera.android.services.authent.ui.otp.view.code;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import annotations.NotNull;

import kotlin.Unit;

import functions.ComposableContent;

/**
 * Composable lambdas used by the OTP code entry content.
 */
public final class EnterOtpCodeComposables {
    @NotNull
    public static final EnterOtpCodeComposables INSTANCE;
    @NotNull
    private static ComposableContent<Composer, Integer, Unit> textLambda;

    static {
        EnterOtpCodeComposables instance = new EnterOtpCodeComposables();
        INSTANCE = instance;
        // The double cast turns the untyped result into the typed interface that callers expect.
        textLambda = (ComposableContent<Composer, Integer, Unit>) (ComposableContent) ComposableLambdaKt.composableLambdaInstance(1483113806, false, TextLambda.INSTANCE);
    }

    @NotNull
    public final ComposableContent<Composer, Integer, Unit> getTextLambda() {
        return textLambda;
    }
}
