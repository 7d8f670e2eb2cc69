/*
 * Serves live TV channels by keeping a Room database, an in-memory channel list and a thematic
 * list in step with a remote channel web service. Most read methods first call
 * updateChannels(false), either awaited or fire-and-forget on a new Default scope. Under a mutex,
 * that call decides from the last-update row, the last failure time and a randomised cache age
 * whether to fetch. A fetch filters and checks the web service list, replaces the channel table
 * and its timestamp in one transaction, then reloads the in-memory list from the database.
 * LiveData and Flow readers observe the tables, while the FromCache readers read the in-memory
 * list under its own lock; stream and TV config calls go straight to the web service.
 */
package com.dalrera.android.tv.live.dataservice.impl

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.room.withTransaction
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.live.dataservice.ChannelDataService
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.database.LiveDatabase
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.ChannelThematic
import com.dalrera.android.tv.live.model.RestartStreams
import com.dalrera.android.tv.live.model.TimeShiftStreams
import com.dalrera.android.tv.live.model.TvConfig
import com.dalrera.android.tv.live.ws.channels.LiveChannelsWsProvider
import com.dalrera.android.tv.live.ws.channels.model.ChannelWsModel
import com.dalrera.android.tv.live.ws.channels.model.TvConfigWsModel
import entity.ChannelEntity
import entity.FavoriteChannelEntity
import entity.LastUpdateEntity
import app.connection.LiveError
import app.diagnostics2.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import livedata.postIfChanged
import org.slf4j.LoggerFactory
import resources.R
import java.net.UnknownHostException
import kotlin.random.Random

/**
 * Implements ChannelDataService; callback supplies the repository passed to EventLogger and the
 * sort key for thematics, and is also handed to the web service provider.
 */
