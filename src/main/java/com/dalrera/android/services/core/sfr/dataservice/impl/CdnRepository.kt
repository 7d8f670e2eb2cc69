package com.dalrera.android.services.core.sfr.dataservice.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.AnyThread
import androidx.room.withTransaction
import app.common.AppSettings
import app.compat.basePackageName
import app.cdn2.LoadStatus
import app.security.cdn.CdnConfig
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Version
import com.dalrera.android.services.core.sfr.AppResources
import com.dalrera.android.services.core.sfr.SfrServiceConfig
import com.dalrera.android.services.core.sfr.database.CdnDatabase
import com.dalrera.android.services.core.sfr.database.CdnDatabaseDataServiceImpl
import com.dalrera.android.services.core.sfr.database.MoreInfoDataEntity
import com.dalrera.android.services.core.sfr.helper.LanguageHelper
import com.dalrera.android.services.core.sfr.model.Tutorial
import com.dalrera.android.services.core.sfr.ws.CdnWsProvider
import com.dalrera.android.services.core.sfr.ws.model.CdnWsResult
import com.dalrera.android.services.core.sfr.ws.model.MoreInfoDataWsModel
import com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel
import com.dalrera.android.services.core.sfr.ws.model.TutorialSettingsDataWsModel
import tutorial.TutorialEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Repository for cdn data
 *
 * @property dalreraApplicationSettings  [AppSettings] the current application settings
 * @property cdnDatabaseDataServiceImpl [CdnDatabaseDataServiceImpl] a database data service
 * @property coreSfrCallback [SfrServiceConfig] the callback used for the web services and the events
 * @property dispatcherIO [CoroutineContext] an usual context for IO tasks
 */
