/*
 * Draws the login field's trailing icon, taking both the painter and its content description from
 * the theme's resources, as the composable body behind getTrailingIconLambda.
 */
package com.dalrera.android.services.authent.ui.login.view;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme;

import kotlin.Unit;

import functions.ComposableContent;

final class TrailingIconLambda implements ComposableContent {
    public static final TrailingIconLambda INSTANCE = new TrailingIconLambda();

    /**
     * Casts the first argument to Composer, unboxes the second to int and returns Unit.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        this.Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public void Content(Composer composer, int changed) {
        // Skips to the group end only when the low two change bits equal 2 and the composer allows
        // skipping; otherwise the icon is drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(497474779, changed, -1, "com.dalrera.android.services.authent.ui.login.view.ComposableSingletons$LoginInputFieldKt.lambda$497474779.<anonymous> (LoginInputField.kt:63)");
            }

            AuthentUiTheme theme = AuthentUiTheme.INSTANCE;

            // Unlike the leading icon, this passes a content description string, which is read
            // through getResources a second time under the same composer.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(theme.getResources(composer, 6).getTrailingIcon(), composer, 0), StringResources_androidKt.stringResource(theme.getResources(composer, 6).getTrailingIconDescription(), composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
