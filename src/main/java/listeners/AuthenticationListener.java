package listeners;

/**
 * Credentials and accounts handed to the TV authentication host.
 */
public interface AuthenticationListener {

    /**
     * Callback of a login whose account type the host has to find.
     */
    interface AuthType {
    }

    void onCredentialsSubmitted(String username, String password);

    void onCredentialsSubmittedWithOptions(String username, String password);

    void onAccountCreated(String username, String password, String accountType);

    void onAccountSelected(String username, String accountType);

    void onAuthenticateWithoutType(String username, String password, AuthType authType);
}
