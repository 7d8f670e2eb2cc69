/*
 * Supplies the composable body that renders DiagSettingCompactScreen with a fixed string and two
 * null arguments. invoke unboxes the Composer and the changed flags and forwards them to Content.
 * Content skips straight to the group end when the low two bits of changed equal 2 and the
 * composer allows skipping: changed 2 with skipping true skips, while changed 3 always renders.
 * The trace id equals the key DiagSettingCompactSingletons uses when it wraps instance.
 */
package com.dalrera.android.services.core.ui.diag;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.ComposableContent;

import kotlin.Unit;

final class DiagSettingCompactLambda implements ComposableContent {
    public static final DiagSettingCompactLambda instance;

    @Override
    public Object invoke(Object composer, Object changed) {
        this.Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void Content(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1092712136, changed, -1, "com.dalrera.android.services.core.ui.diag.ComposableSingletons$DiagSettingCompactScreenKt.lambda$-1092712136.<anonymous> (DiagSettingCompactScreen.kt:164)");
            }

            DiagSettingCompactScreenKt.DiagSettingCompactScreen("Acme Inbox", (String) null, (String) null, composer, 6, 6);
            // traceEventEnd runs only while a trace is active, pairing with the traceEventStart
            // call above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer.skipToGroupEnd();
        }
    }

    static {
        DiagSettingCompactLambda singleton = new DiagSettingCompactLambda();
        instance = singleton;
    }
}
