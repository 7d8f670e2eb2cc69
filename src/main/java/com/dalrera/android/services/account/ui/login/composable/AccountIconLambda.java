/*
 * Draws the account icon as a composable body. Content loads a drawable and a localized
 * description from AccountUiResources and passes both to the Material3 Icon. invoke adapts the
 * generic Function2 call, which receives a composer and change flags, into Content.
 * LoginAccountTopBarLambdas wraps the single shared instance under the same key used here for
 * tracing.
 */
package com.dalrera.android.services.account.ui.login.composable;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dalrera.android.services.account.ui.AccountUiResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AccountIconLambda implements Function2 {

    public static final AccountIconLambda instance = new AccountIconLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer composer, int changed) {
        // When the low two change bits equal 2 (no inputs changed) and the composer allows
        // skipping, the group is skipped and the icon is not redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1712756847, changed, -1, "com.dalrera.android.services.account.ui.login.composable.ComposableSingletons$LoginAccountTopBarKt.lambda$-1712756847.<anonymous> (LoginAccountTopBar.kt:56)");
        }
        Painter painterResource = PainterResources_androidKt.painterResource(AccountUiResources.DrawableIds.accountIcon, composer, 0);
        String stringResource = StringResources_androidKt.stringResource(AccountUiResources.StringIds.accountIconDescription, composer, 0);
        // Mask 8 leaves the modifier at its default; the icon keeps its own colours (no tint)
        IconKt.Icon(painterResource, null, stringResource, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The change flags arrive boxed and are unboxed through Number before Content runs; the
        // result is always Unit.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
