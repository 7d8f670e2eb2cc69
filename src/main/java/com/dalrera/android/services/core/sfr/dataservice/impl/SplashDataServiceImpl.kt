package com.dalrera.android.services.core.sfr.dataservice.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.AnyThread
import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo
import app.common.AppSettings
import com.dalrera.android.services.core.sfr.database.CdnDatabaseDataServiceImpl
import com.dalrera.android.services.core.sfr.dataservice.SplashDataService
import com.dalrera.android.services.core.sfr.helper.LanguageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

/**
 * Implementation of [SplashDataService]
 *
 * Constructor
 * @param applicationSettings application settings
 * @param cdnDatabaseDataServiceImpl cdn database data service used to retrieve from data base.
 * @param dispatcherIO dispatcher used to switch on background thread.
 */
internal class SplashDataServiceImpl(
    private val applicationSettings: AppSettings,
    private val cdnDatabaseDataServiceImpl: CdnDatabaseDataServiceImpl,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : SplashDataService {

    companion object {

        /**
         * Orientation constants
         */
        private const val ORIENTATION_PORTRAIT = "portrait"
        private const val ORIENTATION_LANDSCAPE = "landscape"

        /**
         * Logger
         */
        private val LOGGER = LoggerFactory.getLogger(SplashDataServiceImpl::class.java)
    }

    /**
     * Retrieve from Data base current splash information.
     *
     * @param orientation current orientation
     * @param defaultSplashId background image if splash information was not found
     * @return bitmap of the splash screen.
     */
    override suspend fun loadSplash(orientation: Int, @DrawableRes defaultSplashId: Int): Bitmap? {

        // Declared outside withContext because the block returns Unit; the decoded result is
        // carried out through this variable.
        var bitmap: Bitmap? = null

        // Database reads and bitmap decoding run on dispatcherIO, so callers may suspend here from
        // the main thread.
        withContext(dispatcherIO) {

            // Retrieve from data base the latest splash information registered
            val database = cdnDatabaseDataServiceImpl.getCdnDatabase()
            val splashScreenDao = database?.splashDao()
            val splashScreenUpdated = splashScreenDao?.getLatestSplashSettings()

            // Both the database and a latest settings row are required to look up a stored
            // picture.
            if (database != null && splashScreenUpdated != null) {

                val imageIndex = splashScreenUpdated.getImageIndex()
                // A language that toLanguageCode cannot map gives null, which skips the stored
                // picture and uses the default splash.
                val lang = LanguageHelper.toLanguageCode(splashScreenUpdated.language)

                if (lang != null) {
                    try {
                        // Retrieve splash information according the current configuration
                        val result = database.splashDao().getSplashPicture(
                            imageIndex,
                            splashScreenUpdated.splashVersion,
                            lang,
                            if (orientation == 1) ORIENTATION_LANDSCAPE else ORIENTATION_PORTRAIT
                        )

                        // Extract  bitmap information.
                        bitmap = result?.let {
                            // decodeByteArray returns null for bytes it cannot decode, which also
                            // falls through to the default splash.
                            BitmapFactory.decodeByteArray(it, 0, it.size)
                        }
                    } catch (oom: OutOfMemoryError) {
                        // Falls back to the default splash below
                    }
                }
            }

            // Reached when there is no stored picture, the language is unknown, decoding failed or
            // memory ran out.
            if (bitmap == null) {
                // No splash image available, use the default one.
                try {
                    // If this also runs out of memory, loadSplash returns null.
                    bitmap = BitmapFactory.decodeResource(applicationSettings.context.resources, defaultSplashId)
                } catch (oom: OutOfMemoryError) {
                    // Default splash image too heavy to be decoded
                }
            }
        }

        return bitmap
    }

    /**
     * Increment the splash index used.
     */
    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun incrementSplashIndex() {
        // Each call starts a new scope, so the caller neither waits for the increment nor sees its
        // failure. The work always runs on dispatcherIO, which is what @AnyThread relies on.
        CoroutineScope(dispatcherIO).launch {

            val database = cdnDatabaseDataServiceImpl.getCdnDatabase()
            // Does nothing when the database is unavailable.
            database?.splashDao()?.incrementSplashRunCount()
        }
    }
}
