package app.gms

import com.dalrera.android.services.platform.interfaces.SessionStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.slf4j.LoggerFactory
import xms.platform.XmsInjectorConfig

/**
 * Implementation of the [SessionStore] based on Firebase Remote Config.
 *
 * @param xmsInjectorConfig The injector configuration
 */
class RemoteConfigService(private val xmsInjectorConfig: XmsInjectorConfig) : SessionStore {

    companion object {

        private val log = LoggerFactory.getLogger(RemoteConfigService::class.java)
    }

    /**
     * The Firebase instance is obtained on first access, not at construction.
     */
    private val remoteConfigLazy: Lazy<FirebaseRemoteConfig> = lazy {
        createRemoteConfig()
    }

    private val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value

    private fun onFetchComplete() {
    }

    private fun createRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    /**
     * Read the boolean value stored for the given feature key.
     *
     * @param feature The service feature key to read
     * @return The boolean value for this key
     */
    override operator fun contains(feature: String): Boolean {
        // This returns the flag's boolean value rather than checking whether the key exists. An
        // unknown key yields Firebase's default of false.
        return remoteConfig.getBoolean(feature)
    }

    /**
     * Fetch the remote configuration for this session. This operation is asynchronous and the listener is notified
     * with the result.
     *
     * @param remoteConfigResultListener The listener notified when the fetch succeeds or fails
     */
    override fun registerListener(remoteConfigResultListener: SessionStore.StoreListener) {

        // minimum fetch interval in seconds
        val waitSeconds = if (xmsInjectorConfig.remoteConfigDevMode) 0L else 7200L

        // Cached values younger than waitSeconds are reused without a network call. noDelay()
        // forces a fetch every time; otherwise a fetch happens at most once per 7200 s (2 hours).
        remoteConfig.fetch(waitSeconds)
            .addOnSuccessListener {
                remoteConfig.k()
                onFetchComplete()
                // The task ends in either success or failure, so the listener is notified once per
                // fetch: true here, false below.
                remoteConfigResultListener.onChanged(true)
            }
            .addOnFailureListener {
                onFetchComplete()
                remoteConfigResultListener.onChanged(false)
            }
    }

    /**
     * Get all stored entries.
     *
     * @return A map with all stored access properties
     */
    override fun getAllEntries(): Map<String, Any> {
        // The map values are FirebaseRemoteConfigValue objects, not raw strings.
        return remoteConfig.getAll()
    }

    override fun getString(feature: String): String {
        return remoteConfig.getString(feature)
    }

    /**
     * Apply the default values of the remote configuration.
     *
     * @param days The value passed on to [FirebaseRemoteConfig.setDefaultsAsync]
     */
    override fun setRetention(days: Int) {
        remoteConfig.setDefaultsAsync(
            days)
    }
}
