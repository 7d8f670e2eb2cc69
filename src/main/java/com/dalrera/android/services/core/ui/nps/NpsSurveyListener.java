/*
 * Callback pair a survey uses to report dismissal or a chosen score with its message.
 */
package com.dalrera.android.services.core.ui.nps;

import org.jetbrains.annotations.NotNull;

public interface NpsSurveyListener {
    void onDismiss();

    void onScoreSubmitted(int score, @NotNull String message);
}
