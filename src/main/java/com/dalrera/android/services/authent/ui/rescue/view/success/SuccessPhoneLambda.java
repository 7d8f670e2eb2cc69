/*
 * Renders the rescue-media success content for a phone-number input, as the composable body that
 * EditRescueMediaSuccessSingletons wraps under key 500819088. invoke unboxes the flags and calls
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

final class SuccessPhoneLambda implements Function2<Composer, Integer, Unit> {

    public static final SuccessPhoneLambda INSTANCE = new SuccessPhoneLambda();

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void Content(Composer composer, int composerCount) {
        if ((composerCount & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key must stay equal to the key this lambda is registered under in the
                // singleton.
                ComposerKt.traceEventStart(500819088,
                        composerCount,
                        -1,
                        "com.dalrera.android.services.authent.ui.rescue.view.success.ComposableSingletons$EditRescueMediaSuccessScreenKt.lambda$500819088.<anonymous> (EditRescueMediaSuccessScreen.kt:112)");
            }
            // Differs from the email variant only in the InputField.PhoneNumber value; 6 marks the
            // two null arguments as defaulted.
            EditRescueMediaSuccessScreenKt.EditRescueSuccessScreenContent(new InputField.PhoneNumber("Brand", "0600000000"),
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
        Content(composer, composerCount);
        return Unit.INSTANCE;
    }
}
