/*
 * Supplies the composable body that renders diagSettingScreen with a fixed string and two null
 * arguments. invoke casts the Composer, unboxes the changed flags and passes both to Content.
 * Content renders unless the low two bits of changed equal 2 while the composer can skip: changed
 * 2 with skipping true ends the group, while changed 0 renders. The trace id 1037733734 is the
 * same key DiagSettingSingletons uses for its wrapper.
 */
package com.dalrera.android.services.core.ui.diag;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.ComposableContent;

import kotlin.Unit;

final class DiagSettingLambda implements ComposableContent {
    public static final DiagSettingLambda instance;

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
                ComposerKt.traceEventStart(1037733734, changed, -1, "com.dalrera.android.services.core.ui.diag.ComposableSingletons$DiagSettingScreenKt.lambda$1037733734.<anonymous> (DiagSettingScreen.kt:111)");
            }

            DiagSettingScreenKt.diagSettingScreen("Acme", (String) null, (String) null, composer, 6, 6);
            // The end event is emitted only when tracing is active, matching the guarded start
            // call above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer.skipToGroupEnd();
        }
    }

    static {
        DiagSettingLambda singleton = new DiagSettingLambda();
        instance = singleton;
    }
}
