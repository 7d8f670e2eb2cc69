/*
 * Downloads a zipped EPG database from an HTTP response body into the app's files directory,
 * extracts the first file entry whose name contains "sqlite" and then deletes the archive.
 * writeResponseBodyToDiskAndUnzip streams the body to a fixed archive file on the given
 * dispatcher, then calls extractSqliteEntry, which writes the matching entry through
 * copyStreamToFile. Unzip errors are reported to the ReportSink through EventLogger. The caller
 * gets back the extracted path, an empty path when no file entry matched, or null when the
 * download or extraction failed.
 */
package com.dalrera.android.tv.live.utils

import android.content.Context
import com.dalrera.android.services.common.api.repository.ReportSink
import app.diagnostics2.EventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import resources.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

object EpgFileTools {

    private val LOGGER: Logger = LoggerFactory.getLogger(EpgFileTools::class.java)

    /**
     * Chunk size for copyStreamToFile only; the download loop uses its own 4096-byte buffer.
     */
    private const val BUFFER_SIZE = 1024
    /**
     * The name is fixed, so each download overwrites the previous archive in filesDir.
     */
    private const val DB_ZIP_NAME = "epgDb.zip"

    /**
     * A missing file is a no-op, and the result of delete is ignored.
     */
    private fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) file.delete()
    }

    /**
     * Copies until read returns -1 and closes only the output stream; the caller owns the input
     * stream.
     */
    private fun copyStreamToFile(inputStream: InputStream, outputPath: String) {
        val bufferedOutputStream = BufferedOutputStream(FileOutputStream(outputPath))
        val data = ByteArray(BUFFER_SIZE)

        var bytesRead = inputStream.read(data)
        while (bytesRead != -1) {
            bufferedOutputStream.write(data, 0, bytesRead)
            bytesRead = inputStream.read(data)
        }
        bufferedOutputStream.close()
    }

    /**
     * Scans entries in archive order and returns at the first non-directory entry whose name
     * contains "sqlite", keeping its relative name under destDirectory. A matching directory entry
     * only removes any file at its path. mkdir creates just the last folder level.
     */
    @Throws(IOException::class)
    fun extractSqliteEntry(zipFilePath: String, destDirectory: String): String {
        val destinationFolder = File(destDirectory)
        if (!destinationFolder.exists()) {
            destinationFolder.mkdir()
        }

        // The trailing separator stops a sibling such as "/data/files2" from passing a startsWith
        // check against "/data/files".
        val destinationRoot = destinationFolder.canonicalPath + File.separator
        val zipFile = ZipFile(zipFilePath)
        try {
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val currentEntry = entries.nextElement()
                if (!currentEntry.name.contains("sqlite"))
                    continue
                val outputPath = destDirectory + File.separator + currentEntry.name
                // Canonical paths resolve "..", so an entry named "../x.sqlite" lands outside
                // destinationRoot and is skipped.
                if (!File(outputPath).canonicalPath.startsWith(destinationRoot)) {
                    LOGGER.warn("Skipping zip entry outside destination: {}", currentEntry.name)
                    continue
                }
                val inputStream = zipFile.getInputStream(currentEntry)
                if (!currentEntry.isDirectory) {
                    copyStreamToFile(inputStream, outputPath)
                    // Any later entries are never read. Closing the ZipFile in the finally block
                    // also closes the streams it returned.
                    return outputPath
                } else {
                    // delete output file if needed
                    deleteFile(outputPath)
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        // ignore
                    }

                }
            }
            return ""
        } finally {
            zipFile.close()
        }
    }

    /**
     * Suspends while the copy and unzip run on the dispatcher, which is Dispatchers.IO unless one
     * is passed in.
     */
    suspend fun writeResponseBodyToDiskAndUnzip(
        context: Context,
        body: ResponseBody,
        reportSink: ReportSink,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): String? = withContext(dispatcher) {
        // Only set once extraction finishes, so it stays null on every failure path.
        var outputFilePath: String? = null
        val timer = System.currentTimeMillis()

        val result = runCatching {
            val zippedFile = context.filesDir.toString() + File.separator + DB_ZIP_NAME
            val zipDestFile = File(zippedFile)
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                val fileReader = ByteArray(4096)
                var fileSizeDownloaded = 0L

                inputStream = body.byteStream()

                outputStream = FileOutputStream(zipDestFile)

                // Copies the whole body to the archive before any extraction starts, because
                // ZipFile needs a complete file on disk.
                while (true) {
                    val read = inputStream.read(fileReader)

                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read
                }

                outputStream.flush()

                try {
                    // An IOException is caught here so that the archive is still deleted.
                    // outputFilePath then stays null.
                    outputFilePath = extractSqliteEntry(zipDestFile.path, context.filesDir.path)
                } catch (throwable: IOException) {
                    EventLogger.sendError(
                        reportSink,
                        context.getString(R.string.log_error_on_unzip_epg),
                        e = throwable
                    )
                }

                // remove zipped file
                deleteFile(zippedFile)
            } catch (e: Exception) {
                // ignore
            } finally {
                // Errors from closing either stream are swallowed.
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        // The inner try catches every Exception, so runCatching only records a failure for
        // throwables that are not Exceptions, such as Errors.
        if (result.isFailure) {
            EventLogger.sendError(
                reportSink,
                context.getString(R.string.log_error_on_unzip_epg),
                e = result.exceptionOrNull()
            )
        }

        // For example, an archive holding only "readme.txt" gives an empty path, while a corrupt
        // archive gives null.
        outputFilePath
    }
}
