/*
 * Schedules and runs a one-off background fetch of CDN data for the SFR service. createRequest
 * packs three boolean flags into the WorkManager input data and requires a connected network.
 * doWork reads the same keys back on the IO dispatcher and runs each enabled step in turn: splash
 * settings, then cross ref, then more info. Every step goes through the cdnDataService of the
 * shared DalreraCoreSfr instance.
 */
package com.dalrera.android.services.core.sfr.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.dalrera.android.services.core.sfr.DalreraCoreSfr
import com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Worker of the SFR service
 *
 * Depending on its input data, it fetches and saves on device:
 * - the splash settings and their splash pictures
 * - the cross ref
 * - the more info
 *
 * Failures of each step are ignored and the work always succeeds.
 */
class CoreSfrWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {

        /**
         * These keys must match between createRequest and doWork; a key that is not found reads as
         * false, so that step is skipped.
         */
        private const val KEY_FETCH_SPLASH_SETTINGS = "c_bkb_fss"
        private const val KEY_FETCH_CROSS_REF = "c_bkb_fa"
        private const val KEY_FETCH_MORE_INFO = "c_bkb_fmis"

        internal const val FETCH_WORKER_NAME = "fetch_worker"

        internal fun createRequest(
            fetchSplashSettings: Boolean,
            fetchCrossRef: Boolean,
            fetchMoreInfo: Boolean
        ): OneTimeWorkRequest {

            // WorkManager constraints
            // Need a network to proceed
            val constraints = Constraints(NetworkType.CONNECTED)

            // The flags are independent, so a request with all three false still runs and succeeds
            // without fetching anything.
            val data = Data.Builder()
                .putBoolean(KEY_FETCH_SPLASH_SETTINGS, fetchSplashSettings)
                .putBoolean(KEY_FETCH_CROSS_REF, fetchCrossRef)
                .putBoolean(KEY_FETCH_MORE_INFO, fetchMoreInfo)
                .build()

            // Build the work request
            return OneTimeWorkRequest.Builder(CoreSfrWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .build()
        }

        private val LOGGER = LoggerFactory.getLogger(CoreSfrWorker::class.java)
    }

    /**
     * Stores one picture for each combination of language, orientation and image index. For
     * example, 2 languages, 2 orientations and 3 images give 12 storeSplashPicture calls, each
     * tagged with the splash version. If getSplashSettings returns null, nothing is stored.
     */
    private suspend fun fetchSplashSettings() {
        val requestTimestamp = System.currentTimeMillis()

        DalreraCoreSfr.getInstance().cdnDataService.getSplashSettings()?.let { settings ->
            for (language in settings.language) {
                for (orientation in settings.orientation) {
                    for (position in settings.images.indices) {
                        val splashPictureWsModel =
                            SplashPictureWsModel(settings.splashVersion, position, language, orientation)
                        DalreraCoreSfr.getInstance().cdnDataService.storeSplashPicture(settings, splashPictureWsModel)
                    }
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {

            val requestTimestamp = System.currentTimeMillis()

            val fetchSplashSettings = this@CoreSfrWorker.inputData.getBoolean(KEY_FETCH_SPLASH_SETTINGS, false)
            val fetchCrossRef = this@CoreSfrWorker.inputData.getBoolean(KEY_FETCH_CROSS_REF, false)
            val fetchMoreInfo = this@CoreSfrWorker.inputData.getBoolean(KEY_FETCH_MORE_INFO, false)

            // Each step has its own try block, so a throw in one step does not stop the later
            // ones.
            if (fetchSplashSettings) {
                try {
                    fetchSplashSettings()
                } catch (tr: Throwable) {
                }
            }

            if (fetchCrossRef) {
                try {
                    DalreraCoreSfr.getInstance().cdnDataService.fetchCrossRef()
                } catch (tr: Throwable) {
                }
            }

            if (fetchMoreInfo) {
                try {
                    DalreraCoreSfr.getInstance().cdnDataService.fetchMoreInfo(false)
                } catch (tr: Throwable) {
                }
            }

            // Success is returned whatever the steps did, so WorkManager never schedules a retry
            // for this request.
            return@withContext Result.success()
        }
    }
}
