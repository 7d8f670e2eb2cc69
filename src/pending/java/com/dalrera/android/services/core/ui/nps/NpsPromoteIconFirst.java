/*
 * Composable body that draws the promote icon from a drawable resource, with a string resource as
 * its content description. Compose calls it through invoke with a Composer and a change-flag
 * integer. When nothing changed it skips its group. Otherwise it emits a Material3 Icon, wrapped
 * in trace events while tracing is on.
 */
package com.dalrera.android.services.core.ui.nps;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.resources2.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class NpsPromoteIconFirst implements Function2 {
    public static final NpsPromoteIconFirst INSTANCE = new NpsPromoteIconFirst();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer composer, int changed) {
        // A value of 2 in the low two bits means no input changed, so when the composer allows
        // skipping, the previous output is kept and the group ends early.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing is checked first so that normal composition pays only for this test; the key
        // matches the one the composables holder gives composableLambdaInstance.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1648800805, changed, -1, "com.dalrera.android.services.core.ui.nps.ComposableSingletons$NpsPromoteDialogKt.lambda$-1648800805.<anonymous> (NpsPromoteDialog.kt:30)");
        }
        // The painter and text are resolved inside this composition; null and 0L go to the
        // modifier and tint slots, and the last two integers are change and default flags for the
        // call.
        IconKt.Icon_ww6aTOc_3(
        PainterResources_androidKt.painterResource(ResourceIds.Drawables.npsPromoteIcon, composer, 0),
        StringResources_androidKt.stringResource(ResourceIds.StringIds.npsPromoteIconDescription, composer, 0),
        null,
        0L,
        composer,
        0,
        12);
        // traceEventEnd is called under the same check as traceEventStart, so the two calls stay
        // paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Adapts the untyped Function2 call: casts the composer and unboxes the flags; wrong
        // argument types throw ClassCastException.
        this.Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