class CdnRepository(
    private val dalreraApplicationSettings: AppSettings,
    private val cdnDatabaseDataServiceImpl: CdnDatabaseDataServiceImpl,
    private val coreSfrCallback: SfrServiceConfig,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    companion object {
        const val PARAM = "param"

        const val MAX_SIZE = 1000000

        @JvmStatic
        private val logger = LoggerFactory.getLogger(CdnRepository::class.java)

        private fun matchesLanguage(
            splashSettingsWsModel: SplashSettingsWsModel,
            splashPictureWsModel: SplashPictureWsModel
        ): Boolean {
            // An unmappable settings language never matches any picture.
            return LanguageHelper.mapLanguage(splashSettingsWsModel.language)
                ?.let { it == splashPictureWsModel.language } ?: false
        }
    }

    private val tutorialSettingsMutex = Mutex()
    private val moreInfoMutex = Mutex()
    private val tutorialPictureMutex = Mutex()
    /**
     * Guarded by moreInfoMutex. Records that a more-info fetch has already been attempted.
     */
    private val moreInfoFetching = AtomicBoolean(false)

    /**
     * Built on first use, so the context and callback are only needed once a web service call is
     * made.
     */
    private val wsProvider: CdnWsProvider by lazy { CdnWsProvider(dalreraApplicationSettings.context, coreSfrCallback) }

    @AnyThread
    fun refresh() {
        // Lets the next fetchMoreInfoSettings call reach the web service again.
        moreInfoFetching.set(false)
    }

    /**
     * Create a URL for a type and name, and select the language
     *
     * @param type [String] the type
     * @param name [String] the name
     * @param language [String] an optional language, [LanguageHelper.buildLanguage] by default
     */
    suspend fun createMoreInfoTypeUrl(
        type: String,
        name: String,
        language: String = LanguageHelper.buildLanguage()
    ): String? = withContext(dispatcherIO) {

        // Version
        Version.buildVersion(dalreraApplicationSettings.context)?.let { version ->

            // Settings
            this@CdnRepository.fetchMoreInfo(true)

            // Entity
            cdnDatabaseDataServiceImpl.getCdnDatabase()?.moreInfoDao()?.getMoreInfo(type, name)
                ?.let { moreInfoDataEntityList ->

                    // Find the appropriate "more info"
                    val moreInfo = findMoreInfoEntity(
                        moreInfoDataEntityList,
                        version
                    ) ?: return@let null

                    // Language available for the found "more info"
                    val languageSelected = LanguageHelper.selectLanguage(
                        moreInfo.language,
                        moreInfo.languageDefault,
                        language
                    ) ?: return@let null

                    // Build the URL
                    String.format(
                        Locale.US,
                        dalreraApplicationSettings.context.getString(AppResources.Strings.more_info_url_format),
                        CdnConfig.getUrl(CdnConfig.UrlKey.CDN_BASE_URL),
                        basePackageName(),
                        moreInfo.version,
                        languageSelected,
                        moreInfo.file
                    )
                }
        }
    }

    internal fun getSfrServiceConfig(): SfrServiceConfig = coreSfrCallback

    internal fun getApplicationSettings(): AppSettings = dalreraApplicationSettings

    /**
     * This package name identifies the application in every web service call and in the more-info
     * URL.
     */
    fun basePackageName(): String = dalreraApplicationSettings.context.basePackageName

    /**
     * Fetch application data
     */
    suspend fun fetchCrossRef(): Unit = withContext(dispatcherIO) {
        // Any result other than Success is ignored without a trace.
        when (val result = wsProvider.fetchApplicationData(basePackageName())) {
            is DataResult.Success -> {
                // Without a database, the fetched data is dropped.
                cdnDatabaseDataServiceImpl.getCdnDatabase()?.let { database ->
                    database.withTransaction {
                        applicationSaveCoroutine(
                            database,
                            result
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Fetch more info settings
     *
     * @param force [Boolean] if true, the WebService is only requested when no more info is stored yet.
     */
    suspend fun fetchMoreInfo(force: Boolean) {
        withContext(dispatcherIO) {

            // We ensure a call to fetchMoreInfoSettings is only executed
            // if there is none still running and if it was not done
            // already (by relying on a flag).
            moreInfoMutex.withLock {
                // Once the flag is set, every later call returns here without touching the web
                // service until resetMoreInfoFetching clears it. Returning from inside withLock
                // still releases the mutex.
                if (moreInfoFetching.get()) {
                    return@withContext
                }
                // With force, a database that already holds rows skips the web service call. A
                // missing database counts as zero rows, so the call is still made.
                try {

                    // When forced, refresh only if there isn't any data
                    if (!force ||
                        (cdnDatabaseDataServiceImpl.getCdnDatabase()?.moreInfoDao()
                            ?.countMoreInfo() ?: 0) <= 0
                    ) {

                        // WS call
                        val resultWrapper = wsProvider.fetchMoreInfoSettings(
                            basePackageName()
                        )

                        // Apply db update with transaction
                        when (resultWrapper) {
                            is DataResult.Success -> {
                                // Merge for insert
                                val dataEntityList = mutableListOf<MoreInfoDataEntity>()
                                // A failure while mapping or saving is reported as a more-info
                                // error event. Failures elsewhere are only caught by the outer
                                // catch.
                                try {
                                    val mobileMoreInfo = resultWrapper.result.mobile
                                    val tvMoreInfo = resultWrapper.result.tv

                                    // Mobile and tv entries go into one list, so both are written
                                    // in a single transaction.
                                    dataEntityList.addAll(toMoreInfoEntities("mobile", mobileMoreInfo))
                                    dataEntityList.addAll(toMoreInfoEntities("tv", tvMoreInfo))

                                    // Proceed
                                    this@CdnRepository.cdnDatabaseDataServiceImpl.getCdnDatabase()?.let { database ->
                                        database.withTransaction {
                                            moreInfoSaveCoroutine(
                                                database,
                                                dataEntityList
                                            )
                                        }
                                    }
                                } catch (error: Exception) {
                                    coreSfrCallback.repositoryCallback.addEvent(
                                        Event.Builder()
                                            .type(dalreraApplicationSettings.context.getString(AppResources.Strings.more_info_error_event_type))
                                            .key(dalreraApplicationSettings.context.getString(AppResources.Strings.cdn_event_key))
                                            .addToKvStore(error)
                                            .build()
                                    )
                                }
                            }
                            else -> Unit
                        }
                    }
                } catch (error: Exception) {
                    // Other failures are ignored, the fetch is marked as done below
                }
                // Set after every attempt: a success, a web service failure, a skipped forced call
                // or a swallowed exception all count as done.
                moreInfoFetching.set(true)
            }
        }
    }

    private fun toMoreInfoEntities(type: String, list: List<MoreInfoDataWsModel>): List<MoreInfoDataEntity> {
        return list.fold(ArrayList<MoreInfoDataEntity>()) { accumulator, wsModel ->
            accumulator.also {
                // A model with null files adds nothing. Each file becomes one entity carrying the
                // platform tag, the model type and the file version.
                it.addAll(wsModel.files?.map { file ->
                    MoreInfoDataEntity(type, wsModel.type, file.version).apply {
                        language = file.language
                        languageDefault = file.languageDefault
                        this.file = file.file
                    }
                } ?: emptyList())
            }
        }
    }

    private fun findMoreInfoEntity(
        moreInfoDataEntityList: List<MoreInfoDataEntity>?,
        version: Version
    ): MoreInfoDataEntity? {
        var biggestAvailableVersion: Version? = null

        return moreInfoDataEntityList?.let { list ->
            var result: MoreInfoDataEntity? = null
            list.forEach { entity ->
                val entityVersion = Version(entity.version)
                // Keeps the highest entity version that is not above the application version. For
                // an application at 3.2 with entities 2.0, 3.1 and 4.0, this picks 3.1. With the
                // strict comparison, the first of equal versions wins. If no entity qualifies, or
                // the list is null, the result is null.
                if (entityVersion <= version &&
                    biggestAvailableVersion.let { it == null || it < entityVersion }
                ) {
                    biggestAvailableVersion = entityVersion
                    result = entity
                }
            }
            result
        }
    }

    /**
     * Insert the splash with a transaction
     *
     * @return Boolean? whether the new splash settings are valid, null if they were not stored
     */
    internal suspend fun saveSplashSettings(splashSettings: SplashSettingsWsModel): Boolean? =
        withContext(dispatcherIO) {
            // No database means nothing is deleted or inserted and null is returned.
            val splashDao = cdnDatabaseDataServiceImpl.getCdnDatabase()?.splashDao()
                ?: return@withContext null

            // Insert
            // we only insert the most recent settings received
            splashDao.getLatestSplashSettings()
                ?.let { currentSettings -> if (splashSettings.splashVersion <= currentSettings.splashVersion) return@withContext null }

            // Proceed.
            // We remove all the previous settings
            splashDao.deleteAllSplashSettings()

            // Remove the pictures below the settings version
            splashDao.deleteSplashPicturesBelowVersion(splashSettings.splashVersion)

            // Proceed to insert
            if (splashSettings.isValid()) {
                splashDao.insertSplashSettings(splashSettings)
            }

            // The old settings and older pictures are already deleted at this point. False
            // therefore means the store now holds no splash settings at all.
            return@withContext splashSettings.isValid()
        }

    /**
     * Fetch a splash picture
     */
    suspend fun storeSplashPicture(
        splashSettings: SplashSettingsWsModel,
        splashPicture: SplashPictureWsModel
    ): Unit = withContext(dispatcherIO) {

        // We insert the splash picture only
        // if it doesn't exist yet in the database
        // and language match
        val splashDao =
            cdnDatabaseDataServiceImpl.getCdnDatabase()?.splashDao()
        // -1 stands for "no database", which fails the == 0 test, so nothing is downloaded.
        val existingCount =
            splashDao?.countSplashPictures(
                splashPicture.index,
                splashPicture.version,
                splashPicture.language,
                splashPicture.orientation
            )
                ?: -1
        val matching = matchesLanguage(splashSettings, splashPicture)
        // Download only when no picture with the same index, version, language and orientation is
        // stored and the picture's language is the one the settings map to.
        if (existingCount == 0 && matching
        ) {

            when (val pictureResult =
                wsProvider.fetchSplashPicture(
                    basePackageName(),
                    splashSettings,
                    splashPicture
                )) {
                is DataResult.Success -> {
                    // The downloaded image is attached to the model so the insert stores it. If
                    // the database has gone, the download is dropped.
                    splashPicture.image = pictureResult.result
                    cdnDatabaseDataServiceImpl.getCdnDatabase()?.splashDao()
                        ?.insertSplashPicture(splashPicture)
                }
                else -> Unit
            }
        }
    }

    /**
     * Get splash settings
     */
    suspend fun getSplashSettings(): SplashSettingsWsModel? = withContext(dispatcherIO) {
        // Fetch the splash settings and save them
        when (val settings =
            wsProvider.fetchSplashSettings(basePackageName())) {
            is DataResult.Success -> {
                // An exception thrown inside the transaction is reported as a splash error event
                // and does not propagate.
                try {
                    cdnDatabaseDataServiceImpl.getCdnDatabase()?.let { database ->
                        database.withTransaction {
                            splashSettingsCoroutine(
                                settings,
                                this@CdnRepository
                            )
                        }
                    }
                } catch (error: Exception) {
                    coreSfrCallback.repositoryCallback.addEvent(
                        Event.Builder()
                            .type(dalreraApplicationSettings.context.getString(AppResources.Strings.splash_error_event_type))
                            .key(dalreraApplicationSettings.context.getString(AppResources.Strings.cdn_event_key))
                            .addToKvStore(error)
                            .build()
                    )
                }
            }
            else -> Unit
        }
        // Reads back whatever is stored, so a failed or rejected download still returns the
        // previous settings. The result is null only when nothing is stored or there is no
        // database.
        return@withContext cdnDatabaseDataServiceImpl.getCdnDatabase()?.splashDao()
            ?.getLatestSplashSettings()
    }

    /**
     * Get the tutorial pictures
     *
     * @param isTablet [Boolean] true if device is a tablet and not a phone
     * @param isDark [Boolean] true if dark theme is enabled in the application
     */
    suspend fun fetchTutorialPicture(isTablet: Boolean, isDark: Boolean): Unit =
        withContext(dispatcherIO) {
            // Serialises picture downloads so two callers do not fetch the same missing image
            // twice.
            tutorialPictureMutex.withLock {

                val language = LanguageHelper.buildLanguage()
                // Without an application version, no picture is fetched.
                val version = Version.buildVersion(dalreraApplicationSettings.context) ?: return@withContext

                // Fetch all pictures missing
                val list: List<TutorialEntity>? = cdnDatabaseDataServiceImpl.getCdnDatabase()?.tutorialDao()?.getTutorialList(
                    language,
                    version.toMajorMinorString(),
                    isDark
                )
                if (list != null) {
                    for (tutorial in list) {
                        val countImages = cdnDatabaseDataServiceImpl.getCdnDatabase()?.tutorialDao()?.countTutorialImages(tutorial.tutorialId) ?: -1
                        // Only tutorials with no stored image are downloaded. -1 (no database)
                        // never matches.
                        if (countImages == 0) {

                            // File name
                            val fileName = String.format(
                                Locale.US, dalreraApplicationSettings.context.getString(
                                    if (isTablet) AppResources.Strings.tutorial_picture_name_tablet else AppResources.Strings.tutorial_picture_name_phone
                                ), tutorial.image
                            )

                            // One request per missing image, made one after another under the
                            // lock.
                            val resultWrapper = wsProvider.fetchTutorialPicture(
                                basePackageName(),
                                language,
                                version,
                                tutorial.size,
                                fileName
                            )

                            when (resultWrapper) {
                                is DataResult.Success -> {
                                    cdnDatabaseDataServiceImpl.getCdnDatabase()?.tutorialDao()?.updateTutorialImage(tutorial.tutorialId, resultWrapper.result, true)
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }

    /**
     * Fetch tutorial settings only if it was not fetched already
     *
     * @param isTablet [Boolean] true if device is a tablet and not a phone
     * @param isDark [Boolean] true if dark theme is enabled in the application
     */
    suspend fun fetchTutorialSettings(isTablet: Boolean, isDark: Boolean): Unit =
        withContext(dispatcherIO) {
            // A call arriving while another one holds the lock returns at once instead of queueing
            // behind it. A caller that passes this check just before the lock is taken still waits
            // in withLock and then runs a second fetch.
            if (tutorialSettingsMutex.isLocked) {
                return@withContext
            }
            tutorialSettingsMutex.withLock {
                // Language and version used for fetching
                val language: String = LanguageHelper.buildLanguage()
                val version: Version? = Version.buildVersion(dalreraApplicationSettings.context)
                if (version != null) {
                    val tutorialSettingsResultWrapper =
                        wsProvider.fetchTutorialSettings(
                            basePackageName(),
                            language,
                            version
                        )
                    try {
                        when (tutorialSettingsResultWrapper) {
                            is DataResult.Success -> {
                                // A result of another type throws ClassCastException here. The
                                // catch below then reports it as a tutorial error event.
                                val users =
                                    (tutorialSettingsResultWrapper.result as TutorialSettingsDataWsModel).let { tutorialSettingsDataWsModel ->

                                        // Tablet or mobile settings
                                        if (isTablet) tutorialSettingsDataWsModel.tablet else tutorialSettingsDataWsModel.mobile
                                    }

                                // Missing settings for the device type save empty image lists
                                // rather than failing.
                                val imageListName = users?.imageList ?: listOf()
                                val imageListDark = users?.imageListDark ?: listOf()

                                // Save the wrapper with transaction
                                cdnDatabaseDataServiceImpl.getCdnDatabase()?.let { database ->
                                    database.withTransaction {
                                        tutorialSaveCoroutine(
                                            database,
                                            version,
                                            imageListName,
                                            imageListDark,
                                            language,
                                            this@CdnRepository,
                                            users
                                        )
                                    }
                                }

                                // Runs only after the settings transaction, so the tutorial rows
                                // exist before missing images are looked up. It takes
                                // tutorialPictureMutex, which differs from the lock held here.
                                fetchTutorialPicture(isTablet, isDark)
                            }
                            is DataResult.Failure -> {
                                // It could be 404
                                var loadStatus = LoadStatus.LOAD_FAILED

                                val error = tutorialSettingsResultWrapper.error
                                // Only an HTTP 404 is recorded as NOT_FOUND. Every other failure
                                // is LOAD_FAILED.
                                if (error is DataError.HttpError && error.responseCode == 404) {
                                    loadStatus = LoadStatus.NOT_FOUND
                                }

                                // The failure is stored against the major.minor version, the same
                                // key used to read tutorials.
                                cdnDatabaseDataServiceImpl.getCdnDatabase()?.cdnWsResultDao()?.insertCdnResult(CdnWsResult("tutorial", false, System.currentTimeMillis(), version.toMajorMinorString(), loadStatus.toString()))
                            }
                        }
                    } catch (error: Exception) {
                        coreSfrCallback.repositoryCallback.addEvent(
                            Event.Builder()
                                .type(dalreraApplicationSettings.context.getString(AppResources.Strings.tutorial_error_event_type))
                                .key(dalreraApplicationSettings.context.getString(AppResources.Strings.cdn_event_key))
                                .addToKvStore(error)
                                .build()
                        )
                    }
                } else {
                    // Without an application version, the failure is stored without a version and
                    // without a load status.
                    cdnDatabaseDataServiceImpl.getCdnDatabase()?.cdnWsResultDao()?.insertCdnResult(CdnWsResult("tutorial", false, System.currentTimeMillis(), ""))
                }
            }
        }


    /**
     * Tutorial settings and their pictures for this device, in the light or dark set
     *
     * @param forceUpdate [Boolean] the caller's refresh request; settings are fetched each time
     * @param onlyDownloaded [Boolean] the set the tutorial list is read from (the dark set when true)
     */
    suspend fun fetchTutorials(forceUpdate: Boolean, onlyDownloaded: Boolean) {
        fetchTutorialSettings(isTablet(), onlyDownloaded)
    }

    /**
     * Downloads the pictures still missing for the stored tutorials
     */
    suspend fun refreshTutorials(forceDownload: Boolean, onlyDownloaded: Boolean) {
        fetchTutorialPicture(isTablet(), onlyDownloaded)
    }

    /**
     * Emits the stored picture of a tutorial, or [LoadStatus.NOT_FOUND] while it has none
     */
    internal fun loadTutorialImage(cdnDatabase: CdnDatabase?, tutorial: Tutorial): Flow<DataResult<Bitmap, LoadStatus>> =
        (cdnDatabase?.tutorialDao()?.getTutorialImage(tutorial.getId()) ?: flowOf(null)).map { bytes ->
            bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?.let { DataResult.Success(it) }
                ?: DataResult.Failure(if (bytes == null) LoadStatus.NOT_FOUND else LoadStatus.LOAD_FAILED)
        }.flowOn(dispatcherIO)

    private fun isTablet(): Boolean =
        dalreraApplicationSettings.context.resources.configuration.smallestScreenWidthDp >= 600
}
