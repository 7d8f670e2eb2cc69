package app.lock;

/**
 * Told by the app versioning service when the installed version differs from the last one seen.
 */
public interface VersionChangeListener {

    /**
     * @param changed true when the major or minor version changed, or no earlier version is known
     */
    void onVersionChanged(boolean changed);
}
