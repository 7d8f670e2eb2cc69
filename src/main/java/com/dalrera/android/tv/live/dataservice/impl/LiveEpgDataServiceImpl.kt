/*
 * Serves electronic program guide data for channels from a local SQLite database. That database is
 * replaced whole by a downloaded, unzipped file when a remote version check calls for it. Most
 * reads first call updateEpg(false). That goes through updateEpgWithMode, a double-checked Mutex
 * section, updateEpgDatabaseWhenVersionChanged, getEpgVersion, shouldUpdateDatabase,
 * downloadEpgDbFile and createRoomDataBaseFromFile. Two LiveUpdateStatus objects, one for the
 * version web service and one for the database file, share the lastUpdate DAO and gate when the
 * network is tried again. The last applied EpgVersion is kept as JSON in a key-value store, and
 * its urlImage is given to every program mapping.
 */
package com.dalrera.android.tv.live.dataservice.impl

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.live.database.LiveDatabase
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.ProgramDataService
import com.dalrera.android.tv.live.dataservice.impl.model.EpgVersion
import com.dalrera.android.tv.live.model.Program
import com.dalrera.android.tv.live.sqlite.EpgSQLiteDatabaseProvider
import com.dalrera.android.tv.live.utils.EpgFileTools
import com.dalrera.android.tv.live.utils.LiveUpdateStatus
import com.dalrera.android.tv.live.ws.epg.LiveEpgWsProvider
import app.common.KeyValueStoreRegistry
import app.diagnostics2.EventLogger
import entity.ProgramEntity
import app.connection.LiveError
import app.network.json.JsonConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import livedata.postIfChanged
import okhttp3.ResponseBody
import org.slf4j.LoggerFactory
import resources.ResourceIds
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.Calendar

/**
 * Implementation of [ProgramDataService]
 *
 * @param context A context.
 * @param config Configuration of EPG data service
 * @param callback Callback for reporting
 * @param withInitialUpdate Indicates if a EPG initial loading should be launched.
 * Default value is true
 * @param dispatcherIO Optional Dispatcher.IO for [Channel]' [Flow], [LiveData]s and/or [suspend] usage.
 */
