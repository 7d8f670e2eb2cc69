/*
 * Receives a dialog's BACK or CLOSE action and requests to show a message given by string resource
 * id.
 */
package app.resources8;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

public interface DialogListener {
    void onAction(@NotNull DialogAction action);
    void showMessage(@StringRes int message);
}
