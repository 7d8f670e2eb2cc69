package app.token;

/**
 * A token handed out by an {@link app.appcheck.AppCheckProvider} and passed to its listeners.
 */
public abstract class AppCheckToken {
}
