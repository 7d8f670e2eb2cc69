/*
 * Builds one composableLambdaInstance around DiagSettingLambda.instance, keyed 1037733734 with
 * tracking off, and getLambda returns that shared wrapper to every caller. Reading
 * DiagSettingLambda.instance first runs that class's static initializer, so the wrapped object is
 * already set.
 */
package com.dalrera.android.services.core.ui.diag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import annotations.NotNull;

import functions.ComposableContent;

import kotlin.Unit;

public final class DiagSettingSingletons {
    @NotNull
    public static final DiagSettingSingletons instance;

    @NotNull
    private static ComposableContent<Composer, Integer, Unit> lambda = (ComposableContent<Composer, Integer, Unit>) (ComposableContent) ComposableLambdaKt.composableLambdaInstance(1037733734, false, DiagSettingLambda.instance);

    @NotNull
    public final ComposableContent<Composer, Integer, Unit> getLambda() {
        return lambda;
    }

    static {
        DiagSettingSingletons singleton = new DiagSettingSingletons();
        instance = singleton;
    }
}