internal class LiveChannelsDataServiceImpl(
    private val context: Context,
    private val config: LiveDataServiceConfig,
    private val callback: LiveDataService
) : ChannelDataService {

    companion object {

        private const val MAX_CHANNELS_PER_BATCH = 12
        private const val MAX_THEMATIC_GROUPS = 12

        /**
         * Time in milliseconds after which an update that failed on an unknown host is retried.
         */
        private const val MIN_UPDATE_DELAY_MS: Long = 60 * 1000 // 60sec

        /**
         * Key of the channels entry in the last update table
         */
        private const val CHANNELS_TABLE_KEY = "channels"

        /**
         * Base time in milliseconds after which the channels cache is considered outdated
         */
        private const val MAX_CACHE_AGE_MS = 1000L * 60L * 60L * 6L // 6hours

        /**
         * Bounds of the random delay added to [MAX_CACHE_AGE_MS].
         */
        private const val MIN_RANDOM_DELAY_MS = 1000L * 60L * 10L // 10min
        /**
         * Random.nextLong excludes this upper bound, so the effective cache age lies between 6h10m
         * inclusive and 6h30m exclusive, drawn again on every check.
         */
        private const val MAX_RANDOM_DELAY_MS = 1000L * 60L * 30L // 30min

        private val LOG = LoggerFactory.getLogger(LiveChannelsDataServiceImpl::class.java)
    }

    //##################################################################################################
    // # ATTRIBUTES
    //##################################################################################################

    private val allChannelsLabel = context.getString(R.string.all_channels_thematic)
    /**
     * Both labels are resolved once at construction; thematics are matched by these display
     * strings, so the favorites thematic is recognised by name equality in
     * getChannelsByThematicLiveData and the all-channels one in filterByThematic.
     */
    private val favoritesLabel = context.getString(R.string.favorite_channels_thematic)
    /**
     * Time of the last failed or empty fetch, not of the last success; -1 means no recent failure,
     * which makes the elapsed time in isChannelUpdateRequired huge so only the cache age decides.
     */
    private var lastUpdateTime = -1L
    /**
     * Set only when a fetch fails with UnknownHostException; it then lets isChannelUpdateRequired
     * fetch again once 60 seconds have passed, whatever the cache age. Cleared before every fetch
     * and by reset.
     */
    private var forceUpdate = false
    internal val database = LiveDatabase.get(context)
    /**
     * Each read calls getChannelsLiveData, so it returns a new MediatorLiveData and launches
     * another update check every time.
     */
    internal val allChannelsLiveData: LiveData<List<Channel>> get() = getChannelsLiveData()
    private val wsChannelsService = LiveChannelsWsProvider(config, callback)
    /**
     * Serialises updateChannels so concurrent triggers run one at a time; the lock is held across
     * the network call, so awaiting readers wait for it.
     */
    private val updateMutex = Mutex()
    /**
     * Guarded by synchronized on itself; filled from the database after a fetch, or lazily when
     * empty. Previous/next navigation relies on its list order, which is the order of the DAO
     * getAllChannels query.
     */
    private val allChannelsCache = mutableListOf<Channel>()
    /**
     * Replaced by every buildThematics call and used to seed new thematics LiveData before Room
     * emits.
     */
    private var thematicsCache: MutableList<ChannelThematic> = mutableListOf()

    //##################################################################################################
    // # API PUBLIC FUNCTIONS
    //##################################################################################################

    override fun getChannelThematicsLiveData(): LiveData<List<ChannelThematic>> {
        // Fire-and-forget update on an unscoped coroutine; its outcome reaches this LiveData only
        // through the database observation below.
        CoroutineScope(Dispatchers.Default).launch { updateChannels(false) }
        val result = MediatorLiveData<List<ChannelThematic>>()
        // Posts the last built thematics straight away as a copy, so observers get a value before
        // the first database emission.
        if (thematicsCache.isNotEmpty()) {
            synchronized(thematicsCache) {
                result.postValue(thematicsCache.toMutableList())
            }
        }
        // Each distinct channel list is turned into thematics; buildThematics also overwrites
        // thematicsCache as a side effect.
        val source = getChannelsLiveData().map { channels ->
            buildThematics(channels)
        }.distinctUntilChanged()
        result.addSource(source) { thematics ->
            result.postIfChanged(thematics)
        }
        return result
    }

    override fun getChannelsLiveData(): LiveData<List<Channel>> {
        CoroutineScope(Dispatchers.Default).launch { updateChannels(false) }
        val result = MediatorLiveData<List<Channel>>()
        // Seeds the result from memory as a copy; the database source below supersedes it when
        // Room emits.
        if (allChannelsCache.isNotEmpty()) {
            result.postValue(allChannelsCache.toMutableList())
        }
        // Room emits on every table change; distinctUntilChanged drops a mapped list that equals
        // the previous one, for example when a fetch rewrites the same rows.
        val source = database.channelDao().getAllChannelsLiveData().map { entities ->
            entities.map { it.toChannel() }
        }.distinctUntilChanged()
        result.addSource(source) { channels ->
            result.postIfChanged(channels)
        }
        return result
    }

    /**
     * Runs NonCancellable so a cancelled caller still clears memory and database together. With
     * both markers reset and the last-update row deleted by cleanDb, the next updateChannels check
     * returns true and fetches.
     */
    override suspend fun reset(force: Boolean) {
        withContext(NonCancellable) {
            lastUpdateTime = -1
            forceUpdate = false
            synchronized(allChannelsCache) {
                allChannelsCache.clear()
            }
            synchronized(thematicsCache) {
                thematicsCache.clear()
            }
            cleanDb(force)
        }
    }

    /**
     * Always returns a failure without touching the database.
     */
    @Deprecated("Use setFavorite(channel: Channel, isFavorite: Boolean). Will be removed in 5.0.0")
    override suspend fun setFavoriteById(
        serviceId: String,
        isFavorite: Boolean
    ): DataResult<Unit, DataError<LiveError>> {
        return DataResult.Failure(
            DataError.AppError(
                LiveError.GenericError(
                    "Use setFavorite(channel: Channel, isFavorite: Boolean) instead"
                )
            )
        )
    }

    /**
     * The favorites thematic is served from the favorites table as a one-shot value; any other
     * thematic, including null, filters the live channel list.
     */
    override fun getChannelsByThematicLiveData(thematic: ChannelThematic?): LiveData<List<Channel>> {
        return if (thematic?.name == favoritesLabel) {
            getChannelsLiveDataFromDb()
        } else {
            getChannelsLiveData().map { channels -> filterByThematic(thematic, channels) }
        }
    }

    /**
     * Re-emits whenever the channel table or the favorites table changes, pairing each channel
     * with whether its serviceIdValue is a favorite; flowOn moves the combining and upstream work
     * to Default.
     */
    override fun getChannelsWithFavoriteFlow(): Flow<List<Pair<Channel, Boolean>>> {
        CoroutineScope(Dispatchers.Default).launch { updateChannels(false) }
        return database.channelDao().getAllChannelsFlow()
            .combine(database.favoriteChannelDao().getFavoriteServiceIdsFlow()) { entities, favoriteIds ->
                entities.map { it.toChannel() to favoriteIds.contains(it.serviceIdValue) }
            }
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
    }

    override suspend fun getTimeShiftStreams(
        serviceId: String,
        startTs: Long
    ): DataResult<TimeShiftStreams, DataError<LiveError>> {
        // A Success is only returned with at least one stream; an empty stream list becomes a
        // GenericError failure, and web service errors pass through unchanged.
        return when (val result = wsChannelsService.getTimeShiftStreams(serviceId, startTs)) {
            is DataResult.Success -> {
                val timeShiftStreams = result.result.toTimeShiftStreams()
                if (timeShiftStreams.streams.isNotEmpty()) DataResult.Success(timeShiftStreams) else DataResult.Failure(
                    DataError.AppError(
                        LiveError.GenericError(
                            "No timeShift streams"
                        )
                    )
                )
            }

            is DataResult.Failure -> {
                DataResult.Failure(result.error)
            }
        }
    }

    /**
     * Answers from memory immediately, so right after start, with an empty cache, it returns null
     * even for a valid id; the launched update fills the cache for later calls.
     */
    override fun getChannelByIdFromCache(serviceId: String): Channel? {
        CoroutineScope(Dispatchers.Default).launch { updateChannels(false) }
        return synchronized(allChannelsCache) {
            allChannelsCache.firstOrNull { it.serviceIdValue == serviceId }
        }
    }

    /**
     * Despite the name, returns only channels whose service id is in the favorites table, after
     * awaiting an update; with no favorites it returns an empty list without querying channels.
     */
    override suspend fun getChannels(): List<Channel> {
        updateChannels(false)
        val favoriteIds = database.favoriteChannelDao().getFavoriteServiceIds()
        return if (favoriteIds.isEmpty()) {
            emptyList()
        } else {
            database.channelDao().getChannelsByServiceIds(favoriteIds).map { it.toChannel() }
        }
    }

    override suspend fun getChannelById(serviceId: String): Channel? {
        updateChannels(false)
        return database.channelDao().getChannelByServiceId(serviceId)?.toChannel()
    }

    /**
     * Same non-blocking pattern as getChannelByIdFromCache, matching on epgId and returning an
     * empty list until the cache is filled.
     */
    override fun getChannelsFromCache(epgId: String): List<Channel> {
        CoroutineScope(Dispatchers.Default).launch { updateChannels(false) }
        return synchronized(allChannelsCache) {
            allChannelsCache.filter { it.epgId == epgId }
        }
    }

    /**
     * Example with cache numbers [1, 2, 5, 7], number 5 and hasAccess true where only 1 and 7 have
     * access: the last match below 5 is 1. If no matching channel lies below, it wraps to the last
     * match overall (7); null only when nothing matches.
     */
    override fun getPreviousChannelFromCache(
        number: Int,
        hasAccess: Boolean?,
        streamAvailable: Boolean?
    ): Channel? {
        return synchronized(allChannelsCache) {
            allChannelsCache.lastOrNull {
                it.number < number && matches(
                    it,
                    hasAccess,
                    streamAvailable
                )
            }
                ?: allChannelsCache.lastOrNull { matches(it, hasAccess, streamAvailable) }
        }
    }

    /**
     * Mirror of the previous lookup: the first match above number, else wraps to the first match
     * overall; with [1, 2, 5, 7] and number 7, all filters null, it returns 1.
     */
    override fun getNextChannelFromCache(
        number: Int,
        hasAccess: Boolean?,
        streamAvailable: Boolean?
    ): Channel? {
        return synchronized(allChannelsCache) {
            allChannelsCache.firstOrNull {
                it.number > number && matches(
                    it,
                    hasAccess,
                    streamAvailable
                )
            }
                ?: allChannelsCache.firstOrNull { matches(it, hasAccess, streamAvailable) }
        }
    }

    /**
     * Looks up by channel.serviceId, while setFavorite writes channel.serviceIdValue.
     */
    override suspend fun isChannelFavorite(channel: Channel): Boolean {
        return database.favoriteChannelDao().countFavoritesByServiceId(channel.serviceId) > 0
    }

    /**
     * The favorites are posted once, after the update finishes, and later favorite changes are not
     * pushed. The update launched just above and the one inside getChannels are serialised
     * by updateMutex.
     */
    override fun getChannelsLiveDataFromDb(): LiveData<List<Channel>> {
        CoroutineScope(Dispatchers.Default).launch { updateChannels(false) }
        val result = MediatorLiveData<List<Channel>>()
        CoroutineScope(Dispatchers.IO).launch {
            result.postValue(getChannels())
        }
        return result
    }

    /**
     * Non-blocking like the other cache readers; returns channels whose replayCatalogId equals the
     * argument, empty until the cache is filled.
     */
    override fun getChannelsFromCacheByThematic(replayCatalogId: String): List<Channel> {
        CoroutineScope(Dispatchers.Default).launch { updateChannels(false) }
        return synchronized(allChannelsCache) {
            allChannelsCache.filter { it.replayCatalogId == replayCatalogId }
        }
    }

    /**
     * Both config calls map only the Success payload through toTvConfig and keep web service
     * errors unchanged.
     */
    override suspend fun getTvConfig(siebelId: String): DataResult<TvConfig, DataError<LiveError>> {
        return wsChannelsService.getDefaultTvConfigBySiebelId(siebelId).toTvConfigResult()
    }

    override suspend fun refreshTvConfig(msisdn: String): DataResult<TvConfig, DataError<LiveError>> {
        return wsChannelsService.getDefaultTvConfigByMsisdn(msisdn).toTvConfigResult()
    }

    /**
     * Awaits the update so the query runs on fresh data when a fetch was due.
     */
    override suspend fun getChannelsByGroup(replayCatalogId: String): List<Channel> {
        updateChannels(false)
        return database.channelDao().getChannelsByReplayCatalogId(replayCatalogId)
            .map { it.toChannel() }
    }

    /**
     * Returns Success regardless; an exception thrown by the DAO propagates to the caller instead
     * of becoming a Failure.
     */
    override suspend fun setFavorite(
        channel: Channel,
        isFavorite: Boolean
    ): DataResult<Unit, DataError<LiveError>> {
        if (isFavorite) {
            database.favoriteChannelDao().insert(arrayOf(FavoriteChannelEntity(channel.serviceIdValue)))
        } else {
            database.favoriteChannelDao().delete(arrayOf(FavoriteChannelEntity(channel.serviceIdValue)))
        }

        return DataResult.Success(Unit)
    }

    /**
     * With filterWithAccess, a channel must have both access enabled and a stream available to be
     * kept.
     */
    override suspend fun getAllChannels(filterWithAccess: Boolean): List<Channel> {
        updateChannels(false)
        val channels = database.channelDao().getAllChannels().map { it.toChannel() }
        return if (filterWithAccess) channels.filter { it.isAccessEnabled && it.isStreamAvailable } else channels
    }

    /**
     * Emits null while no channels row exists, for example after reset until the next successful
     * fetch.
     */
    override fun getLastUpdateLiveData(): LiveData<Long?> {
        return database.lastUpdateDao().getLastUpdateByFeatureLiveData(CHANNELS_TABLE_KEY)
            .map { lastUpdate -> lastUpdate?.lastUpdateTime }
    }

    /**
     * The parameter shadows the field; the field is reached as this.forceUpdate. A forced or due
     * update returns the fetch result, failures included; otherwise it returns Success, loading
     * the cache from the database when empty.
     */
    override suspend fun updateChannels(forceUpdate: Boolean): DataResult<Unit, DataError<LiveError>> {
        return updateMutex.withLock {
            if (forceUpdate || isChannelUpdateRequired()) {
                // Cleared before fetching so a successful fetch leaves no failure window;
                // fetchChannels sets it again on failure or on an empty list.
                lastUpdateTime = -1L
                this.forceUpdate = false

                // NonCancellable so a cancelled trigger still completes the transaction and the
                // cache reload.
                withContext(NonCancellable) {
                    fetchChannels()
                }
            } else {
                // The cache is empty after construction or reset; filling it from the database
                // avoids a network call when the stored data is still fresh.
                if (allChannelsCache.isEmpty()) {
                    val channels = database.channelDao().getAllChannels()
                        .map { it.toChannel() }
                    synchronized(allChannelsCache) {
                        allChannelsCache.addAll(channels)
                    }
                }
                DataResult.Success(Unit)
            }
        }
    }

    override suspend fun restartStreams(
        serviceId: String,
        startTs: Long,
        endTs: Long?
    ): DataResult<RestartStreams, DataError<LiveError>> {
        // startTs is epoch milliseconds: 0, negative or future values fail before any network
        // call; a null endTs is passed through.
        return if (startTs <= 0 || startTs > System.currentTimeMillis()) {
            DataResult.Failure(DataError.AppError(LiveError.GenericError("Wrong program start date")))
        } else {
            when (val result = wsChannelsService.getRestartStreams(serviceId, startTs, endTs)) {
                is DataResult.Success -> {
                    val restartStreams = result.result.toRestartStreams()
                    // As with time-shift, an empty stream list becomes a GenericError failure.
                    if (restartStreams.streams.isNotEmpty()) DataResult.Success(
                        restartStreams
                    ) else DataResult.Failure(
                        DataError.AppError(LiveError.GenericError("No restart streams"))
                    )
                }

                is DataResult.Failure -> {
                    DataResult.Failure(result.error)
                }
            }
        }
    }

    /**
     * Filters by epgId in the database after awaiting an update, unlike getChannelsFromCache,
     * which reads memory.
     */
    override suspend fun getChannelsByThematic(epgId: String): List<Channel> {
        updateChannels(false)
        return database.channelDao().getChannelsByEpgId(epgId).map { it.toChannel() }
    }

    //##################################################################################################
    // # PRIVATE FUNCTIONS
    //##################################################################################################

    private suspend fun cleanDb(force: Boolean) {
        // Favorites survive a reset unless force is set; the channel table and the channels
        // last-update row are always removed.
        if (force) {
            database.favoriteChannelDao().deleteAll()
        }

        database.channelDao().deleteAll()
        database.lastUpdateDao().deleteByFeature(CHANNELS_TABLE_KEY)
    }

    private fun filterByThematic(
        thematic: ChannelThematic?,
        channels: List<Channel>
    ): List<Channel> {
        // Null or the all-channels label returns the list unchanged; any other name keeps channels
        // whose categories contain that exact string.
        return if (thematic == null || thematic.name == allChannelsLabel) {
            channels
        } else {
            channels.filter { channel -> channel.categories.contains(thematic.name) }
        }
    }

    /**
     * Also overwrites thematicsCache, like every buildThematics call.
     */
    internal fun createListOfThematicsFromChannels(channels: List<Channel>): List<ChannelThematic> = buildThematics(channels)

    /**
     * Example: channels with categories [Sport, News] and [News], favorites enabled, give labels
     * [all, favorites, Sport, News]; they are sorted by the callback key and get ids "0" to "3" by
     * sorted position, so ids change when categories change. No channels gives an empty list and
     * an empty cache.
     */
    private fun buildThematics(channels: List<Channel>): List<ChannelThematic> {
        val thematicsLabels = mutableListOf<String>().apply {
            if (channels.isNotEmpty()) {
                add(allChannelsLabel)
                if (config.isShowFavoriteThematicEnabled) {
                    add(favoritesLabel)
                }
                addAll(channels.flatMap { it.categories }.distinct())
            }
        }

        return synchronized(thematicsCache) {
            thematicsLabels.sortedBy {
                callback.buildThematicKey(it, allChannelsLabel, favoritesLabel)
            }.mapIndexed { index, thematicName ->
                ChannelThematic(index.toString(), thematicName)
            }.toMutableList().also { thematics ->
                thematicsCache = thematics
            }
        }
    }

    private fun DataResult<TvConfigWsModel, DataError<LiveError>>.toTvConfigResult(): DataResult<TvConfig, DataError<LiveError>> {
        return when (this) {
            is DataResult.Success -> DataResult.Success(this.result.toTvConfig())
            is DataResult.Failure -> DataResult.Failure(this.error)
        }
    }

    private fun matches(
        channel: Channel,
        hasAccess: Boolean?,
        streamAvailable: Boolean?
    ): Boolean {
        // A null filter accepts any value; with hasAccess false and streamAvailable null, only
        // channels without access match.
        return (hasAccess == null || channel.isAccessEnabled == hasAccess)
                && (streamAvailable == null || channel.isStreamAvailable == streamAvailable)
    }

    /**
     * Reads the stored row before computing elapsed time since the last failure.
     */
    private suspend fun isChannelUpdateRequired(): Boolean {
        val lastUpdate = database.lastUpdateDao().getLastUpdateByFeature(CHANNELS_TABLE_KEY)

        val timeSinceLastUpdate = System.currentTimeMillis() - lastUpdateTime

        // Example: an UnknownHostException failure 30 seconds ago skips this branch; after more
        // than 60 seconds it forces a fetch. With lastUpdateTime -1 the elapsed time is huge, so
        // only the cache age below decides.
        return if (forceUpdate && timeSinceLastUpdate > MIN_UPDATE_DELAY_MS) {
            true // Update necessary
        } else if (timeSinceLastUpdate < config.failureDurationMillis) {
            false // No need to update, the last failure is too recent
        } else {
            // Calculate a random cache max age between two bounds
            val randomCacheMaxAgeMs = Random.nextLong(MIN_RANDOM_DELAY_MS, MAX_RANDOM_DELAY_MS)

            // A missing row always fetches; a row written 6h20m ago fetches only if the draw is
            // under 20 minutes, so consecutive calls may disagree.
            lastUpdate == null ||
                System.currentTimeMillis() - lastUpdate.lastUpdateTime > MAX_CACHE_AGE_MS + randomCacheMaxAgeMs
        }
    }

    private suspend fun fetchChannels(): DataResult<Unit, DataError<LiveError>> {
        return when (val result = wsChannelsService.getChannels()) {
            is DataResult.Failure -> {
                // Records the failure time so isChannelUpdateRequired suppresses retries for
                // failureDurationMillis.
                lastUpdateTime = System.currentTimeMillis()
                forceUpdate = result.error.exception is UnknownHostException
                DataResult.Failure(result.error)
            }

            is DataResult.Success -> {
                // When adult content is disabled, channels in the "Adulte" category are dropped
                // first, so a plan with only such channels is treated as empty.
                val wsChannels = if (!config.isAllowAdultContentEnabled) {
                    result.result.filter { channel -> !channel.categories.contains("Adulte") }
                } else {
                    result.result
                }

                wsChannels
                    .also { channelList: List<ChannelWsModel> ->
                        when {
                            // The return leaves fetchChannels from inside the also lambda, so the
                            // table, timestamp and cache keep their previous contents.
                            channelList.isEmpty() -> {
                                EventLogger.sendEvent(
                                    callback.getRepository(),
                                    "data_${wsChannelsService.serviceName}_service_list_v2",
                                    "no_channel"
                                )

                                lastUpdateTime = System.currentTimeMillis()
                                return DataResult.Failure(
                                    DataError.AppError(
                                        LiveError.GenericError(
                                            "Empty service plan"
                                        )
                                    )
                                )
                            }

                            // Each duplicated serviceId is logged once, but the fetch continues;
                            // distinctBy below keeps the first entity per serviceIdValue.
                            channelList.groupBy { it.serviceId }.size != channelList.size -> {
                                channelList.groupBy { it.serviceId }.forEach { (key, value) ->
                                    if (value.size > 1) {
                                        EventLogger.sendError(
                                            callback.getRepository(),
                                            context.getString(R.string.duplicate_service_id_event),
                                            key.toString()
                                        )
                                    }
                                }
                            }
                        }
                    }
                    .mapNotNull { it.toChannelEntity() }
                    // We force unicity of serviceIds
                    .distinctBy { it.serviceIdValue }
                    .also { channels: List<ChannelEntity> ->
                        database.withTransaction {
                            // Delete, insert and timestamp are committed together, so a failure
                            // inside rolls back all three and the old channels stay. If every
                            // model fails conversion, the table is emptied and the fetch still
                            // succeeds.
                            database.channelDao().deleteAll()
                            database.channelDao().insert(channels.toTypedArray())
                            database.lastUpdateDao().insert(
                                arrayOf(LastUpdateEntity(CHANNELS_TABLE_KEY, "", System.currentTimeMillis()))
                            )
                        }

                        // Example: 30 channels with 12 accessible report ">0" with access "12/30";
                        // 0 reports "0", 30 reports "all", and an empty list reports "0".
                        channels.count { it.isAccess }.also { accessCount ->
                            val accessType = when {
                                accessCount == 0 -> "0"
                                accessCount == channels.size -> "all"
                                else -> ">0"
                            }

                            EventLogger.sendEvent(
                                callback.getRepository(),
                                "data_${wsChannelsService.serviceName}_service_list_v2",
                                accessType,
                                map = mapOf("access" to "$accessCount/${channels.size}")
                            )
                        }
                    }
                    .let { _ ->
                        val allChannels = database.channelDao().getAllChannels()
                            .map { it.toChannel() }
                        // The cache is rebuilt from a database read rather than from the entities,
                        // so it matches what the other database readers return.
                        synchronized(allChannelsCache) {
                            allChannelsCache.clear()
                            allChannelsCache.addAll(allChannels)
                        }
                        DataResult.Success(Unit)
                    }
            }
        }
    }
}
