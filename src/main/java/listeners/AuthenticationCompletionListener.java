package listeners;

/**
 * Told once an account is signed in.
 */
public interface AuthenticationCompletionListener {

    void onAuthenticationCompleted(String username, String authToken, String accountType);
}
