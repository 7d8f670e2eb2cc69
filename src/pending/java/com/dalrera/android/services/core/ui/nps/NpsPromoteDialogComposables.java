/*
 * Builds the promote-icon composable lambdas once, in static initialisation, and hands out the
 * same instances on every call. Each lambda wraps one of the two icon singletons together with an
 * integer key. Each key matches the key that icon passes to its trace call.
 */
package com.dalrera.android.services.core.ui.nps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Cached composable lambdas drawing the NPS promote icon.
 */
public final class NpsPromoteDialogComposables {
    @NotNull
    public static final NpsPromoteDialogComposables INSTANCE;
    @NotNull
    private static Function2<Composer, Integer, Unit> promoteIconLambdaFirst;
    @NotNull
    private static Function2<Composer, Integer, Unit> promoteIconLambdaSecond;

    static {
        INSTANCE = new NpsPromoteDialogComposables();
        // The tracked flag is false, so this lambda is never updated after creation; the cast
        // through raw Function2 is needed to give it the Composer/Integer/Unit signature.
        promoteIconLambdaFirst = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1648800805, false, NpsPromoteIconFirst.INSTANCE);
        // Same wrapping for the second icon, under its own key.
        promoteIconLambdaSecond = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2115408025, false, NpsPromoteIconSecond.INSTANCE);
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPromoteIconLambdaFirst() {
        return promoteIconLambdaFirst;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPromoteIconLambdaSecond() {
        return promoteIconLambdaSecond;
    }
}
