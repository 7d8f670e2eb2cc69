package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.room.withTransaction
import app.common.AppSettings
import app.database.entity.IdentityEntity
import app.service.ServiceListener
import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.repository.IdentityRepository
import com.dalrera.android.services.core.database.dao.IdentityDao
import com.dalrera.android.services.core.ws.model.IdentityWsModel
import com.google.gson.GsonBuilder
import converter2.WsModelConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

/**
 * This class is responsible for managing Identity business cases
 */
class IdentityDataServiceImpl(
    /**
     * Application settings
     */
    val dalreraApplicationSettings: AppSettings,
    /**
     * Room database provider
     */
    private val getSunDatabaseDataServiceImpl: () -> SunDatabaseProvider,
    /**
     * Optional coroutine dispatcher. Default is Dispatchers.IO
     */
    internal val dispatcherIO: CoroutineContext = Dispatchers.IO
) : IdentityRepository {

    internal var observer: ServiceListener? = null

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(IdentityDataServiceImpl::class.java)

        @WorkerThread
        private fun toJson(list: List<Identity>): String {
            return list.let {
                val gson = GsonBuilder().create()
                // Each Identity is wrapped in IdentityWsModel before serialisation, so the JSON
                // follows the WS model's fields. A null result from Gson falls back to an empty
                // string.
                gson.toJson(list.map { item: Identity ->
                    IdentityWsModel(
                        item
                    )
                }) ?: ""
            }
        }
    }

    /**
     * Observe all application identities saved in database
     */
    @UiThread
    fun observeApplicationIdentities(): Flow<List<Identity>> {
        // flatMapLatest drops the previous DAO flow whenever a new database is emitted. A null
        // database yields a single empty list instead of ending the flow.
        return getSunDatabaseDataServiceImpl().observeDatabase().flatMapLatest {
            flow {
                emitAll(it?.identityDao()?.observePrimaryIdentities() ?: flowOf(listOf()))
            }
        }
    }

    /**
     * Observe primary identities saved in database
     */
    @UiThread
    fun observeIdentities(): Flow<List<Identity>> {
        // This follows the same switching rule as observeApplicationIdentities, but reads the
        // primary identities.
        return getSunDatabaseDataServiceImpl().observeDatabase().flatMapLatest {
            flow {
                emitAll(it?.identityDao()?.observePrimaryIdentities() ?: flowOf(listOf()))
            }
        }
    }

    /**
     * Replaces the identities stored in the database.
     *
     * @param identities Optional list of identities
     */
    suspend fun setIdentities(vararg identities: Identity) = withContext(dispatcherIO + NonCancellable) {
        // With no database available, nothing is written, and the call completes normally with a
        // null result.
        getSunDatabaseDataServiceImpl().getDatabase()?.let { sunDb ->
            try {
                sunDb.withTransaction {
                    setIdentityTransaction(sunDb.identityDao(), *identities)
                }
            } catch (e: Exception) {
                // Transaction failures are ignored
            }
        }
    }

    /**
     * Replaces the identities stored in the database.
     *
     * Executed through **transaction** of setIdentities.
     *
     * @param updateAppDao Identity DAO from SunDatabase
     * @param identity Optional list of identities
     */
    @WorkerThread
    private suspend fun setIdentityTransaction(updateAppDao: IdentityDao, vararg identity: Identity) {

        // The primary list is captured before any change so it can be compared with the result and
        // a no-op rewrite does not notify.
        val theOldDbIdentityList = updateAppDao.getPrimaryDbIdentities()
        // Category 1 rows are always cleared, so this call replaces them instead of merging. An
        // empty call just empties them.
        updateAppDao.deleteIdentitiesByCategory(1)

        if (hasIdentities(*identity)) {
            val convertIdentities =
                WsModelConverter.convertIdentities(identity)
            updateAppDao.insertDbIdentities(convertIdentities)
        }

        // Observer >> UI
        val newDbIdentityList = updateAppDao.getPrimaryDbIdentities()
        val isSame =
            IdentityEntity.areListsEqual(
                newDbIdentityList,
                theOldDbIdentityList
            )
        observer?.let { listener ->
            if (!isSame) {
                // The listener runs in its own coroutine, so a slow or throwing listener cannot
                // hold up or roll back this transaction. It is only notified when the primary list
                // actually differs.
                CoroutineScope(dispatcherIO).launch { listener.publishIdentities() }
            }
        }
    }

    /**
     * Sets the listener notified when identities change
     */
    fun setObserver(listener: ServiceListener?) {
        // Only one listener is kept. Setting a new one replaces the previous one, and null stops
        // all notifications.
        observer = listener
    }

    /**
     * When no database is available, this returns an empty list instead of null.
     */
    override suspend fun loadIdentities(): List<Identity> = withContext(dispatcherIO) {
        getSunDatabaseDataServiceImpl().getDatabase()?.identityDao()?.getPrimaryIdentities() ?: listOf()
    }

    /**
     * Secondary identities are read here, and an empty list is returned when there is no database.
     */
    override suspend fun loadStoredIdentities(): List<Identity> = withContext(dispatcherIO) {
        getSunDatabaseDataServiceImpl().getDatabase()?.identityDao()?.getSecondaryIdentities() ?: listOf()
    }

    @AnyThread
    override fun removeIdentities(vararg identity: Identity) {
        // This is fire-and-forget. The caller returns before the delete runs, and errors never
        // reach the caller.
        CoroutineScope(dispatcherIO).launch {
            deleteIdentities(*identity)
        }
    }

    @UiThread
    override fun getIdentitiesLiveData(): LiveData<List<Identity>> =
        observeApplicationIdentities().asLiveData()

    override fun clearIdentities() {
        // The scope is not tied to any lifecycle, and NonCancellable keeps the delete running to
        // completion once started.
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            getSunDatabaseDataServiceImpl().getDatabase()?.also { sunDb ->
                val updateAppDao = sunDb.identityDao()
                try {
                    sunDb.withTransaction {
                        updateAppDao.deleteAll()
                        // The listener is notified on every call, even when the table was already
                        // empty.
                        observer?.let { listener ->
                            CoroutineScope(dispatcherIO).launch { listener.publishIdentities() }
                        }
                    }
                } catch (e: Exception) {
                    // Transaction failures are ignored
                }
            }
        }
    }

    @AnyThread
    override fun updateIdentities(vararg identity: Identity) {
        CoroutineScope(dispatcherIO).launch {
            setIdentities(*identity)
        }
    }

    @UiThread
    override fun getCurrentIdLiveData(): LiveData<String> =
        observeIdentities().map { toJson(it) }.flowOn(Dispatchers.IO).asLiveData()

    @AnyThread
    override fun replaceIdentities(vararg identity: Identity) {
        CoroutineScope(dispatcherIO).launch {
            forceIdentities(*identity)
        }
    }

    @UiThread
    override fun getActiveIdentitiesLiveData(): LiveData<List<Identity>> =
        observeIdentities().asLiveData()

    @AnyThread
    override fun insertIdentities(vararg identity: Identity) {
        /**
         * Defer the DB update on background thread
         */
        CoroutineScope(Dispatchers.IO).launch {
            addIdentities(*identity)
        }
    }

    /**
     * Adds identities to the database.
     *
     * @param identities Optional list of identities
     */
    suspend fun addIdentities(vararg identities: Identity) {
        // NonCancellable lets a started write and its notification finish even if the caller is
        // cancelled. Only the dispatcher switch can still be interrupted.
        withContext(dispatcherIO + NonCancellable) {
            // Empty input skips the database entirely, so no transaction is opened and no listener
            // is called.
            if (hasIdentities(*identities)) {
                getSunDatabaseDataServiceImpl().getDatabase()?.also { sunDb ->
                    try {
                        sunDb.withTransaction {
                            applyIdentities(sunDb.identityDao(), *identities)
                        }
                    } catch (e: Exception) {
                        // Transaction failures are ignored
                    }
                }
            }
        }
    }

    /**
     * Helper that is notifying the observer when updating existing identities to new ones
     *
     * Executed through **transaction** of addIdentities.
     *
     * @param updateAppDao Identity DAO from SunDatabase
     * @param identities Optional list of identities
     */
    internal suspend fun applyIdentities(
        updateAppDao: IdentityDao,
        vararg identities: Identity
    ): ServiceListener? = withContext(dispatcherIO + NonCancellable) {
        // ADD NEW VALUES INTO DB
        val oldDbIdentityList = updateAppDao.getPrimaryDbIdentities()
        updateAppDao.insertDbIdentities(
            WsModelConverter.convertIdentities(
                identities
            )
        )
        // Observer >> UI
        val newDbIdentityList = updateAppDao.getPrimaryDbIdentities()
        // A differing primary list is what triggers the notification. Inserts that leave it
        // unchanged stay silent.
        val isSame =
            IdentityEntity.areListsEqual(
                newDbIdentityList,
                oldDbIdentityList
            )
        observer?.also { listener ->
            if (!isSame) {
                CoroutineScope(dispatcherIO).launch { listener.publishIdentities() }
            }
        }
    }

    private fun hasIdentities(vararg identities: Identity): Boolean {
        // A call with no arguments counts as "no identities". Callers use this to skip database
        // work.
        return identities.isNotEmpty()
    }

    /**
     * Deletes identities from the database.
     *
     * @param identities Optional list of identities
     */
    suspend fun deleteIdentities(vararg identities: Identity) {
        withContext(dispatcherIO + NonCancellable) {
            // Empty input returns before any database access, so deleting nothing never notifies.
            if (hasIdentities(*identities)) {
                getSunDatabaseDataServiceImpl().getDatabase()?.also { sunDb ->
                    try {
                        sunDb.withTransaction {
                            deleteIdentityTransaction(sunDb.identityDao(), *identities)
                        }
                    } catch (e: Exception) {
                        // Transaction failures are ignored
                    }
                }
            }
        }
    }

    /**
     * Helper that is deleting identities parameter.
     *
     * Executed through **transaction** of deleteIdentities.
     *
     * @param updateAppDao Identity DAO from SunDatabase
     * @param identity Optional list of identities
     */
    @WorkerThread
    internal suspend fun deleteIdentityTransaction(updateAppDao: IdentityDao, vararg identity: Identity) {
        // This check is repeated so that a direct empty call neither reads the table nor notifies.
        if (!hasIdentities(*identity)) {
            return
        }
        val theOldDbIdentityList = updateAppDao.getPrimaryDbIdentities()

        val convertIdentities =
            WsModelConverter.convertIdentities(identity)
        updateAppDao.deleteDbIdentities(convertIdentities)

        // Observer >> UI
        val newDbIdentityList = updateAppDao.getPrimaryDbIdentities()
        val isSame =
            IdentityEntity.areListsEqual(
                newDbIdentityList,
                theOldDbIdentityList
            )
        observer?.let { listener ->
            if (!isSame) {
                CoroutineScope(dispatcherIO).launch { listener.publishIdentities() }
            }
        }
    }

    /**
     * Replaces the identities stored in the database.
     *
     * Executed on IO dispatcher.
     *
     * @param identities Optional list of identities
     */
    suspend fun forceIdentities(vararg identities: Identity) = withContext(dispatcherIO + NonCancellable) {
        getSunDatabaseDataServiceImpl().getDatabase()?.let { sunDb ->
            try {
                sunDb.withTransaction {
                    forceIdentityTransaction(sunDb.identityDao(), *identities)
                }
            } catch (e: Exception) {
                // Transaction failures are ignored
            }
        }
    }

    /**
     * Replaces the identities stored in the database.
     *
     * Executed through **transaction** of forceIdentities.
     *
     * @param updateAppDao Identity DAO from SunDatabase
     * @param identity Optional list of identities
     */
    @WorkerThread
    internal suspend fun forceIdentityTransaction(updateAppDao: IdentityDao, vararg identity: Identity) {

        // Unlike setIdentityTransaction, no before/after comparison is made, so the listener is
        // notified even when the stored rows are unchanged.
        updateAppDao.deleteIdentitiesByCategory(1)

        if (hasIdentities(*identity)) {
            val convertIdentities =
                WsModelConverter.convertIdentities(identity)
            updateAppDao.insertDbIdentities(convertIdentities)
        }

        // Observer >> UI
        observer?.let { listener ->
            CoroutineScope(dispatcherIO).launch { listener.publishIdentities() }
        }
    }
}
