/*
 * Renders the rescue-media success content for an email input, as the composable body that
 * EditRescueMediaSuccessSingletons wraps under key -479435883. invoke unboxes the flags and calls
 * Content, which either skips or runs the render between optional trace events.
 */
package com.dalrera.android.services.authent.ui.rescue.view.success;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import inputfield.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SuccessEmailLambda implements Function2<Composer, Integer, Unit> {

    public static final SuccessEmailLambda INSTANCE = new SuccessEmailLambda();

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void Content(Composer composer, int composerCount) {
        // Skipping needs both the low two flag bits equal to 2 and the composer's permission;
        // otherwise the content is composed again.
        if ((composerCount & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-479435883,
                        composerCount,
                        -1,
                        "com.dalrera.android.services.authent.ui.rescue.view.success.ComposableSingletons$EditRescueMediaSuccessScreenKt.lambda$-479435883.<anonymous> (EditRescueMediaSuccessScreen.kt:120)");
            }
            // Change flags are 0; 6 is binary 110, marking the two null arguments at positions 1
            // and 2 as defaulted.
            EditRescueMediaSuccessScreenKt.EditRescueSuccessScreenContent(new InputField.Email("Brand", "user@mail.example"),
                    null,
                    null,
                    composer,
                    0,
                    6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Unit invoke(Composer composer, Integer composerCount) {
        // A null Integer fails here on unboxing.
        Content(composer, composerCount);
        return Unit.INSTANCE;
    }
}
