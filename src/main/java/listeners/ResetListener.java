package listeners;

import com.dalrera.android.services.authent.model.ResetMedia;

/**
 * Steps of the password reset on TV.
 */
public interface ResetListener {

    void onResetRequested(ResetMedia media, String username);

    void onEmailEntered(String email);

    void onErrorMessage(String message);

    void onDismiss();
}
