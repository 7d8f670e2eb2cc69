/*
 * Second composable body for the promote icon, using the same drawable and description string as
 * the first but its own group key. The Compose runtime reaches it through invoke. Unchanged input
 * with a skipping composer returns early. Otherwise it draws the Icon, bracketed by trace events
 * when tracing is active.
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

final class NpsPromoteIconSecond implements Function2 {
    public static final NpsPromoteIconSecond INSTANCE = new NpsPromoteIconSecond();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer composer, int changed) {
        // Both low bits together equal 2 only when the caller reports no change; then
        // skipToGroupEnd reuses what was emitted last time.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace key is the same number used for this lambda in NpsPromoteDialogComposables.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2115408025, changed, -1, "com.dalrera.android.services.core.ui.nps.ComposableSingletons$NpsPromoteDialogKt.lambda$2115408025.<anonymous> (NpsPromoteDialog.kt:71)");
        }
        // Both resources are looked up with the current composer, so they follow configuration
        // changes such as locale.
        IconKt.Icon_ww6aTOc_3(
        PainterResources_androidKt.painterResource(ResourceIds.Drawables.npsPromoteIcon, composer, 0),
        StringResources_androidKt.stringResource(ResourceIds.StringIds.npsPromoteIconDescription, composer, 0),
        null,
        0L,
        composer,
        0,
        12);
        // traceEventEnd runs under the same check as the start, so an open trace event is always
        // closed.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the generic arguments and converts the Number to int before delegating; the Unit
        // return satisfies Function2.
        this.Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
