package com.dalrera.android.services.authent.ui.view;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme;

import kotlin.Unit;

public final class AuthentUiDividerKt {

    /**
     * $default bits 1, 2 and 4 mark modifier, color and thickness as omitted; they then become
     * Modifier.Companion and the theme's divider color and thickness.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void
    AuthentUiDivider(@Nullable Modifier modifier,
            long color,
            float thickness,
            @Nullable Composer $composer,
            int $changed,
            int $default) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-2061877210);

        int modifierDefault = $default & 1;
        if (modifierDefault != 0) {
            // An omitted modifier is flagged 6 (static), as Modifier.Companion is a constant.
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        }

        if (($changed & 0x30) == 0) {
            // Color state sits in bits 4–6: 32 means changed, 16 unchanged; a defaulted color is
            // not compared.
            $dirty |= ($default & 2) == 0 && composer.changed(color) ? 32 : 16;
        }

        if (($changed & 0x180) == 0) {
            $dirty |= ($default & 4) == 0 && composer.changed(thickness) ? 256 : 128;
        }

        Modifier modifier$iv;
        // 146 (0x92) under mask 0x93 means all three arguments unchanged and bit 0 clear, so the
        // body may be skipped.
        if (($dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier$iv = modifier;
        } else {
            composer.startDefaults();
            // Bit 0 is set by a restart; unless defaults were invalidated, the values passed in
            // are kept rather than recomputed.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if (($default & 2) != 0) {
                    // -113 is ~0x70 and -897 is ~0x380: defaulted color and thickness drop their
                    // change state.
                    $dirty = $dirty & -113;
                }
                if (($default & 4) != 0) {
                    $dirty = $dirty & -897;
                }
                modifier$iv = modifier;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (($default & 2) != 0) {
                    color = AuthentUiTheme.INSTANCE.getColors(composer, 6).getDividerColor();
                    $dirty = $dirty & -113;
                }
                if (($default & 4) != 0) {
                    thickness = AuthentUiTheme.INSTANCE.getDimens(composer, 6).getDividerThickness();
                    $dirty = $dirty & -897;
                    modifier$iv = modifier;
                } else {
                    modifier$iv = modifier;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2061877210,
                        $dirty,
                        -1,
                        "com.dalrera.android.services.authent.ui.view.AuthentUiDivider (AuthentUiDivider.kt:14)");
            }
            // Reorders the changed flags to HorizontalDivider's (modifier, thickness, color) order
            DividerKt.HorizontalDivider_9IZ8Weo(modifier$iv,
                    thickness,
                    color,
                    composer,
                    $dirty & 0xe | $dirty >> 3 & 0x70 | $dirty << 3 & 0x380,
                    0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // Null when nothing can restart; otherwise the resolved arguments, defaults applied, are
        // captured for the restart.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier scopeModifier = modifier$iv;
            long scopeColor = color;
            float scopeThickness = thickness;
            endRestartGroup.updateScope((scopeComposer, i5) -> {
                return updateAuthentUiDivider(scopeModifier, scopeColor, scopeThickness, $changed, $default, scopeComposer, (int) i5);
            });
        }
    }

    private static final Unit updateAuthentUiDivider(Modifier modifier,
            long color,
            float thickness,
            int $changed,
            int $default,
            Composer $composer,
            int $changed2) {
        // ORing in 1 makes the restarted call take the keep-values path in the defaults block.
        AuthentUiDivider(modifier, color, thickness, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);

        return Unit.INSTANCE;
    }
}
