/*
 * Serves tutorial images and the tutorial list from the CDN database. It decides on a background
 * coroutine whether the stored "tutorial" web-service result is stale before it reads the list.
 * getTutorialListLiveData returns a MediatorLiveData at once. An IO coroutine then checks the
 * stored result, calls fetchTutorials when needed, and switches to the main thread to attach a
 * LiveData built from the database flow. Each emitted list goes through handleTutorialList, which
 * posts it and starts refreshTutorials when any tutorial is not downloaded. An empty list instead
 * gets a failure status derived from the stored result.
 */
package com.dalrera.android.services.core.sfr.dataservice.impl

import android.graphics.Bitmap
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import app.cdn2.LoadStatus
import app.common.AppSettings
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Version
import com.dalrera.android.services.core.sfr.dataservice.TutorialDataService
import com.dalrera.android.services.core.sfr.database.CdnDatabaseDataServiceImpl
import com.dalrera.android.services.core.sfr.helper.LanguageHelper
import com.dalrera.android.services.core.sfr.model.Tutorial
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implementation of [TutorialDataService]
 */
internal class TutorialDataServiceImpl(
    private val dalreraApplicationSettings: AppSettings,
    private val cdnDatabaseDataServiceImpl: CdnDatabaseDataServiceImpl,
    private val cdnRepository: CdnRepository,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : TutorialDataService {

//
// Tutorial service request
//

    override fun loadTutorialImage(tutorial: Tutorial): Flow<DataResult<Bitmap, LoadStatus>> =
        cdnDatabaseDataServiceImpl.getCdnDatabaseFlow().flatMapLatest { cdnDatabase ->
            cdnRepository.loadTutorialImage(cdnDatabase, tutorial)
        }

    /**
     * Returns before any loading happens, so the returned LiveData gets a value only after the
     * coroutine below has attached the database source. Each call creates its own mediator and its
     * own scope.
     */
    @UiThread
    override fun getTutorialListLiveData(
        forceUpdate: Boolean,
        onlyDownloaded: Boolean
    ): LiveData<DataResult<List<Tutorial>, LoadStatus>> {
        val data = MediatorLiveData<DataResult<List<Tutorial>, LoadStatus>>()

        CoroutineScope(dispatcherIO).launch {
            // Synchronize tutorial list cache
            val appCdnDatabase = cdnDatabaseDataServiceImpl.getCdnDatabase()
            val cdnWsOptionList =
                appCdnDatabase?.cdnWsResultDao()?.getCdnResultByService("tutorial")
            val localVersion = Version.buildVersion(dalreraApplicationSettings.context)

            // Cases are tried in order: no record, a failed load, expired age, then version. A
            // successful record younger than 48 hours still needs a fetch when its stored version
            // differs from the app's major.minor string. It also needs one when no local version
            // can be built and the stored version is non-null.
            val needRemoteUpdate = when {
                cdnWsOptionList == null -> {
                    // We never fetch this service
                    true
                }
                (!cdnWsOptionList.isSuccessful && cdnWsOptionList.errorType == LoadStatus.LOAD_FAILED.value) -> {
                    // The last request failed with a loading error
                    true
                }
                // Example: with localTs written 50 hours ago the difference is 180,000,000 ms,
                // above 172,800,000, so a fetch is needed.
                System.currentTimeMillis() - cdnWsOptionList.localTs > CACHE_VALIDITY_MS -> {
                    // Cache has expired
                    true
                }
                else -> {
                    // Now we check if the apk version changes
                    cdnWsOptionList.version != localVersion?.toMajorMinorString()
                }
            }

            // The database listener is attached only after this step, whether or not a fetch ran.
            if (needRemoteUpdate) {
                cdnRepository.fetchTutorials(
                    forceUpdate = forceUpdate,
                    onlyDownloaded = onlyDownloaded
                )
            }

            // Request in db
            listenForTutorialUpdate(data, forceUpdate, onlyDownloaded)
        }

        return data
    }

    private suspend fun listenForTutorialUpdate(
        data: MediatorLiveData<DataResult<List<Tutorial>, LoadStatus>>,
        forceUpdate: Boolean,
        onlyDownloaded: Boolean
    ) {
        // MediatorLiveData.addSource must be called on the main thread, hence the switch away from
        // the IO dispatcher.
        withContext(Dispatchers.Main) {
            // flatMapLatest drops the previous query when a new database instance is emitted. A
            // null database gives an empty flow, so nothing arrives until a database exists. The
            // version filter falls back to an empty string when no version can be built.
            val dataSource = cdnDatabaseDataServiceImpl.getCdnDatabaseFlow().flatMapLatest { cdnDatabase ->
                cdnDatabase?.tutorialDao()?.getTutorials(
                    LanguageHelper.buildLanguage(),
                    Version.buildVersion(dalreraApplicationSettings.context)?.toMajorMinorString()
                        ?: "",
                    onlyDownloaded
                ) ?: emptyFlow()
            }.asLiveData(Dispatchers.Main)

            // The mediator forwards every later change of the query, so handleTutorialList runs
            // again on each database update.
            data.addSource(dataSource) { tutorialList ->
                handleTutorialList(
                    data = data,
                    forceUpdate = forceUpdate,
                    onlyDownloaded = onlyDownloaded,
                    tutorialList = tutorialList
                )
            }
        }
    }

    private fun handleTutorialList(
        data: MediatorLiveData<DataResult<List<Tutorial>, LoadStatus>>,
        forceUpdate: Boolean,
        onlyDownloaded: Boolean,
        tutorialList: List<Tutorial>
    ) {
        if (tutorialList.isNotEmpty()) {
            if (needsDownload(tutorialList)) {
                // The refresh runs in the background and does not hold back the list, which is
                // posted right away below.
                CoroutineScope(dispatcherIO).launch {
                    cdnRepository.refreshTutorials(
                        forceDownload = forceUpdate,
                        onlyDownloaded = onlyDownloaded
                    )
                }
            }

            data.postValue(DataResult.Success(tutorialList))
        } else {
            // Nothing in cache yet, let's return the ws status
            CoroutineScope(dispatcherIO).launch {
                val appCdnDatabase = cdnDatabaseDataServiceImpl.getCdnDatabase()
                val cdnWsOptionList =
                    appCdnDatabase?.cdnWsResultDao()?.getCdnResultByService("tutorial")
                data.postValue(
                    when {
                        // A successful stored result with no tutorials gives NOT_FOUND. A failed
                        // result whose errorType equals NOT_FOUND's value, ignoring case, also
                        // gives NOT_FOUND. A missing record or any other error gives LOAD_FAILED.
                        cdnWsOptionList != null && cdnWsOptionList.isSuccessful -> DataResult.Failure(
                            LoadStatus.NOT_FOUND
                        )
                        else -> DataResult.Failure(
                            if (cdnWsOptionList?.errorType?.equals(
                                    LoadStatus.NOT_FOUND.value,
                                    true
                                ) == true
                            ) LoadStatus.NOT_FOUND else LoadStatus.LOAD_FAILED
                        )
                    }
                )
            }
        }
    }

    /**
     * Does a refresh is needed
     * @param tutorialList tutorial list
     */
    private fun needsDownload(tutorialList: List<Tutorial>): Boolean {
        // Stops at the first tutorial that reports not downloaded. For example, with [downloaded,
        // not downloaded, downloaded] the loop returns true at the second item.
        var result = false

        // An empty list yields false on its own, independent of the caller's guard.
        if (tutorialList.isEmpty()) {
            return false
        }

        for (tutorial in tutorialList) {
            if (!tutorial.isDownloaded()) {
                result = true
                break
            }
        }

        return result
    }

    /**
     * CACHE_VALIDITY_MS evaluates to 172,800,000. That fits in an Int and is widened to Long when
     * compared with the millisecond difference.
     */
    companion object {

        /**
         * Logger
         */
        private val LOG: Logger = LoggerFactory.getLogger(TutorialDataServiceImpl::class.java)

        /**
         * last request validity time in milliseconds
         */
        private const val CACHE_VALIDITY_MS = 1000 * 60 * 60 * 48 // 48 hours
    }
}
