/*
 * Wraps DiagSettingCompactLambda.instance once in a composableLambdaInstance keyed -1092712136
 * with tracking off, and getLambda hands every caller that same wrapper. Reading
 * DiagSettingCompactLambda.instance runs that class's static initializer first, so the wrapped
 * instance is never null.
 */
package com.dalrera.android.services.core.ui.diag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import annotations.NotNull;

import functions.ComposableContent;

import kotlin.Unit;

public final class DiagSettingCompactSingletons {
    @NotNull
    public static final DiagSettingCompactSingletons instance;

    @NotNull
    private static ComposableContent<Composer, Integer, Unit> lambda = (ComposableContent<Composer, Integer, Unit>) (ComposableContent) ComposableLambdaKt.composableLambdaInstance(-1092712136, false, DiagSettingCompactLambda.instance);

    @NotNull
    public final ComposableContent<Composer, Integer, Unit> getLambda() {
        return lambda;
    }

    static {
        DiagSettingCompactSingletons singleton = new DiagSettingCompactSingletons();
        instance = singleton;
    }
}
