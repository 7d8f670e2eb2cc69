/*
 * Provides two shared composable lambdas for the rescue-media success content, one rendering the
 * phone variant and one the email variant, each read through its own getter from a singleton.
 */
package com.dalrera.android.services.authent.ui.rescue.view.success;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Holds the composable lambdas used by EditRescueMediaSuccessScreen.
public final class EditRescueMediaSuccessSingletons {

    @NotNull
    public static final EditRescueMediaSuccessSingletons INSTANCE = new EditRescueMediaSuccessSingletons();

    /**
     * Keys 500819088 and -479435883 match the trace keys inside SuccessPhoneLambda and
     * SuccessEmailLambda, so each wrapper stays tied to its own body; false marks both untracked.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> phoneLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(500819088,
            false,
            SuccessPhoneLambda.INSTANCE);

    @NotNull
    private static Function2<Composer, Integer, Unit> emailLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-479435883,
            false,
            SuccessEmailLambda.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getEmailLambda() {
        return emailLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getPhoneLambda() {
        return phoneLambda;
    }
}
