/*
 * Keeps app configuration values readable from a database obtained through a provider function and
 * from an in-memory cache. On construction, a background IO coroutine loads the stored
 * configurations and seeds the cache, but only if nothing has filled it yet. updateCacheFromWs
 * overwrites the cache unconditionally, so web-service data wins whichever load finishes first.
 * The suspend loaders query the database once, the observe functions re-subscribe whenever the
 * observed database changes, and getCurrentConfigurationFromCache answers synchronously from the
 * cache.
 */
package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.UiThread
import com.dalrera.android.services.common.api.data.Configuration
import app.lock.PropertyStore
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RemoteConfigDataServiceImpl(
    private val defaultValues: Map<String, String>?,
    private val getSunDatabaseDataServiceImpl: () -> SunDatabaseProvider
): PropertyStore {

    private var cacheData = ConfigurationCache()
    enum class CacheStatus {NOT_INITIALIZED, DB, WS}

    /**
     * Serializes cache writes, so the status check and the update in updateCacheFromDb happen as
     * one step.
     */
    private var mutex = Mutex()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            updateCacheFromDb(loadConfigurationList())
        }
    }

    private suspend fun updateCacheFromDb(configurationList: List<Configuration>) {
        mutex.withLock {
            // This check makes the database load a one-time seed: once the status is DB or WS,
            // later database data is ignored.
            if (cacheData.status == CacheStatus.NOT_INITIALIZED)
                cacheData.update(CacheStatus.DB, configurationList)
        }
    }

    suspend fun updateCacheFromWs(configurationList: List<Configuration>) {
        mutex.withLock {
            cacheData.update(CacheStatus.WS, configurationList)
        }
    }

    override suspend fun loadGroupConfigurationStatValue(): String? {
        return loadConfigurationValue("group_stat", null)
    }

    override suspend fun loadConfigurationList(): List<Configuration> {
        // A null database or DAO yields an empty list rather than an error.
        return getSunDatabaseDataServiceImpl().getDatabase()?.appConfigDao()?.getConfigurationNames()?.map { it.toConfiguration() } ?: emptyList()
    }

    override suspend fun loadConfigurationValue(
        key: String,
        defaultValue: String?
    ): String? {
        val db = getSunDatabaseDataServiceImpl().getDatabase()
        // Fallback order is the stored value, then the defaultValues entry, then the argument. For
        // example, with no row and no map entry for "group_stat", the caller's default comes back.
        return db?.appConfigDao()?.getConfigurationValueByKey(key) ?: defaultValues?.get(key) ?: defaultValue
    }


    /**
     * Before the cache is seeded, the cache is skipped, and lookups go straight to defaultValues
     * and then to default.
     */
    @UiThread
    override fun getCurrentConfigurationFromCache(key: String, name: String?, default: String?): String? = runBlocking {
            (if (cacheData.status == CacheStatus.NOT_INITIALIZED) null else cacheData)?.getValue(key, name) ?: defaultValues?.get(key) ?: default
        }

    /**
     * flatMapLatest drops the previous DAO subscription whenever a new database is emitted. A null
     * database or DAO emits the fallback value once.
     */
    @UiThread
    override fun observeConfigurationValue(configurationName: String, key: String, defaultValue: String?): Flow<String?> = getSunDatabaseDataServiceImpl().observeDatabase().flatMapLatest { database ->
        database?.appConfigDao()?.observeConfigurationValueByNameAndKey(configurationName, key)
            ?.map { it ?: defaultValues?.get(key) ?: defaultValue }
            ?: flowOf(defaultValues?.get(key) ?: defaultValue)
    }

    @UiThread
    override fun observeConfigurationList(): Flow<List<Configuration>> = getSunDatabaseDataServiceImpl().observeDatabase().flatMapLatest { database ->
        database?.appConfigDao()?.observeConfigurationNames()
            ?.map { list -> list.map { it.toConfiguration() } }
            ?: flowOf(emptyList())
    }

    @UiThread
    override fun observeConfigurationValueForKey(key: String, defaultValue: String?): Flow<String?> = getSunDatabaseDataServiceImpl().observeDatabase().flatMapLatest { database ->
        database?.appConfigDao()?.observeConfigurationValueByKey(key)
            ?.map { it ?: defaultValues?.get(key) ?: defaultValue }
            ?: flowOf(defaultValues?.get(key) ?: defaultValue)
    }

    private class ConfigurationCache {
        var status: CacheStatus = CacheStatus.NOT_INITIALIZED
        private var configurations: CopyOnWriteArrayList<Configuration> = CopyOnWriteArrayList()
        fun getValue(key: String, name: String? = null): String? {

            if (name != null) {
                // With a name, only the configuration with that name is searched, so an unknown
                // name gives null.
                return configurations.find { it.name == name }?.entryList?.find { it.key == key }?.value
            } else {
                // Without a configuration name, the first configuration holding a value for the key wins
                return configurations.firstNotNullOfOrNull {
                    it.entryList?.find { it.key == key }?.value
                }
            }
        }

        fun update(status: CacheStatus, list: List<Configuration>) {
            this.status = status
            // The list is copied, so later changes to the caller's list do not reach the cache.
            this.configurations = CopyOnWriteArrayList(list)
        }

    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RemoteConfigDataServiceImpl::class.java)
    }
}
