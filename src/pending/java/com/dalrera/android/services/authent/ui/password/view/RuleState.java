package com.dalrera.android.services.authent.ui.password.view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Whether a password rule is met; each state supplies its icon and tint from the current theme.
 */
public enum RuleState {
    Validated,
    Unvalidated;

    /**
     * Built once from values(), so entries keep declaration order: Validated, then Unvalidated.
     */
    private static final EnumEntries<RuleState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RuleState> getEntries() {
        return $ENTRIES;
    }

    /**
     * Reads theme values without emitting UI. Each branch opens a replace group with its own key,
     * so a state switch replaces the group instead of reusing its slots.
     */
    @Composable
    @ReadOnlyComposable
    public final int getIcon(@Nullable Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1520945652,
                    $changed,
                    -1,
                    "com.dalrera.android.services.authent.ui.password.view.RuleState.getIcon (PasswordRuleView.kt:74)");
        }
        int it;
        switch (this) {
            case Validated:
                $composer.startReplaceGroup(-1339887269);
                it = AuthentUiTheme.INSTANCE.getDrawables($composer, 6).getRuleValidatedIcon();
                $composer.endReplaceGroup();
                break;
            case Unvalidated:
                $composer.startReplaceGroup(-1339885283);
                it = AuthentUiTheme.INSTANCE.getDrawables($composer, 6).getRuleUnvalidatedIcon();
                $composer.endReplaceGroup();
                break;
            // Unreachable with two constants; the group is still opened and closed before throwing
            // so group nesting stays balanced.
            default:
                $composer.startReplaceGroup(-1339888997);
                $composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return it;
    }

    @Composable
    @ReadOnlyComposable
    public final long getTint(@Nullable Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1961849666,
                    $changed,
                    -1,
                    "com.dalrera.android.services.authent.ui.password.view.RuleState.getTint (PasswordRuleView.kt:67)");
        }
        long it;
        switch (this) {
            case Validated:
                $composer.startReplaceGroup(153117565);
                it = AuthentUiTheme.INSTANCE.getColors($composer, 6).getRuleValidatedTint();
                $composer.endReplaceGroup();
                break;
            case Unvalidated:
                $composer.startReplaceGroup(153120135);
                // Unvalidated tint comes from the Material color scheme's onSurface, not from
                // AuthentUiTheme.
                it = MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getOnSurface_0d7_KjU();
                $composer.endReplaceGroup();
                break;
            default:
                $composer.startReplaceGroup(153115863);
                $composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return it;
    }
}
