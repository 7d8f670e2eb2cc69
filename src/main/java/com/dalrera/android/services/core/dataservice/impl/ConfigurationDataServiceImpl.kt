/*
 * Keeps the app's configuration-side state by combining three sources: a Room database reached
 * through a provider, a key-value store under the "services.core" namespace, and a
 * remote-configuration service that it mostly delegates to. The poll logic builds a Poll from
 * remote flags each time the database emits. It then adds the launch count, the NPS vote, and the
 * launch counts and times at which each poll was proposed, all read from the store. Diagnostics
 * consent lives in secure store entries and is mirrored into a StateFlow. User key-value data is
 * kept as JSON with an in-memory cache. Custom data is stored as typed database rows. Callers
 * record events through incrementActivityCount, savePollCallback (via updatePollCallback),
 * setConfig and handleStatus, and read them back through the flows.
 */
package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.room.withTransaction
import com.dalrera.android.services.common.api.data.CheckTimeData
import com.dalrera.android.services.common.api.data.Configuration
import com.dalrera.android.services.common.api.data.CustomData
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.KvData
import com.dalrera.android.services.common.api.data.Poll
import com.dalrera.android.services.common.api.data.PollCallback
import com.dalrera.android.services.common.api.data.Status
import com.dalrera.android.services.common.api.data.StatusAction
import com.dalrera.android.services.common.api.repository.ConfigSetter
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.StringHelper
import com.dalrera.android.services.common.security.Device2
import app.lock.VersionChangeListener
import config.DiagConsentListener
import app.database.entity.CustomData as CustomDataEntity
import app.database.entity.CustomDataType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.common.AppSettings
import app.common.KeyValueStoreRegistry as KeyValueStore
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Each dependency is passed as a function and called again on every use, so the target is looked
 * up at call time, not at construction. Both dispatchers can be replaced through the constructor.
 */
