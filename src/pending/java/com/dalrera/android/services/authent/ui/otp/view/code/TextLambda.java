/*
 * Shows the OTP code text from the OTP_CODE_TEXT string resource in the theme typography's text
 * style, as the composable body that EnterOtpCodeComposables wraps.
 */
package com.dalrera.android.services.authent.ui.otp.view.code;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme;

import kotlin.Unit;

import functions.ComposableContent;

import app.resources8.ResourceIds;

final class TextLambda implements ComposableContent {
    public static final TextLambda INSTANCE = new TextLambda();

    /**
     * Casts the first argument to Composer, unboxes the second to int and returns Unit, as the
     * generic interface requires.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        this.Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public void Content(Composer composer, int changed) {
        // When the low two change bits equal 2 and the composer allows skipping, nothing is
        // redrawn and the group is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1483113806, changed, -1, "com.dalrera.android.services.authent.ui.otp.view.code.ComposableSingletons$EnterOtpCodeContentKt.lambda$1483113806.<anonymous> (EnterOtpCodeContent.kt:177)");
            }

            // Only the text and its style are set; the other optional arguments are left as null,
            // zero or false.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(ResourceIds.Strings.OTP_CODE_TEXT, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AuthentUiTheme.INSTANCE.getTypography(composer, 6).getTextStyle(), composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
