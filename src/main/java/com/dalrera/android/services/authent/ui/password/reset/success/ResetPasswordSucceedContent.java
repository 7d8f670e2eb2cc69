/*
 * Renders the reset-password success screen with fixed arguments as a composable lambda body,
 * which ResetPasswordSucceedSingletons wraps under key 917646708; Compose calls invoke, which
 * unboxes the flags and hands them to Content.
 */
package com.dalrera.android.services.authent.ui.password.reset.success;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ResetPasswordSucceedContent implements Function2<Composer, Integer, Unit> {

    public static final ResetPasswordSucceedContent INSTANCE = new ResetPasswordSucceedContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer composer, int changed) {
        // Skips only when the low two flag bits equal 2 and the composer allows skipping;
        // otherwise the screen is composed again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(917646708,
                        changed,
                        -1,
                        "com.dalrera.android.services.authent.ui.password.reset.success.ComposableSingletons$ResetPasswordSucceedScreenKt.lambda$917646708.<anonymous> (ResetPasswordSucceedScreen.kt:118)");
            }
            // 14 is binary 1110, marking the three null arguments at positions 1 to 3 as
            // defaulted; 6 is passed as the change flags.
            ResetPasswordSucceedScreenKt.
                    ResetPasswordSucceedScreen("Brand",
                            null,
                            null,
                            null,
                            composer,
                            6,
                            14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Unit invoke(Composer composer, Integer composerCount) {
        // Unboxing here means a null Integer throws NullPointerException.
        Content(composer, composerCount);
        return Unit.INSTANCE;
    }
}
