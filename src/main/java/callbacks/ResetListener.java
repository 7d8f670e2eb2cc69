/*
 * Groups reset callbacks: onPinEntered takes a non-null PIN, onResetRequested a non-null email and
 * ResetMedia, and the other seven take no arguments.
 */
package callbacks;

import com.dalrera.android.services.authent.model.ResetMedia;

import annotations.NotNull;

public interface ResetListener {

    void onPinEntered(@NotNull String pin);

    void onReset();

    void onConfirm();

    void onClose();

    void onRetry();

    void onCancel();

    void onResetRequested(@NotNull String email, @NotNull ResetMedia media);

    void onSkip();

    void onRegister();
}
