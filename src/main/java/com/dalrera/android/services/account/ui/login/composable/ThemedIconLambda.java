/*
 * Draws an icon whose drawable id comes from the current AuthentUiTheme display through
 * getArrowBackIconResId, with a description string taken from AccountUiResources. Content resolves
 * both resources and hands them to the Material3 Icon. invoke unboxes the Function2 arguments and
 * forwards them to Content. LoginAccountTopBarLambdas wraps the shared instance under key
 * -36676952.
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
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ThemedIconLambda implements Function2 {

    public static final ThemedIconLambda instance = new ThemedIconLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void Content(Composer composer, int changed) {
        // A value of 2 in the low two change bits means no input changed, so while the composer is
        // skipping the whole group is jumped over.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-36676952, changed, -1, "com.dalrera.android.services.account.ui.login.composable.ComposableSingletons$LoginAccountTopBarKt.lambda$-36676952.<anonymous> (LoginAccountTopBar.kt:46)");
        }
        // The theme is read through the composer, so the drawable follows whatever AuthentUiTheme
        // display is in effect at this point of the composition.
        Painter painterResource = PainterResources_androidKt.painterResource(AuthentUiTheme.INSTANCE.getDisplay(composer, AuthentUiTheme.$stable).getArrowBackIconResId(), composer, 0);
        String stringResource = StringResources_androidKt.stringResource(AccountUiResources.StringIds.themedIconDescription, composer, 0);
        // Mask 8 leaves the modifier at its default; the icon keeps its own colours (no tint)
        IconKt.Icon(painterResource, null, stringResource, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
