/*
 * Keeps offline licenses in an in-memory map for fast lookup and mirrors each store and bulk
 * delete into a Room table on the IO dispatcher. Reads and map writes happen on the calling
 * thread, while database work runs later on a worker. loadLicensesFromDatabase must run on a
 * worker thread and refills the map from the table. It deletes expired rows instead of loading
 * them.
 */
package com.welvelia.android.exoplayer.v2.offline.licenseCache

import android.content.Context
import android.net.Uri
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.welvelia.android.exoplayer.v2.drm.DrmComponents
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

@Suppress("unused")
class LicenseKeySetCache(
    internal val context: Context,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(LicenseKeySetCache::class.java)
    }

    /**
     * Resolved on first use, so building the cache never opens the database; in the shown code
     * every caller is a worker-thread method.
     */
    private val licenseDao: LicenseKeySetDao by lazy {
        LicenseKeySetDatabase.getInstance(context).licenseDao()
    }

    /**
     * Keyed by stripJwtParam(uri).toString(); every lookup and store must derive the key the same
     * way.
     */
    private val licenseMap = HashMap<String, LicenseCache>()

    @AnyThread
    fun removeLicense(mediaStreamUri: Uri) {
        val mediaKey = DrmComponents.stripJwtParam(mediaStreamUri).toString()
        // Only the in-memory entry goes; the stored row stays, so a later loadLicensesFromDatabase
        // brings it back if it has not expired.
        licenseMap.remove(mediaKey)
    }

    @AnyThread
    fun cleanOfflineLicenses() {
        // The map is cleared at once so lookups miss immediately, while the table delete runs
        // later on the IO dispatcher.
        licenseMap.clear()
        CoroutineScope(dispatcherIO).launch {
            deleteAllLicenses()
        }
    }

    @WorkerThread
    fun deleteAllLicenses() {
        licenseDao.deleteAll()
    }

    @AnyThread
    fun getValidLicense(mediaStreamUri: Uri): LicenseCache? {
        val mediaKey = DrmComponents.stripJwtParam(mediaStreamUri).toString()
        val licence = licenseMap[mediaKey]
        // A license counts only while its validity time is strictly after now; an expired entry
        // stays in the map and just yields null.
        if (licence != null && licence.licenseValidityMillis > System.currentTimeMillis()) {
            return licence
        }
        return null
    }

    @AnyThread
    fun storeOfflineLicense(licenseCache: LicenseCache) {
        val mediaKey = DrmComponents.stripJwtParam(licenseCache.mediaStreamUri).toString()
        // The map changes at once; the row is written afterwards on the IO dispatcher, so a crash
        // before that leaves it only in memory.
        licenseMap[mediaKey] = licenseCache
        CoroutineScope(dispatcherIO).launch {
            storeInternal(licenseCache)
        }
    }

    @WorkerThread
    private fun storeInternal(licenseCache: LicenseCache) {
        licenseDao.replace(LicenseKeySetEntity(licenseCache))
    }

    @WorkerThread
    fun loadLicensesFromDatabase() {
        licenseMap.clear()

        licenseDao.getAll().forEach {
            // Rows whose validity time is at or before now are deleted from the table rather than
            // loaded.
            if (it.licenceValidityMs <= System.currentTimeMillis()) {
                licenseDao.delete(it)
            } else {
                // The stored id is used as the map key as is, so lookups only find it if it equals
                // the stripped URI string.
                licenseMap[it.id] = it.toKeySetData()
            }
        }
    }

}
