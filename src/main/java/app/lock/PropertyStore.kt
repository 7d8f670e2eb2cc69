package app.lock

import com.dalrera.android.services.common.api.data.Configuration
import kotlinx.coroutines.flow.Flow

/** Remote configuration values, read from the store, its cache or the defaults. */
interface PropertyStore {

    suspend fun loadGroupConfigurationStatValue(): String?

    suspend fun loadConfigurationList(): List<Configuration>

    suspend fun loadConfigurationValue(key: String, defaultValue: String?): String?

    fun getCurrentConfigurationFromCache(key: String, name: String?, default: String?): String?

    fun observeConfigurationValue(configurationName: String, key: String, defaultValue: String?): Flow<String?>

    fun observeConfigurationList(): Flow<List<Configuration>>

    fun observeConfigurationValueForKey(key: String, defaultValue: String?): Flow<String?>
}
