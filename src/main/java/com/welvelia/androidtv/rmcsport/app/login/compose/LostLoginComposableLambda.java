/*
 * Composable body that renders LostLoginScreen with default arguments. invoke unboxes the Composer
 * and the change flags, and Content skips when Compose reports nothing changed. Otherwise it draws
 * the screen, wrapped in trace events when tracing is on.
 */
package com.welvelia.androidtv.rmcsport.app.login.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class LostLoginComposableLambda implements Function2 {
    public static final LostLoginComposableLambda INSTANCE = new LostLoginComposableLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer $composer, int $changed) {
        // Low two bits equal to 2 mean no input changed; skipping also needs the composer to allow
        // it.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(308121623, $changed, -1, "com.welvelia.androidtv.rmcsport.app.login.compose.ComposableSingletons$LostLoginScreenKt.lambda$308121623.<anonymous> (LostLoginScreen.kt:129)");
        }
        LostLoginScreenKt.LostLoginScreen(null, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Function2 receives boxed arguments, so the flags arrive as a Number, and the Unit return
        // satisfies the Kotlin signature.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
