package app.lock

/**
 * Reads one remote configuration value from the cache of a [PropertyStore].
 */
object ConfigReader {

    /** The cached value of [key], or null when none is set or there is no store. */
    @JvmStatic
    fun read(repository: PropertyStore?, key: String): String? =
        repository?.getCurrentConfigurationFromCache(key, null, null)
}
