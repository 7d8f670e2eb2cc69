/*
 * Callback that receives the text of a clicked label; marked immutable for Compose.
 */
package com.dalrera.android.services.privacy.ui;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public interface LabelListener {
    void onLabelClick(@NotNull String clickedLabel);
}
