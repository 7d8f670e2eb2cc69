/*
 * Reports storage use of the download directory as a DeviceSpace in megabytes and publishes it
 * through a MediatorLiveData. The constructor subscribes to the downloaded-bytes LiveData of the
 * given LabelText. Each non-null value is stored in an atomic counter and starts getStatus on the
 * IO context. getStatus reads total and available bytes with StatFs, derives used megabytes and
 * percent, rounds to one decimal, posts the result and returns it.
 */
package com.welvelia.android.exoplayer.v2.offline

import android.net.Uri
import android.os.StatFs
import androidx.annotation.WorkerThread
import androidx.lifecycle.MediatorLiveData
import app.device.DeviceSpace
import app.device.StatusSource
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

internal class DeviceSpaceDataServiceImpl(
    private val mediaDownloaderDataServiceImpl: LabelText,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : StatusSource {

    companion object {
        private val LOG = LoggerFactory.getLogger(DeviceSpaceDataServiceImpl::class.java)
        /**
         * Binary megabyte of 1,048,576 bytes, so 524,288 bytes become 0.5.
         */
        const val BYTES_PER_MEGABYTE = 1024.0 * 1024.0
    }

    private val storageSpaceLiveData: MediatorLiveData<DeviceSpace> = MediatorLiveData()
    /**
     * Set from the LiveData observer and read by getStatus on an IO thread, so it is atomic.
     */
    private var downloadedBytes = AtomicLong(0)

    init {
        // Refresh the device space status each time the downloaded size changes
        getStatusLiveData().addSource(mediaDownloaderDataServiceImpl.getDownloadedBytesLiveData()) { downloadedBytesLiveData ->
            downloadedBytesLiveData?.let {
                downloadedBytes.set(it)
                // Each emission launches getStatus in a new scope on dispatcherIO, keeping StatFs
                // calls off the observer's thread.
                CoroutineScope(dispatcherIO).launch {
                    getStatus()
                }
            }
        }
    }

    private fun getAvailableBytes2(uri: Uri): Long {
        return try {
            // On any exception this returns -1.
            StatFs(uri.path).availableBytes
        } catch (e: Exception) {
            -1L
        }
    }

    private fun usedPercent(totalBytes: Long, availableBytes: Long): Int {
        // A zero or -1 total gives 0 and avoids dividing by zero; total 1000 and available 250
        // give 75.
        return if (totalBytes > 0) {
            ((totalBytes - availableBytes) * 100 / totalBytes).toInt()
        } else {
            0
        }
    }

    private fun getTotalBytes2(uri: Uri): Long {
        return try {
            StatFs(uri.path).totalBytes
        } catch (e: Exception) {
            -1L
        }
    }

    private fun usedBytes(totalBytes: Long, availableBytes: Long): Long {
        return ((totalBytes) - availableBytes)
    }

    private fun roundTo(value: Double, decimals: Int): Double {
        var mult = 1.0
        // mult becomes 10^decimals; with 1, 12.345 becomes rint(123.45) / 10 = 12.3, and rint
        // rounds halves to even, so 0.25 gives 0.2.
        for (i in 0 until decimals) {
            mult *= 10
        }
        return Math.rint(value * mult) / mult
    }

    @WorkerThread
    override fun getStatus(): DeviceSpace {

        val uri = Uri.fromFile(mediaDownloaderDataServiceImpl.getStorageDirectory())
        val totalBytes = getTotalBytes2(uri)
        val availableBytes = getAvailableBytes2(uri)

        val totalStorageSpaceMo = totalBytes / BYTES_PER_MEGABYTE
        val usedSpaceMo = usedBytes(totalBytes, availableBytes) / BYTES_PER_MEGABYTE
        val percent = usedPercent(totalBytes, availableBytes)
        val downloadedSpaceMo = downloadedBytes.get() / BYTES_PER_MEGABYTE

        val deviceSpace = DeviceSpace(
            roundTo(usedSpaceMo, 1),
            roundTo(totalStorageSpaceMo, 1),
            percent,
            roundTo(downloadedSpaceMo, 1)
        )
        // postValue is used because this runs on a worker thread, not the main thread.
        getStatusLiveData().postValue(deviceSpace)

        return deviceSpace
    }

    override fun getStatusLiveData(): MediatorLiveData<DeviceSpace> {
        return storageSpaceLiveData
    }

}