class ConfigurationDataServiceImpl internal constructor(
    private val dalreraApplicationSettings: AppSettings,
    private val getSunDatabaseDataServiceImpl: () -> SunDatabaseProvider,
    private val getSunDataServiceImpl: () -> SunDataServiceImpl,
    private val getEventDataService: () -> ReportSink,
    private val getRemoteConfigDataServiceImpl: () -> RemoteConfigDataServiceImpl,
    private val coroutineDispatcher: CoroutineContext = Dispatchers.Default,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : DataRepository, ConfigSetter {

    /**
     * Clears the poll and status display data when the app version changes.
     */
    val configurationStore = VersionChangeListener { changed ->
        if (changed) {
            // Both resets remove keys on the thread that calls the listener. Afterwards the status
            // counter reads as 0 and the launch and proposal values read as their defaults (0 or
            // -1).
            resetStatusDisplayCount()
            resetPollData()
        }
    }

    /**
     * Set to true by handleStatus and back to false by incrementActivityCount, so it tells whether
     * the status was handled since the last recorded launch. It is held in memory only and starts
     * false for each instance.
     */
    private var statusHandled: Boolean = false

    /**
     * Stocke la dernière instance k/v pour ne pas la recalculer
     */
    private var cachedUserData: KvData? = null

    /**
     * -1 means no launch has been recorded in this instance yet. loadActivityCountFlow replaces it
     * with the stored count, while loadPollFlow combines the raw flow, so its Poll carries
     * activityCount -1 until the first incrementActivityCount.
     */
    private var activityCountFlow = MutableStateFlow(-1)

    /**
     * Starts false and is corrected by the init block once the stored consent has been read.
     */
    private var diagConsentMutableFlow = MutableStateFlow(false)

    /**
     * Read-only view of the consent flow, published by setDiagConsent and resetDiagConsent.
     */
    val diagConsent: StateFlow<Boolean> = diagConsentMutableFlow.asStateFlow()

    init {
        // One-shot read on coroutineDispatcher. A missing entry or a value other than exactly
        // "true"/"false" gives null, which is published as false.
        CoroutineScope(coroutineDispatcher).launch {
            diagConsentMutableFlow.value = hasDiagConsent() ?: false
        }
    }

    /**
     * Each callback starts its own IO coroutine and does not wait for it. NonCancellable lets the
     * secure write finish once it has started.
     */
    var diagConsentListener: DiagConsentListener = DiagConsentListener { enabled: Boolean ->
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            setDiagConsent(enabled)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private suspend fun incrementStatusCount() {
        // The counter only grows when the last init status exists and its action is one of the
        // three listed. For any other action, or when there is no database or no row, this call
        // does nothing.
        val status = getSunDatabaseDataServiceImpl().getDatabase()?.appConfigDao()?.getLastInitAppStatus()
        if (status != null && (status.action == StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED || status.action == StatusAction.ACTION_NOT_COMPATIBLE || status.action == StatusAction.ACTION_SHOULD_WORK)) {
            // Read-modify-write with default 0, so the first counted display stores 1. Example: a
            // stored 2 becomes 3.
            val count = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", KEY_STATUS_DISPLAY_COUNT, 0)
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putInt("services.core", KEY_STATUS_DISPLAY_COUNT, count + 1)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadPollConfiguration(): Flow<Poll> {
        // Every database emission re-reads five remote values, and mapLatest cancels a build still
        // running when a newer emission arrives. useLegacyProposal is the inverse of enableVoteV2,
        // so a missing key (default false) gives true.
        return getSunDatabaseDataServiceImpl().observeDatabase().mapLatest {
            Poll(
                useLegacyProposal = !getConfigurationBooleanValue(KEY_ENABLE_VOTE_V2, false),
                enableVoteNps = getConfigurationBooleanValue(KEY_ENABLE_VOTE_NPS, false),
                npsProposalPeriodInDays = getConfigurationIntValue(KEY_VOTE_NPS_PERIOD_IN_DAYS, DEFAULT_VOTE_NPS_PERIOD_IN_DAYS),
                npsWindowInDays = getConfigurationIntValue(KEY_VOTE_NPS_WINDOW_IN_DAYS, DEFAULT_VOTE_NPS_WINDOW_IN_DAYS),
                enableVoteStore = getConfigurationBooleanValue(KEY_ENABLE_VOTE_STORE, false)
            )
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun resetStatusDisplayCount() {
        // After removal, getStatus reports a display count of 0 through its default.
        KeyValueStore.getInstance(dalreraApplicationSettings.context).remove("services.core", KEY_STATUS_DISPLAY_COUNT)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun resetPollData() {
        // Removes the launch count, the stored NPS vote and the launch counts at which each poll
        // was proposed. The proposal timestamps and the store campaign values are left in place.
        KeyValueStore.getInstance(dalreraApplicationSettings.context).remove(
            "services.core",
            ACTIVITY_LAUNCH,
            PREFERENCE_KEY_NPS_VOTE_VALUE,
            PREFERENCE_KEY_LAUNCH_VOTE_NPS_PROPOSED,
            PREFERENCE_KEY_LAUNCH_VOTE_STORE_PROPOSED
        )
    }

    private fun doubleCustomDataToEntities(map: ConcurrentHashMap<String, Double>?): List<CustomDataEntity> {
        val list = ArrayList<CustomDataEntity>()
        if (map != null) {
            for ((key, value) in map) {
                list.add(CustomDataEntity(CustomDataType.CUSTOM_DATA_DOUBLE, key, value.toString()))
            }
        }
        return list
    }

    /**
     * A null map gives an empty list. String values are stored unchanged under the string type.
     */
    private fun stringCustomDataToEntities(map: ConcurrentHashMap<String, String>?): List<CustomDataEntity> {
        val list = ArrayList<CustomDataEntity>()
        if (map != null) {
            for ((key, value) in map) {
                list.add(CustomDataEntity(CustomDataType.CUSTOM_DATA_STRING, key, value))
            }
        }
        return list
    }

    private fun savePollCallback(callback: PollCallback) {
        // Records the current launch count as the point where a poll was proposed. Poll types 1
        // and 2, the two store redirections, share one set of keys; type 0 (NPS) has its own keys.
        // Any other type stores nothing.
        val activityLaunchCount = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", ACTIVITY_LAUNCH, 0)

        if (callback.pollType == 1 || callback.pollType == 2) {
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putInt("services.core", PREFERENCE_KEY_LAUNCH_VOTE_STORE_PROPOSED, activityLaunchCount)
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putLong("services.core", PREFERENCE_KEY_LAUNCH_VOTE_STORE_PROPOSED_TS, System.currentTimeMillis())
            // Writing -1 makes loadPollFlow report the store enabling date as unset, the same
            // value it uses when the key is absent.
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putLong("services.core", PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_TS, -1L)
        } else if (callback.pollType == 0) {
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putInt("services.core", PREFERENCE_KEY_LAUNCH_VOTE_NPS_PROPOSED, activityLaunchCount)
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putLong("services.core", PREFERENCE_KEY_LAUNCH_VOTE_NPS_PROPOSED_TS, System.currentTimeMillis())
            // Only stateType 0 carries an answer; createPollEvent uses the vote there as the event
            // key. The cancel states keep any previous vote.
            if (callback.stateType == 0) {
                KeyValueStore.getInstance(dalreraApplicationSettings.context).putInt("services.core", PREFERENCE_KEY_NPS_VOTE_VALUE, callback.vote)
            }
        }
    }

    /**
     * Replaces the whole table. The delete and the insert share one transaction, so no reader sees
     * the table empty in between. NonCancellable stops a cancelled caller from breaking off the
     * write halfway. With no database, nothing happens.
     */
    override suspend fun saveCustomData(customData: CustomData) {
        withContext(dispatcherIO + NonCancellable) {
            getSunDatabaseDataServiceImpl().getDatabase()?.also { database ->
                database.withTransaction {
                    database.customDataDao()?.deleteAll()
                    database.customDataDao()?.insertAll(
                        stringCustomDataToEntities(customData.customDataString) +
                            doubleCustomDataToEntities(customData.customDataDouble)
                    )
                }
            }
        }
    }

    /**
     * Same insert as saveCustomData but without deleting first. How rows with an existing key are
     * handled is left to the DAO's insertAll.
     */
    suspend fun addCustomData(customData: CustomData) {
        withContext(dispatcherIO + NonCancellable) {
            getSunDatabaseDataServiceImpl().getDatabase()?.also { database ->
                database.withTransaction {
                    database.customDataDao()?.insertAll(
                        stringCustomDataToEntities(customData.customDataString) +
                            doubleCustomDataToEntities(customData.customDataDouble)
                    )
                }
            }
        }
    }

    /**
     * Read as a secure string and parsed. Returns null when the entry is absent or is not a whole
     * number.
     */
    suspend fun getDiagConsentTimestamp(): Long? {
        return withContext(dispatcherIO) {
            KeyValueStore.getInstance(dalreraApplicationSettings.context).getSecureString("services.core", KEY_CONSENT_DIAG_CHANGE_TIMESTAMP)?.toLongOrNull()
        }
    }

    @AnyThread
    override fun saveKvData(kvData: KvData) {
        // Merges, not replaces. The stored JSON is loaded into a builder, the new data is added or
        // overrides matching fields, and the result is written back. Stored JSON that fails to
        // parse is dropped, so only the new data survives.
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            val builder = KvData.newBuilder()
            try {
                val jsonString = KeyValueStore.getInstance(dalreraApplicationSettings.context).getString("services.core", KEY_USER_DATA)
                // Both null and empty text mean there is no stored data, leaving the builder
                // empty.
                if (jsonString != null && !StringHelper.isEmpty(jsonString)) {
                    builder.fromJson(JSONObject(jsonString))
                }
            } catch (e: JSONException) {
                // Stored user data that cannot be parsed is ignored
            }
            // Clearing the cache makes the next getKvData reparse the stored JSON instead of
            // returning the value from before this merge.
            cachedUserData = null
            val json = builder.addOrOverrideData(kvData).build().createJsonObject()
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putString("services.core", KEY_USER_DATA, json.toString())
        }
    }

    /**
     * The first call parses the stored JSON and caches the result. Later calls return the cached
     * instance until saveKvData or cleanUserData clears it.
     */
    override suspend fun getKvData(): KvData {
        return withContext(Dispatchers.IO) {
            var data = cachedUserData
            if (data == null) {
                data = loadUserData()
                cachedUserData = data
            }
            data
        }
    }

    override suspend fun loadGroupConfigurationStatValue(): String? = getRemoteConfigDataServiceImpl().loadGroupConfigurationStatValue()

    internal suspend fun getConfigurationBooleanValue(configurationKey: String, defaultValue: Boolean): Boolean {
        // Strict parsing accepts exactly "true" or "false". Values such as "TRUE", "1" or a
        // missing key give defaultValue.
        return loadConfigurationValue(configurationKey, null)?.toBooleanStrictOrNull() ?: defaultValue
    }

    internal suspend fun getConfigurationIntValue(configurationKey: String, defaultValue: Int): Int {
        // Example: "7" gives 7, while "7.5", "" or a missing key give defaultValue.
        return loadConfigurationValue(configurationKey, null)?.toIntOrNull() ?: defaultValue
    }

    /**
     * Runs on the caller's thread with no dispatcher switch. Missing, empty or unparsable JSON
     * gives an empty KvData from a fresh builder, never an exception.
     */
    fun loadUserData(): KvData {
        val builder = KvData.newBuilder()

        try {
            val jsonString = KeyValueStore.getInstance(dalreraApplicationSettings.context).getString("services.core", KEY_USER_DATA)
            if (jsonString != null && !StringHelper.isEmpty(jsonString)) {
                val json = JSONObject(jsonString)
                builder.fromJson(json)
            }
        } catch (e: JSONException) {
            // Stored user data that cannot be parsed is ignored
        }

        return builder.build()
    }

    override suspend fun getCustomData(): CustomData {
        val customString = ConcurrentHashMap<String, String>()
        val customDouble = ConcurrentHashMap<String, Double>()

        withContext(dispatcherIO) {
            getSunDatabaseDataServiceImpl().getDatabase()?.customDataDao()?.getAll()?.forEach { entity ->
                when (entity.type) {
                    CustomDataType.CUSTOM_DATA_STRING -> customString[entity.key] = entity.value
                    CustomDataType.CUSTOM_DATA_DOUBLE -> customDouble[entity.key] = entity.value.toDouble()
                    else -> {
                        /* No op */
                    }
                }
            }
        }
        return CustomData.newBuilder(customString, customDouble).build()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    suspend fun incrementActivityCount() {
        // Example: a stored count of 4 is written back as 5, and 5 is emitted to collectors of
        // activityCountFlow.
        val count = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", ACTIVITY_LAUNCH, 0) + 1
        KeyValueStore.getInstance(dalreraApplicationSettings.context).putInt("services.core", ACTIVITY_LAUNCH, count)
        activityCountFlow.emit(count)
        // A new launch makes the current status unhandled again for isStatusHandled.
        statusHandled = false
    }

    @WorkerThread
    override suspend fun loadConfigurationList(): List<Configuration> = getRemoteConfigDataServiceImpl().loadConfigurationList()

    override suspend fun loadConfigurationValue(key: String, defaultValue: String?): String? =
        getRemoteConfigDataServiceImpl().loadConfigurationValue(key, defaultValue)

    fun loadActivityCountFlow(): Flow<Int> {
        // Turns the -1 sentinel into the persisted count, read on IO, so collectors see the real
        // count even before this instance's first increment.
        return activityCountFlow.map { activityCount ->
            if (activityCount == -1) {
                KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", ACTIVITY_LAUNCH, 0)
            } else {
                activityCount
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun resetDiagConsent(diagnosticsConsentKey: Boolean) {
        // Removes the stored consent entries and publishes false, so hasDiagConsent then returns
        // null and diagConsent reports false.
        KeyValueStore.getInstance(dalreraApplicationSettings.context).removeSecure("services.core", KEY_CONSENT_DIAG, "KEY_VALUE_DIAG_CHANGE_TIMESTAMP")
        diagConsentMutableFlow.value = false
    }

    @UiThread
    fun loadPollFlow(): Flow<Poll> {
        // Emits whenever either the database-driven Poll or the launch count changes. Each
        // emission rereads every poll value from the store, so writes made by savePollCallback or
        // setConfig show only at the next emission of either source.
        return combine(loadPollConfiguration(), activityCountFlow) { poll, activityCount ->
            val npsVote = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", PREFERENCE_KEY_NPS_VOTE_VALUE, -1)
            val launchVoteNpsProposed = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", PREFERENCE_KEY_LAUNCH_VOTE_NPS_PROPOSED, -1)
            val launchVoteStoreProposed = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", PREFERENCE_KEY_LAUNCH_VOTE_STORE_PROPOSED, -1)
            val launchVoteNpsProposedTs = getLaunchVoteNpsProposedTimestamp()
            val launchVoteStoreProposedTs = getLaunchVoteStoreProposedTimestamp()
            val deviceId = Device2.getDeviceId(dalreraApplicationSettings.context)
            // Hash of the package name combined with the device identifier
            val deviceHash = dalreraApplicationSettings.context.packageName.hashCode() * (deviceId?.hashCode() ?: 0)
            // -1 when the store enabling date was never set or was cleared by a store poll
            // callback.
            val voteStoreEnablingDate = KeyValueStore.getInstance(dalreraApplicationSettings.context).getLong("services.core", PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_TS, -1L)
            val voteStoreDuration = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", PREFERENCE_KEY_VOTE_STORE_DURATION, -1)
            val voteStoreScenario = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", PREFERENCE_KEY_VOTE_STORE_SCENARIO, -1)
            val voteProtectionInDays = loadVoteProtectionInDaysConfigurationValue()
            // copy keeps the remote-configuration fields from loadPollConfiguration and fills in
            // everything read above.
            poll.copy(
                activityCount = activityCount,
                npsVote = npsVote,
                activityCountWhenVoteNpsProposed = launchVoteNpsProposed,
                timestampWhenVoteNpsProposed = launchVoteNpsProposedTs,
                activityCountWhenVoteStoreProposed = launchVoteStoreProposed,
                timestampWhenVoteStoreProposed = launchVoteStoreProposedTs,
                npsDefaultId = deviceHash,
                protectingDelayBeforeNewProposalInDays = voteProtectionInDays,
                voteStoreDate = voteStoreEnablingDate,
                voteProposalPeriodInDays = voteStoreDuration,
                voteStoreScenario = voteStoreScenario
            )
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getStatus(): Status? {
        // Returns null when there is no database or no stored init status. Otherwise the stored
        // action, message, url and count are paired with the local display counter, which defaults
        // to 0.
        getSunDatabaseDataServiceImpl().getDatabase()?.appConfigDao()?.getLastInitAppStatus()?.let {
            val statusDisplayCount = KeyValueStore.getInstance(dalreraApplicationSettings.context).getInt("services.core", KEY_STATUS_DISPLAY_COUNT, 0)
            return Status(it.action, it.message, it.url, it.count, statusDisplayCount)
        }
        return null
    }

    /**
     * -1 until a store-redirection poll callback has been saved.
     */
    suspend fun getLaunchVoteStoreProposedTimestamp(): Long =
        KeyValueStore.getInstance(dalreraApplicationSettings.context).getLong("services.core", PREFERENCE_KEY_LAUNCH_VOTE_STORE_PROPOSED_TS, -1L)

    override fun getCurrentConfigurationFromCache(key: String, name: String?, default: String?): String? {
        // Synchronous lookup delegated to the remote-configuration service.
        return getRemoteConfigDataServiceImpl().getCurrentConfigurationFromCache(key, name, default)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    suspend fun loadInAppMessageHandleVoteStoreConfigurationValue(): Boolean =
        getConfigurationBooleanValue(KEY_INAPPMSG_HANDLE_VOTE_STORE, false)

    suspend fun setDiagConsent(enabled: Boolean) {
        // The value, its change time and the flow update run together under NonCancellable on IO,
        // so a cancelled caller cannot leave the value stored without its timestamp.
        withContext(dispatcherIO + NonCancellable) {
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putSecureBoolean("services.core", KEY_CONSENT_DIAG, enabled)
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putSecureLong("services.core", KEY_CONSENT_DIAG_CHANGE_TIMESTAMP, System.currentTimeMillis())
            diagConsentMutableFlow.value = enabled
        }
    }

    @UiThread
    override fun getPollLiveData(): LiveData<Poll?> = loadPollFlow().asLiveData<Poll?>()

    /**
     * The campaign id gates the whole map. When the map carries the same campaign id as the one
     * saved, nothing else is applied; a new id, or no campaign key at all, applies every entry.
     * Example: saved "A" with incoming "A" applies nothing, while incoming "B" saves "B" and
     * applies the rest.
     */
    override fun setConfig(keyValueMap: Map<String, String?>) {
        var isCampaignIdChanged = true
        val vsecCampaignId = keyValueMap[KEY_VOTE_STORE_CAMPAIGN]
        if (vsecCampaignId != null) {
            val vsecCampaignIdSaved =
                KeyValueStore.getInstance(dalreraApplicationSettings.context).getStringOrDefault("services.core", PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_CAMPAIGN_ID, null)
            // The incoming id is saved before the comparison, using the value read just above, so
            // the saved id always ends up as the latest one received.
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putString("services.core", PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_CAMPAIGN_ID, vsecCampaignId)
            isCampaignIdChanged = vsecCampaignIdSaved != vsecCampaignId
        }

        if (isCampaignIdChanged) {
            for ((key, value) in keyValueMap) {
                when (key) {
                    KEY_VOTE_STORE_ACTIVATION_DATE -> {
                        // Values that do not parse as a Long are ignored. This case and the
                        // enabling case write the same key, so when both are present the one
                        // iterated last wins.
                        val timestamp = value?.toLongOrNull()
                        if (timestamp != null) {
                            KeyValueStore.getInstance(dalreraApplicationSettings.context).putLong("services.core", PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_TS, timestamp)
                        }
                    }

                    KEY_VOTE_STORE_ENABLING -> {
                        // Only a strict boolean matters here, and the value itself is not stored:
                        // both "true" and "false" record the current time.
                        if (value?.toBooleanStrictOrNull() != null) {
                            KeyValueStore.getInstance(dalreraApplicationSettings.context).putLong("services.core", PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_TS, System.currentTimeMillis())
                        }
                    }

                    KEY_VOTE_STORE_DURATION -> {
                        // Non-integer text is ignored and leaves the previous duration in place.
                        val duration = value?.toIntOrNull()
                        if (duration != null) {
                            KeyValueStore.getInstance(dalreraApplicationSettings.context).putInt("services.core", PREFERENCE_KEY_VOTE_STORE_DURATION, duration)
                        }
                    }

                    KEY_VOTE_STORE_SCENARIO -> {
                        // Non-integer text is ignored and leaves the previous scenario in place.
                        val scenario = value?.toIntOrNull()
                        if (scenario != null) {
                            KeyValueStore.getInstance(dalreraApplicationSettings.context).putInt("services.core", PREFERENCE_KEY_VOTE_STORE_SCENARIO, scenario)
                        }
                    }

                    KEY_VOTE_STORE_CAMPAIGN -> {
                        // Already stored above
                    }

                    else -> {
                        /* No op */
                    }
                }
            }
        }
    }

    @AnyThread
    fun cleanUserData() {
        // The cache is cleared at once on the caller's thread, while the stored JSON is
        // overwritten with null later on IO.
        cachedUserData = null
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            KeyValueStore.getInstance(dalreraApplicationSettings.context).putString("services.core", KEY_USER_DATA, null)
        }
    }

    @UiThread
    override fun getCheckTimeLiveData(): LiveData<CheckTimeData?> = getSunDataServiceImpl().getCheckTimeData()

    @UiThread
    override fun observeConfigurationValue(configurationName: String, key: String, defaultValue: String?): Flow<String?> =
        getRemoteConfigDataServiceImpl().observeConfigurationValue(configurationName, key, defaultValue)

    @UiThread
    override fun observeConfigurationList(): Flow<List<Configuration>> = getRemoteConfigDataServiceImpl().observeConfigurationList()

    /**
     * La collecte des logs de diagnostics est-elle activée par l'utilisateur
     */
    suspend fun hasDiagConsent(): Boolean? {
        // Returns null when consent was never stored, or was reset, or holds text other than
        // exactly "true"/"false".
        return withContext(dispatcherIO) {
            KeyValueStore.getInstance(dalreraApplicationSettings.context).getSecureString("services.core", KEY_CONSENT_DIAG)?.toBooleanStrictOrNull()
        }
    }

    suspend fun getLaunchVoteNpsProposedTimestamp(): Long =
        KeyValueStore.getInstance(dalreraApplicationSettings.context).getLong("services.core", PREFERENCE_KEY_LAUNCH_VOTE_NPS_PROPOSED_TS, -1L)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getStatusFlow(): Flow<Status?> {
        // Recomputes the status on each database emission. mapLatest drops a lookup still running
        // when a newer emission arrives.
        return getSunDatabaseDataServiceImpl().observeDatabase().mapLatest { getStatus() }
    }

    fun handleStatus() {
        // The flag is set at once. The counter update runs later on IO and only counts the three
        // actions checked in incrementStatusCount.
        statusHandled = true
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            incrementStatusCount()
        }
    }

    @UiThread
    fun getActivityCountLiveData(): LiveData<Int> = loadActivityCountFlow().asLiveData()

    @UiThread
    override fun observeConfigurationValueForKey(key: String, defaultValue: String?): Flow<String?> =
        getRemoteConfigDataServiceImpl().observeConfigurationValueForKey(key, defaultValue)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    suspend fun loadVoteProtectionInDaysConfigurationValue(): Int =
        getConfigurationIntValue(KEY_VOTE_PROTECTION_IN_DAYS, DEFAULT_VOTE_PROTECTION_IN_DAYS)

    fun isStatusHandled(): Boolean = statusHandled

    /**
     * Same path as updatePollCallback.
     */
    override fun addPollCallback(pollCallback: PollCallback) = updatePollCallback(pollCallback)

    @AnyThread
    fun updatePollCallback(pollCallback: PollCallback) {
        // The proposal state is saved first. Then an event is built from the callback and the user
        // data read fresh from the store, not from the cache, and handed to the event sink.
        CoroutineScope(dispatcherIO).launch {
            savePollCallback(pollCallback)
            val event = createPollEvent(pollCallback, loadUserData())
            getEventDataService().addEvent(event)
        }
    }

    /**
     * Refreshes the configuration from the Sun core server.
     */
    override suspend fun sync(force: Boolean): Unit? {
        // Returns Unit once fetchConf returns. An exception thrown by fetchConf reaches the
        // caller.
        getSunDataServiceImpl().fetchConf()
        return Unit
    }

    /**
     * Same StateFlow as diagConsent, exposed as a plain Flow.
     */
    fun getDiagConsentFlow(): Flow<Boolean> = diagConsent

    companion object {
        /**
         * Clé pour l'objet [KvData]
         */
        private const val KEY_USER_DATA = "key.user.data"
        /**
         * Both consent keys are stored through the secure accessors of the key-value store.
         */
        private const val KEY_CONSENT_DIAG = "consent.diag"
        private const val KEY_CONSENT_DIAG_CHANGE_TIMESTAMP = "consent.diag_change_timestamp"
        /**
         * Event type for NPS poll events, and the only public event constant.
         */
        const val POLLS_NPS: String = "polls_nps"
        private const val POLLS_REDIRECT_TO_STORE = "polls_redirect_to_store"
        private const val POLLS_CUSTOM_REDIRECT_TO_STORE = "polls_custom_redirect_to_store"
        private const val CANCEL = "cancel"
        private const val CANCEL_2 = "cancel_2"
        private const val RATE_ON_STORE = "rate_on_store"
        /**
         * Same text as CANCEL, so a cancelled store redirection and a first-kind NPS cancel carry
         * the same key and differ only by event type.
         */
        private const val STORE_CANCEL = "cancel"
        /**
         * Keys from here through KEY_ENABLE_VOTE_STORE, plus KEY_INAPPMSG_HANDLE_VOTE_STORE, are
         * read from remote configuration through loadConfigurationValue.
         */
        private const val KEY_ENABLE_VOTE_V2 = "enableVoteV2"
        private const val KEY_VOTE_PROTECTION_IN_DAYS = "voteProtectionInDays"
        private const val KEY_ENABLE_VOTE_NPS = "enableVoteNps"
        private const val KEY_VOTE_NPS_PERIOD_IN_DAYS = "voteNpsPeriodInDays"
        private const val KEY_VOTE_NPS_WINDOW_IN_DAYS = "voteNpsWindowInDays"
        private const val KEY_ENABLE_VOTE_STORE = "enableVoteStore"
        /**
         * The five voteStore keys are the keys setConfig reacts to in its incoming map.
         */
        private const val KEY_VOTE_STORE_ENABLING = "voteStoreEnabling"
        private const val KEY_VOTE_STORE_CAMPAIGN = "voteStoreCampaign"
        private const val KEY_VOTE_STORE_ACTIVATION_DATE = "voteStoreActivationDate"
        private const val KEY_VOTE_STORE_DURATION = "voteStoreDuration"
        private const val KEY_VOTE_STORE_SCENARIO = "voteStoreScenario"
        /**
         * Defaults, in days, used when the remote value is missing or not an integer.
         */
        private const val DEFAULT_VOTE_NPS_PERIOD_IN_DAYS = 150
        private const val DEFAULT_VOTE_NPS_WINDOW_IN_DAYS = 7
        private const val DEFAULT_VOTE_PROTECTION_IN_DAYS = 30
        private const val KEY_INAPPMSG_HANDLE_VOTE_STORE = "inappmsg_handle_vote_store"
        /**
         * Keys from here to the end are stored in the key-value store under "services.core".
         */
        private const val ACTIVITY_LAUNCH = "activity.launch"
        private const val PREFERENCE_KEY_NPS_VOTE_VALUE = "poll.npsVote"
        private const val PREFERENCE_KEY_LAUNCH_VOTE_NPS_PROPOSED = "poll.launchVoteNpsProposed"
        private const val PREFERENCE_KEY_LAUNCH_VOTE_NPS_PROPOSED_TS = "poll.launchVoteNpsProposedTs"
        private const val PREFERENCE_KEY_LAUNCH_VOTE_STORE_PROPOSED = "poll.launchVoteStoreProposed"
        private const val PREFERENCE_KEY_LAUNCH_VOTE_STORE_PROPOSED_TS = "poll.launchVoteStoreProposedTs"
        private const val PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_TS = "poll.voteStoreEnablingDate"
        private const val PREFERENCE_STATUS_USER_EVENT_VOTE_STORE_ENABLED_CAMPAIGN_ID = "poll.voteStoreCampaignId"
        private const val PREFERENCE_KEY_VOTE_STORE_DURATION = "poll.voteStoreDuration"
        private const val PREFERENCE_KEY_VOTE_STORE_SCENARIO = "poll.voteStoreScenario"
        private const val KEY_STATUS_DISPLAY_COUNT = "status.display.count"

        private val LOGGER: Logger = LoggerFactory.getLogger(ConfigurationDataServiceImpl::class.java)

        @AnyThread
        private fun createPollEvent(callback: PollCallback, kvData: KvData): Event {
            // Maps pollType to the event type and stateType to the event key. An unknown pollType
            // or stateType leaves those fields unset and still builds an event.
            val builder = Event.newBuilder()

            when (callback.pollType) {
                // NPS poll
                0 -> {
                    builder.type(POLLS_NPS)
                    when (callback.stateType) {
                        0 -> {
                            // The NPS score becomes the key as text, for example vote 9 gives "9",
                            // and the comment becomes the value.
                            builder.key(callback.vote.toString())
                            builder.value(callback.comment)
                            // Only non-empty identity fields are attached to the event's key-value
                            // store.
                            if (!StringHelper.isEmpty(kvData.identity)) {
                                builder.addToKvStore("identity", kvData.identity)
                            }
                            if (!StringHelper.isEmpty(kvData.order)) {
                                builder.addToKvStore("order", kvData.order)
                            }
                            if (!StringHelper.isEmpty(kvData.idAsc)) {
                                builder.addToKvStore("idAsc", kvData.idAsc)
                            }
                            if (!StringHelper.isEmpty(kvData.line)) {
                                builder.addToKvStore("line", kvData.line)
                            }
                            if (kvData.customKvMap != null) {
                                for (key in kvData.customKvMap!!.keys) {
                                    // Custom entries with any of the four reserved names are
                                    // skipped, so those names come only from the dedicated fields
                                    // above.
                                    if (key != "identity" && key != "order" && key != "idAsc" && key != "line") {
                                        builder.addToKvStore(key, kvData.customKvMap!![key])
                                    }
                                }
                            }
                        }
                        // The two cancel states are kept apart by distinct keys.
                        1 -> builder.key(CANCEL)
                        2 -> builder.key(CANCEL_2)
                    }
                }
                // Redirection to the store
                1 -> {
                    builder.type(POLLS_REDIRECT_TO_STORE)
                    when (callback.stateType) {
                        // Both cancel states collapse into one key for store redirections.
                        0 -> builder.key(RATE_ON_STORE)
                        1, 2 -> builder.key(STORE_CANCEL)
                    }
                }
                // Custom redirection to the store
                2 -> {
                    builder.type(POLLS_CUSTOM_REDIRECT_TO_STORE)
                    when (callback.stateType) {
                        0 -> builder.key(RATE_ON_STORE)
                        1, 2 -> builder.key(STORE_CANCEL)
                    }
                }
            }

            // The event is only built here; updatePollCallback hands it to the event sink.
            return builder.build()
        }
    }
}