internal class LiveEpgDataServiceImpl(
    private val context: Context,
    config: LiveDataServiceConfig,
    private val callback: LiveDataService,
    withInitialUpdate: Boolean = true,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : ProgramDataService {

    companion object {
        private val LOG = LoggerFactory.getLogger(LiveEpgDataServiceImpl::class.java)

        /**
         * Spaces out retries in isEpgDatabaseUpdateRequired: a missing record, a missing file or a
         * forced status only asks for an update once the last web-service attempt is more than
         * 60,000 ms old.
         */
        private const val UPDATE_THRESHOLD_MS: Long = 60_000L // don't update less than 60s

        private const val REFRESH_INTERVAL_MS: Long = 60_000L
        private const val EPG_VERSION_KEY = "epg_version"
        private const val EPG_DATABASE_KEY = "epg_database"
        /**
         * PREFS_NAME and PREFS_KEY locate the JSON of the last installed EpgVersion; clearCache
         * removes the whole PREFS_NAME store.
         */
        private const val PREFS_NAME = "dalrera_live_epg"
        private const val PREFS_KEY = "pks.epg"

        /**
         * Keeps today's date and sets the local time to 05:00:00.000, so before 05:00 the result
         * lies ahead: at 03:00 it returns two hours later on the same date.
         */
        fun getTodayFiveAmMillis(): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 5)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

    }

    /**
     * Wall-clock time of the last post to programsWithOptaId; 0 means nothing was loaded since
     * construction.
     */
    private var lastUpdateMs: Long = 0

    private val database = LiveDatabase.get(context)


    private val epgWsService = LiveEpgWsProvider(config, callback)

    private val guideFilters = MutableLiveData<List<String>>()

    /**
     * Built on first use, passing the web-service provider's cdnName.
     */
    private val programDao: EpgSQLiteDatabaseProvider by lazy {
        createProgramDao()
    }

    private fun createProgramDao(): EpgSQLiteDatabaseProvider {
        return EpgSQLiteDatabaseProvider(context, callback, epgWsService.cdnName)
    }

    /**
     * Status of the version web-service call, stored in the lastUpdate DAO under EPG_VERSION_KEY
     * with the configured failure duration.
     */
    private val epgVersionCache =
        LiveUpdateStatus(database.lastUpdateDao(), EPG_VERSION_KEY, config.failureDurationMillis)


    /**
     * Status of the downloaded database file, stored under EPG_DATABASE_KEY; getLastUpdateTime and
     * the optaId reload check read this same key.
     */
    private val epgDatabaseCache =
        LiveUpdateStatus(database.lastUpdateDao(), EPG_DATABASE_KEY, config.failureDurationMillis)

    /**
     * FORCE_UPDATE comes from updateEpg(true) and FORCE_CHECK_NEW_VERSION from refreshEpg;
     * updateEpgWithMode turns both into force = true.
     */
    internal enum class EpgUpdateMode {
        ONLY_IF_OUT_OF_DATE,
        FORCE_CHECK_NEW_VERSION,
        FORCE_UPDATE
    }

    /**
     * Default guide filter names from resources, shown when the database holds no categories.
     */
    private val filterNames by lazy {
        context.resources.getStringArray(ResourceIds.Animation2.defaultGuideFilters)
    }

    private val programsWithOptaId = MutableLiveData<List<Program>>()

    /**
     * Starts the first update in a new background scope, so construction does not wait for the
     * network.
     */
    init {
        if (withInitialUpdate) {
            // update EPG version and check filesEpg db files
            CoroutineScope(dispatcherIO).launch {
                updateEpg(false)
            }
        }
    }

    /**
     * Serializes updates so only one coroutine checks the version and replaces the database at a
     * time.
     */
    private val mutex = Mutex()

    internal fun accessCurrentEpgVersion(): EpgVersion? = getCurrentEpgVersion()

    internal fun accessProgramDao(): EpgSQLiteDatabaseProvider = programDao

    internal suspend fun accessEpgVersion(): DataResult<EpgVersion, DataError<LiveError>> = getEpgVersion()

    internal suspend fun accessDownloadEpgDbFile(epgVersion: EpgVersion): DataResult<Unit, DataError<LiveError>> = downloadEpgDbFile(epgVersion)

    /**
     * Returns null when nothing is stored, i.e. before the first successful install or after
     * clearCache.
     */
    private fun getCurrentEpgVersion(): EpgVersion? {
        return KeyValueStoreRegistry.getInstance(context)
            .getString(PREFS_NAME, PREFS_KEY, null)
            ?.let {
                JsonConfig.json.decodeFromString(EpgVersion.serializer(), it)
            }
    }

    /**
     * Each entity gets the stored image URL base, or null when no version is stored.
     */
    private fun List<ProgramEntity>.toPrograms(epgVersion: EpgVersion?) =
        map { it.toProgram(epgVersion?.urlImage) }

    /**
     * NonCancellable makes all four steps run even if the caller is cancelled midway, so the
     * stored version, both statuses and the database file are cleared together.
     */
    override suspend fun clearCache() {
        withContext(NonCancellable) {
            KeyValueStoreRegistry.getInstance(context).remove(PREFS_NAME, true)
            epgVersionCache.resetUpdateStatus()
            epgDatabaseCache.resetUpdateStatus()
            programDao.deleteDatabase()
        }
    }

    /**
     * Null when no database record exists for EPG_DATABASE_KEY.
     */
    override suspend fun getLastUpdateTime(): Long? {
        return database.lastUpdateDao().getLastUpdateByFeature(EPG_DATABASE_KEY)?.lastUpdateTime
    }

    override fun getLastUpdateLiveData(): LiveData<Long?> {
        return database.lastUpdateDao().getLastUpdateByFeatureLiveData(EPG_DATABASE_KEY)
            .map {
                it?.lastUpdateTime
            }
    }

    /**
     * The update result is ignored, so the query runs on whatever database is present even when
     * the update failed.
     */
    override suspend fun getProgramsAtForChannels(channelIds: List<String>, dateMs: Long): List<Program> {
        updateEpg(false)
        val epgVersion = getCurrentEpgVersion()
        return programDao.getProgramsForChannelsByDate(channelIds, dateMs)
            .toPrograms(epgVersion)
    }

    override suspend fun getProgramAt(channelId: String, dateMs: Long): Program? = withContext(dispatcherIO) {
        updateEpg(false)
        val epgVersion = getCurrentEpgVersion()
        return@withContext programDao.getProgramAtDate(channelId, dateMs)?.toProgram(epgVersion?.urlImage)
    }

    override suspend fun getNowProgramsForChannels(channelIds: List<String>, updateFirst: Boolean): List<Program> {
        if (updateFirst) {
            updateEpg(false)
        }
        val epgVersion = getCurrentEpgVersion()
        // Uses the current time at query time, after any update has finished.
        return programDao.getProgramsForChannelsByDate(channelIds, System.currentTimeMillis())
            .toPrograms(epgVersion)
    }

    override suspend fun getNowProgram(channelId: String, updateFirst: Boolean): Program? =
        withContext(dispatcherIO) {
            if (updateFirst) {
                updateEpg(false)
            }
            return@withContext programDao.getProgramAtDate(channelId, System.currentTimeMillis())?.toProgram(
                getCurrentEpgVersion()?.urlImage
            )
        }

    /**
     * Returns the end of the latest program in the local database, not the time of the last
     * download.
     */
    override suspend fun getCachedLastUpdateTime(): Long? {
        return programDao.getLastProgramEndDateMs()
    }

    override suspend fun getProgramsForChannel(channelId: String, fromDateMs: Long, limit: Int, offset: Int): List<Program> = withContext(dispatcherIO) {
        updateEpg(false)
        val epgVersion = getCurrentEpgVersion()
        return@withContext programDao.getProgramsWithPreviousAndNext(channelId, fromDateMs, limit, offset)
            .toPrograms(epgVersion)
    }

    /**
     * Passes the two bounds to the DAO as given.
     */
    override suspend fun getProgramsInRange(channelId: String, firstDateMs: Long, lastDateMs: Long): List<Program> = withContext(dispatcherIO) {
        updateEpg(false)
        val epgVersion = getCurrentEpgVersion()
        return@withContext programDao.getProgramsBetweenDates(channelId, firstDateMs, lastDateMs)
            .toPrograms(epgVersion)
    }

    /**
     * Same paging inputs as getProgramsForChannel but uses the DAO's prime-time query.
     */
    override suspend fun getProgramsPage(channelId: String, fromDateMs: Long, limit: Int, offset: Int): List<Program> = withContext(dispatcherIO) {
        updateEpg(false)
        val epgVersion = getCurrentEpgVersion()
        return@withContext programDao.getPrimeTime1ProgramsWithPreviousAndNext(channelId, fromDateMs, limit, offset)
            .toPrograms(epgVersion)
    }


    /**
     * Returns the shared LiveData at once; the launched coroutine fills it later with the database
     * categories, or with filterNames when there are none, and postIfChanged skips equal lists.
     */
    override fun getChannelIdsLiveData(): LiveData<List<String>> {
        CoroutineScope(dispatcherIO).launch {
            updateEpg(false)
            val categories = programDao.getAllCategories().let {
                if (it.isEmpty()) {
                    filterNames.toList()
                } else {
                    it
                }
            }
            guideFilters.postIfChanged(categories)
        }
        return guideFilters
    }


    /**
     * Looks programs up by channelId and channelName only; no date is passed to the DAO.
     */
    override suspend fun getProgramsForChannelAndDate(channelId: String, channelName: String): List<Program> = withContext(dispatcherIO) {
        updateEpg(false)
        val epgVersion = getCurrentEpgVersion()
        return@withContext programDao.getProgramsByPlurimediaIdAndChannelEpgId(channelId, channelName)
            .toPrograms(epgVersion)
    }

    override suspend fun updateEpg(force: Boolean): DataResult<Unit, DataError<LiveError>> {
        return updateEpgWithMode(if (force) EpgUpdateMode.FORCE_UPDATE else EpgUpdateMode.ONLY_IF_OUT_OF_DATE)
    }

    override suspend fun refreshEpg(): DataResult<Unit, DataError<LiveError>> {
        return updateEpgWithMode(EpgUpdateMode.FORCE_CHECK_NEW_VERSION)
    }

    /**
     * Runs the prime-time query for several channels at dateMs after the usual non-forced update.
     */
    override suspend fun getProgramsForChannels(channelIds: List<String>, dateMs: Long): List<Program> {
        updateEpg(false)
        val epgVersion = getCurrentEpgVersion()
        return programDao.getPrimeTime1ProgramsForChannels(channelIds, dateMs)
            .toPrograms(epgVersion)
    }

    /**
     * Each call launches a reload into one shared LiveData, whatever the programWithOptaId value.
     */
    override fun getProgramsLiveData(programWithOptaId: Boolean): LiveData<List<Program>> {
        CoroutineScope(dispatcherIO).launch {
            updateProgramsWithOptaId(programWithOptaId)
        }

        return programsWithOptaId
    }


    /**
     * Fast path without the lock: Success is returned when no update is due and no database
     * download is marked in progress. A running download sends callers to the lock, so they wait
     * and then read the new data.
     */
    private suspend fun updateEpgWithMode(mode: EpgUpdateMode): DataResult<Unit, DataError<LiveError>> = withContext(dispatcherIO) {
        val force = mode == EpgUpdateMode.FORCE_UPDATE || mode == EpgUpdateMode.FORCE_CHECK_NEW_VERSION
        if (!isEpgUpdateRequired(force) && !epgDatabaseCache.isInProgress()) {
            return@withContext DataResult.Success(Unit)
        }

        try {
            // Re-checks inside the lock because another coroutine may have finished the update
            // while this one waited.
            mutex.withLock {
                // check in lock if still necessary
                if (isEpgUpdateRequired(force)) {
                    // NonCancellable lets a started version check and download run to its end, so
                    // a cancelled caller does not leave the file or the statuses half-updated.
                    withContext(NonCancellable) {
                        updateEpgDatabaseWhenVersionChanged(force, mode)
                    }
                } else {
                    DataResult.Success(Unit)
                }
            }
        } catch (ex: Exception) {
            // Cancellation is not reported, but it still yields the same Failure instead of being
            // rethrown.
            if (ex !is CancellationException) {
                EventLogger.sendError(callback.getRepository(), context.getString(ResourceIds.Plurals.epgUpdateError), e = ex)
            }
            DataResult.Failure(DataError.AppError(LiveError.GenericError("exception")))
        }
    }

    /**
     * Load EPG data for Programs with optaId for the day starting today at 5:00AM.
     * The DB is queried again only if nothing was loaded yet, if the loaded data is older
     * than today at 5:00AM or if the EPG database was updated since the last load.
     * The LiveData is only updated if the result from DAO is different of the cached one.
     * The update occurs after EPG version update.
     */
    private suspend fun updateProgramsWithOptaId(programWithOptaId: Boolean) {
        updateEpg(false)

        val requireUpdateValue = getTodayFiveAmMillis()

        var needToUpdateLiveData = true
        // Reload is skipped only if a value exists, lastUpdateMs is non-zero and at or after
        // today's 05:00, and the database record is not newer. Loaded at 06:00 with a record at
        // 04:00 skips; a record at 07:00 reloads; before 05:00 every call reloads.
        if (programsWithOptaId.value != null && lastUpdateMs != 0L && lastUpdateMs >= requireUpdateValue) {
            val lastUpdate = database.lastUpdateDao().getLastUpdateByFeature(EPG_DATABASE_KEY)
            if (lastUpdate != null && lastUpdateMs < lastUpdate.lastUpdateTime) {
                needToUpdateLiveData = true
            } else {
                needToUpdateLiveData = false
            }
        }

        if (!needToUpdateLiveData) {
            // We have already loaded DB data and there is no update since then
            return
        }
        val epgVersion = getCurrentEpgVersion()

        // Window is today 05:00 plus 86,400,000 ms, one full day.
        val programsForCurrentDate = programDao.getProgramsWithOptaId(
            programWithOptaId,
            requireUpdateValue,
            requireUpdateValue + 86_400_000L
        ).toPrograms(epgVersion)

        // lastUpdateMs only moves when a different list is posted; an equal result leaves it
        // unchanged.
        if (programsWithOptaId.value != programsForCurrentDate) {
            programsWithOptaId.postValue(programsForCurrentDate)
            lastUpdateMs = System.currentTimeMillis()
        }
    }

    /**
     * Get the current EpgVersion and download the EPG db file if the local one is not up to date
     * @return due to failure/success
     */
    private suspend fun updateEpgDatabaseWhenVersionChanged(
        force: Boolean,
        @Suppress("UNUSED_PARAMETER") mode: EpgUpdateMode
    ): DataResult<Unit, DataError<LiveError>> = withContext(dispatcherIO) {
        // The version web service is called only when forced, when its status says it is due, or
        // when the database needs an update. Otherwise both statuses are closed with no network call.
        val databaseUpdateRequired = isEpgDatabaseUpdateRequired()
        // The web service is called when forced, when the version status is due, or when the
        // database itself is due.
        if (force || epgVersionCache.isWsUpdateRequired() || databaseUpdateRequired) {
            when (val epgVersionResult = getEpgVersion()) {
                is DataResult.Success -> {
                    try {
                        // databaseUpdateRequired counts as force here, so a missing or forced
                        // database is downloaded again even if the remote version equals the
                        // stored one.
                        if (shouldUpdateDatabase(epgVersionResult, force || databaseUpdateRequired)) {
                            downloadEpgDbFile(epgVersionResult.result)
                        } else {
                            // The versions match, so both statuses are closed without a download.
                            epgVersionCache.markUpdateFinished()
                            epgDatabaseCache.markUpdateFinished()
                            DataResult.Success(Unit)
                        }
                    } catch (ex: Exception) {
                        if (ex !is CancellationException) {
                            EventLogger.sendError(callback.getRepository(), context.getString(ResourceIds.Plurals.epgUpdateError), "shouldUpdateDatabase", ex)
                        }
                        // Each status gets a flag telling whether the exception was an
                        // InterruptedIOException.
                        epgVersionCache.markUpdateFinished(ex is InterruptedIOException)
                        epgDatabaseCache.markUpdateFinished(ex is InterruptedIOException)
                        DataResult.Failure(DataError.WsError(LiveError.GenericError("shouldUpdateDatabase Exception")))
                    }
                }
                is DataResult.Failure -> {
                    // UnknownHostException is only logged locally; other failures are also sent to
                    // EventLogger.
                    if (epgVersionResult.error.exception is UnknownHostException) {
                        LOG.error("updateEpgDatabaseWhenVersionChanged - probably no internet connection available. $epgVersionResult")
                    } else {
                        LOG.error("updateEpgDatabaseWhenVersionChanged - failure - $epgVersionResult")
                        EventLogger.sendError(callback.getRepository(), context.getString(ResourceIds.Plurals.epgUpdateError), "getEpgVersion", epgVersionResult.error.exception)
                    }
                    epgVersionCache.markUpdateFinished(epgVersionResult.error.exception is InterruptedIOException)
                    epgDatabaseCache.markUpdateFinished(epgVersionResult.error.exception is InterruptedIOException)
                    epgVersionResult
                }
            }
        } else {
            LOG.debug("updateEpgDatabaseWhenVersionChanged - EpgVersion not up-to-date yet, nothing to do.")
            epgVersionCache.markUpdateFinished()
            epgDatabaseCache.markUpdateFinished()
            DataResult.Success(Unit)
        }
    }

    /**
     * Determines whether the EPG database should be updated
     */
    private suspend fun shouldUpdateDatabase(epgVersionResult: DataResult.Success<EpgVersion>, force: Boolean): Boolean {
        // No database record at all means the database was never installed, and the result is true
        // whatever the versions are.
        return database.lastUpdateDao().getLastUpdateByFeature(EPG_DATABASE_KEY)?.let { lastUpdate ->
            LOG.debug("shouldUpdateDatabase(dbFileUrl=$epgVersionResult) - Last update: ${lastUpdate.lastUpdateTime}")
            // dbVersion strings are compared lexicographically; with no stored version the empty
            // string makes any non-empty remote version newer, e.g. remote "b2" against local "b1"
            // downloads.
            if (force || epgVersionResult.result.dbVersion > (getCurrentEpgVersion()?.dbVersion ?: "")) {
                //lastUpdateTime > dao.lastUpdateTime or force -> update DB
                if (force) {
                    LOG.debug("shouldUpdateDatabase(dbFileUrl=$epgVersionResult) - Last update ${lastUpdate.lastUpdateTime}, local version not up-to-date, forcing update...")
                } else {
                    LOG.debug("shouldUpdateDatabase(dbFileUrl=$epgVersionResult) - Last update ${lastUpdate.lastUpdateTime}, local version not up-to-date, updating...")
                }
                true
            } else {
                //lastUpdateTime == dao.lastUpdateTime -> NO update DB
                LOG.debug("shouldUpdateDatabase(dbFileUrl=$epgVersionResult) - Local EPG is up to date, nothing to do")
                false
            }
        } ?: kotlin.run {
            LOG.debug("shouldUpdateDatabase(dbFileUrl=$epgVersionResult) - No EPG db found, forcing update...")
            // If not updated ever, we need to update now
            true
        }
    }


    private suspend fun downloadEpgDbFile(epgVersion: EpgVersion): DataResult<Unit, DataError<LiveError>> {
        // Marks the database status in progress before the download, which sends other callers in
        // updateEpgWithMode to the lock to wait.
        epgDatabaseCache.markInProgress()

        return when (val dbFileResult = epgWsService.downloadDb(epgVersion.url)) {
            is DataResult.Success -> {
                createRoomDataBaseFromFile(dbFileResult.result, epgVersion)
            }
            is DataResult.Failure -> {
                // Here both InterruptedIOException and UnknownHostException set the flag, while
                // getEpgVersion sets it only for UnknownHostException.
                val isTimeOutException = (dbFileResult.error.exception is InterruptedIOException || dbFileResult.error.exception is UnknownHostException)
                epgDatabaseCache.markUpdateFinished(isTimeOutException)
                dbFileResult
            }
        }
    }


    /**
     * Write [ResponseBody] to file and try to create a Room database
     * using  [createFromFile]
     */
    private suspend fun createRoomDataBaseFromFile(
        body: ResponseBody,
        epgVersion: EpgVersion
    ): DataResult<Unit, DataError<LiveError>> {
        var databaseCreated = false
        // When the write and unzip yield null, no database is created and the failure branch below
        // runs.
        EpgFileTools.writeResponseBodyToDiskAndUnzip(context, body, callback.getRepository())?.let {
            EventLogger.sendEvent(callback.getRepository(), "data_${epgWsService.cdnName}_epg_version_v1", "file", map = mapOf("url" to epgVersion.url))
            // After a successful create, getChannelIdsLiveData is called to post the new
            // categories from a separate coroutine.
            databaseCreated = programDao.createFromFile(it)
            // get the categories
            getChannelIdsLiveData()
        }

        return if (!databaseCreated) {
            epgDatabaseCache.markUpdateFinished()
            DataResult.Failure<DataError<LiveError>>(
                DataError.WsError(
                    LiveError.GenericError("createRoomDataBaseFromFile() - failed")
                )
            )
        } else {
            // The version is stored only after the file was installed, so its urlImage and
            // dbVersion describe the database in use.
            KeyValueStoreRegistry.getInstance(context)
                .putNullableString(PREFS_NAME, PREFS_KEY, JsonConfig.json.encodeToString(EpgVersion.serializer(), epgVersion))
            // Records a successful update, closing the in-progress mark set in downloadEpgDbFile.
            epgDatabaseCache.recordUpdate()

            DataResult.Success(Unit)
        }
    }

    /**
     * Call EpgVersion WS and return DataResult.Failure or the epgVersion
     * @return a DataResult containing EpgVersion and DataError<LiveError> in case of failure
     */
    private suspend fun getEpgVersion(): DataResult<EpgVersion, DataError<LiveError>> {
        // Marks the version status in progress; every branch below closes or records it.
        epgVersionCache.markInProgress()

        return when (val epgVersionDataResult = epgWsService.getEpgVersion()) {
            is DataResult.Failure -> {
                epgVersionCache.markUpdateFinished(epgVersionDataResult.error.exception is UnknownHostException)
                epgVersionDataResult
            }
            is DataResult.Success -> {
                // A response that cannot be turned into an EpgVersion yields an "invalid_data"
                // AppError.
                val epgVersion = epgVersionDataResult.result.toEpgVersion()
                if (epgVersion == null) {
                    epgVersionCache.markUpdateFinished()
                    DataResult.Failure(DataError.AppError(LiveError.GenericError("invalid_data")))
                } else {
                    epgVersionCache.recordUpdate()
                    DataResult.Success(epgVersion)
                }
            }
        }
    }

    /**
     * Checks in order: force, then the version status, then the database checks, which query the
     * DAO and the file system.
     */
    private suspend fun isEpgUpdateRequired(force: Boolean): Boolean {
        return if (force) {
            true
        } else if (epgVersionCache.isWsUpdateRequired()) {
            true
        } else {
            isEpgDatabaseUpdateRequired()
        }
    }

    private suspend fun isEpgDatabaseUpdateRequired(): Boolean {
        // With no record and a last attempt 90,000 ms ago this returns true; at 30,000 ms it goes
        // on to the file check.
        val lastUpdate = database.lastUpdateDao().getLastUpdateByFeature(EPG_DATABASE_KEY)
        if (lastUpdate == null) {
            if (epgDatabaseCache.getDurationSinceLastWsAttemptMs() > UPDATE_THRESHOLD_MS) {
                return true
            }
        }

        // A missing database file asks for an update under the same 60,000 ms spacing as a missing
        // record.
        if (!programDao.hasDatabaseFile()) {
            if (epgDatabaseCache.getDurationSinceLastWsAttemptMs() > UPDATE_THRESHOLD_MS) {
                return true
            }
        }

        // A forced database status still waits for the threshold: 45,000 ms after the last attempt
        // this returns false.
        if (epgDatabaseCache.isForceUpdate()) {
            return epgDatabaseCache.getDurationSinceLastWsAttemptMs() > UPDATE_THRESHOLD_MS
        }

        return false
    }



}
