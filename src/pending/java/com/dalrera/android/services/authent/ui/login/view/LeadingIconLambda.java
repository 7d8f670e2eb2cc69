/*
 * Draws the login field's leading icon from the theme's leading-icon resource, with no content
 * description, as a composable body that LoginInputFieldComposables wraps under a matching key.
 */
package com.dalrera.android.services.authent.ui.login.view;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme;

import kotlin.Unit;

import functions.ComposableContent;

final class LeadingIconLambda implements ComposableContent {
    public static final LeadingIconLambda INSTANCE = new LeadingIconLambda();

    /**
     * Adapts the generic two-argument call: the first argument is cast to Composer, the second is
     * unboxed to int, and Unit is returned because the body yields nothing.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        this.Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public void Content(Composer composer, int changed) {
        // Runs the body unless the low two change bits equal 2 and the composer allows skipping;
        // in that case the whole group is skipped unchanged.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(858370746, changed, -1, "com.dalrera.android.services.authent.ui.login.view.ComposableSingletons$LoginInputFieldKt.lambda$858370746.<anonymous> (LoginInputField.kt:53)");
            }

            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(AuthentUiTheme.INSTANCE.getResources(composer, 6).getLeadingIcon(), composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
