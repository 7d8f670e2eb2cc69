package com.dalrera.android.tv.live.sqlite

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.utils.formatDateTime
import app.diagnostics2.EventLogger
import entity.ProgramEntity
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import resources.R

/**
 * A SQLiteDatabase holder
 *
 * @property context [Context]
 * @property callback [LiveDataService]
 * @property serviceNamePrefix [String]
 * @property dispatcherIO dispatcher used for all database interaction
 */
internal class EpgSQLiteDatabaseProvider(
    private val context: Context,
    private val callback: LiveDataService,
    private val serviceNamePrefix: String,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) {

    private var database: SQLiteDatabase? = null

    /**
     * Kotlin's Mutex is not reentrant. Public entry points take it, and the private helpers they
     * call (queryProgram, queryPrograms, openDatabase, getPrimeTime1ProgramFallback,
     * closeAndDeleteDatabase) must never lock it again, or the coroutine suspends forever.
     */
    private val mutex = Mutex()

    /**
     * Get prime time 1 [ProgramEntity] for a given channel EPG id
     *
     * @param channelEpgId [String]
     * @param dateMs [Long] channel date in LIVE schedule
     * @return [ProgramEntity] null if there is no program match
     * Return null if EPG database is corrupt
     */
    suspend fun getPrimeTime1Program(
        channelEpgId: String,
        dateMs: Long
    ): ProgramEntity? {
        if (channelEpgId.isBlank()) {
            return null
        }

        return mutex.withLock {
            getPrimeTime1ProgramFallback(channelEpgId, dateMs)
        }
    }

    private fun buildPrimeTimeQuery(channelEpgId: String, fromStamp: Long, toStamp: Long): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("StartDate<=$toStamp AND EndDate>=$fromStamp ")
            .append("AND ").append("IsPrimeTime1=1")
            .append(" ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    private suspend fun queryProgram(query: String): ProgramEntity? {
        return withContext(dispatcherIO) {
            val startedAt = System.currentTimeMillis()
            var result: ProgramEntity? = null
            openDatabase()?.let { database ->
                try {
                    database.rawQuery(query, null)?.let { cursor ->
                        try {
                            // A failure while stepping the cursor is swallowed here and keeps
                            // whatever was read so far. Only a failure of rawQuery itself reaches
                            // the outer catch, which deletes the database file.
                            while (cursor.moveToNext()) {
                                // Every readable row overwrites result, so the last row wins.
                                // Because the queries end with ORDER BY StartDate, this is the
                                // latest-starting match. For example, at an instant where one
                                // program ends and the next starts, both match the inclusive
                                // bounds and the one starting then is returned.
                                readProgramEntity(cursor)?.let { entity -> result = entity }
                            }
                        } catch (e: Exception) {
                            // ignore
                        } finally {
                            cursor.close()
                        }
                    }
                } catch (e: Exception) {
                    // Any query error is treated as a corrupt file. The file is deleted and
                    // database reset to null, so later calls see no file and return null or empty
                    // until createFromFile runs again.
                    closeAndDeleteDatabase()
                    EventLogger.sendError(
                        callback.getRepository(),
                        context.getString(R.string.epg_database_read_error),
                        null,
                        e
                    )
                }
            }
            result
        }
    }

    private fun readProgramEntity(cursor: Cursor): ProgramEntity? {
        // A row that throws while being read or built is skipped (null) rather than aborting the
        // whole result.
        return try {
            val broadcastId = cursor.getString(broadcastIdColumn)
            val plurimediaId = cursor.getString(plurimediaIdColumn)
            val channelEpgId = cursor.getString(channelIdColumn)
            val startDate = cursor.getLong(startDateColumn) * MILLIS_PER_SECOND
            val endDate = cursor.getLong(endDateColumn) * MILLIS_PER_SECOND
            val title = cursor.getString(titleColumn)
            val category = cursor.getString(categoryColumn)
            val picture = cursor.getString(pictureColumn)
            val pictureWithTitle = cursor.getString(pictureWithTitleColumn)
            // getInt on a NULL column yields 0, so a missing flag reads as false.
            val isPrimeTime1 = cursor.getInt(isPrimeTime1Column) == 1
            val isLive = cursor.getInt(isLiveColumn) == 1
            val nextBroadcastId = cursor.getString(nextBroadcastIdColumn)
            val isRestartable = cursor.getInt(isRestartableColumn) == 1
            val subTitle = cursor.getString(subTitleColumn)
            val seasonNumber = cursor.getInt(seasonNumberColumn)
            val episodeNumber = cursor.getInt(episodeNumberColumn)
            val moralityLevel = cursor.getInt(moralityLevelColumn)
            val eventName = cursor.getString(eventNameColumn)
            val eventPlace = cursor.getString(eventPlaceColumn)
            val eventDate = cursor.getString(eventDateColumn)
            val championshipName = cursor.getString(championshipNameColumn)
            val championshipRound = cursor.getString(championshipRoundColumn)
            val isMultiplexable = cursor.getInt(isMultiplexableColumn) == 1
            val optaId = cursor.getString(optaIdColumn)
            val optaSdApiId = cursor.getString(optaSdApiIdColumn)
            val genre = cursor.getString(genreColumn)

            ProgramEntity(
                broadcastId = broadcastId,
                plurimediaId = plurimediaId,
                channelId = channelEpgId,
                startDate = startDate,
                endDate = endDate,
                title = title,
                category = category,
                picture = picture,
                pictureWithTitle = pictureWithTitle,
                isPrimeTime1 = isPrimeTime1,
                isLive = isLive,
                nextBroadcastId = nextBroadcastId,
                isRestartable = isRestartable,
                subTitle = subTitle,
                seasonNumber = seasonNumber,
                episodeNumber = episodeNumber,
                moralityLevel = moralityLevel,
                eventName = eventName,
                eventPlace = eventPlace,
                eventDate = eventDate,
                championshipName = championshipName,
                championshipRound = championshipRound,
                isMultiplexable = isMultiplexable,
                optaId = optaId,
                optaSdApiId = optaSdApiId,
                genre = genre
            )
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun queryPrograms(query: String): List<ProgramEntity> {
        return withContext(dispatcherIO) {
            val startedAt = System.currentTimeMillis()
            val result = ArrayList<ProgramEntity>()
            openDatabase()?.let { database ->
                try {
                    database.rawQuery(query, null)?.let { cursor ->
                        try {
                            while (cursor.moveToNext()) {

                                readProgramEntity(cursor)?.let {
                                    // Unreadable rows are dropped, so the list can be shorter than
                                    // the row count.
                                    result.add(it)
                                }
                            }
                        } catch (e: Exception) {
                            // ignore
                        } finally {
                            cursor.close()
                        }
                    }
                } catch (e: Exception) {
                    // Same corrupt-file policy as queryProgram: delete the file and return
                    // whatever was collected before the failure.
                    closeAndDeleteDatabase()
                    EventLogger.sendError(
                        callback.getRepository(),
                        context.getString(R.string.epg_database_read_error),
                        null,
                        e
                    )
                }
            }
            result
        }
    }

    /**
     * Get a [ProgramEntity] at a specific date time
     *
     * @param channelEpgId [String]
     * @param dateMs [Long]
     * @return [ProgramEntity] null if there is no program match
     */
    suspend fun getProgramAtDate(
        channelEpgId: String,
        dateMs: Long
    ): ProgramEntity? {
        if (channelEpgId.isBlank()) {
            return null
        }

        return mutex.withLock {
            val query = buildProgramAtTimeQuery(channelEpgId, dateMs / MILLIS_PER_SECOND)
            queryProgram(query)
        }
    }

    /**
     * Get list of [ProgramEntity] between two specified dates
     *
     * @param channelEpgId [String]
     * @param startDateMs [Long]
     * @param endDateMs [Long]
     * @return [List] [ProgramEntity]
     * Return empty list if EPG database is corrupt
     */
    suspend fun getProgramsBetweenDates(
        channelEpgId: String,
        startDateMs: Long,
        endDateMs: Long
    ): List<ProgramEntity> {
        if (channelEpgId.isBlank()) {
            return emptyList()
        }

        return mutex.withLock {
            val query = buildBetweenQuery(
                channelEpgId,
                startDateMs / MILLIS_PER_SECOND,
                endDateMs / MILLIS_PER_SECOND
            )
            queryPrograms(query)
        }
    }

    /**
     * Get a [List] of [ProgramEntity] for a given genre name
     *
     * @param filter [String] partial string search in genre
     * @param onlyLive [Boolean]
     * @return [List] [ProgramEntity]
     * Return empty list if EPG database is corrupt
     */
    suspend fun getProgramsByGenre(
        filter: String,
        onlyLive: Boolean
    ): List<ProgramEntity> {
        if (filter.isBlank()) {
            return emptyList()
        }

        return mutex.withLock {
            val query = buildGenreQuery(filter, onlyLive)
            queryPrograms(query)
        }
    }

    /**
     * Get [ProgramEntity] list for a given plurimedia id and channel EPG id
     *
     * @param plurimediaId [String]
     * @param channelEpgId [String]
     * @return [List] [ProgramEntity]
     * Return empty list if EPG database is corrupt
     */
    suspend fun getProgramsByPlurimediaIdAndChannelEpgId(
        plurimediaId: String,
        channelEpgId: String
    ): List<ProgramEntity> {
        if (plurimediaId.isBlank()) {
            return emptyList()
        }

        return mutex.withLock {
            val query = buildPlurimediaQuery(plurimediaId, channelEpgId)
            queryPrograms(query)
        }
    }

    /**
     * Get programs for channels
     *
     * @param channelIds list of [String]
     * @param dateMs [Long]
     * @return [List] of [ProgramEntity]
     * Return empty list if EPG database is corrupt
     */
    suspend fun getProgramsForChannelsByDate(
        channelIds: List<String>,
        dateMs: Long
    ): List<ProgramEntity> {
        if (channelIds.isEmpty()) {
            return emptyList()
        }

        return mutex.withLock {
            val query = buildProgramsForChannelsAtTimeQuery(channelIds, dateMs / MILLIS_PER_SECOND)
            queryPrograms(query)
        }
    }

    /**
     * Get a prime time 1 [ProgramEntity] for each channels
     *
     * @param channelEpgIds list of [String]
     * @param dateMs [Long]
     * @return [List] of [ProgramEntity]
     * Return empty list if EPG database is corrupt
     */
    suspend fun getPrimeTime1ProgramsForChannels(channelEpgIds: List<String>, dateMs: Long): List<ProgramEntity> {
        val result = ArrayList<ProgramEntity>()

        if (channelEpgIds.isEmpty()) {
            return result
        }

        // These are epoch-second stamps in local time for the given day: 20:00, 21:00, and
        // midnight ending the day.
        val today20hStamp = timeOfDayMillis(dateMs, 20) / MILLIS_PER_SECOND
        val today21hStamp = timeOfDayMillis(dateMs, 21) / MILLIS_PER_SECOND
        // programs are looked up until the 24th hour
        val today24hStamp = timeOfDayMillis(dateMs, 24) / MILLIS_PER_SECOND

        return mutex.withLock {
            val query = buildPrimeTimeChannelsQuery(channelEpgIds, today20hStamp, today24hStamp)
            val programsFromDatabase = queryPrograms(query)
            result.addAll(programsFromDatabase)
            // This compares row counts, not distinct channels. A channel with several prime time
            // rows can make the count reach the channel count while another channel is still
            // missing; the 21:00 lookup below covers any channel left without a program.
            if (programsFromDatabase.size < channelEpgIds.size) {
                // this means some channels prime time where not found
                val missingChannelIds = channelEpgIds.filter { channelEpgId ->
                    result.none { programToCheck ->
                        programToCheck.channelId == channelEpgId
                    }
                }
                val optPrimeTime20h30 = timeOfDayMillis(dateMs, 20, 30) / MILLIS_PER_SECOND
                val optPrimeTime21h30 = timeOfDayMillis(dateMs, 21, 30) / MILLIS_PER_SECOND
                // The fallback window covers programs starting from 20:30 to 21:30 inclusive and
                // lasting at least 60 * 30 = 1800 s (30 min), measured in the table's seconds.
                val queryPrimeTime2030 = buildChannelsBetweenQuery(
                    missingChannelIds, optPrimeTime20h30,
                    optPrimeTime21h30, 60 * 30
                )
                result.addAll(queryPrograms(queryPrimeTime2030))
            }

            /**
             * Another case happens when there is not program in prime time.
             * if this is the case, then select programs at 21h
             */
            if (result.map { it.channelId }.toSet().containsAll(channelEpgIds)) {
                // Every requested channel has at least one program, so the 21:00 fallback is
                // skipped. Duplicate rows for one channel are kept.
                return@withLock result
            }

            // Channels still without a program get whatever airs at 21:00, bounds inclusive. A
            // channel with nothing on air then is simply absent from the result.
            val missingChannelIds = channelEpgIds.filter { channelEpgId ->
                result.none { programToCheck ->
                    programToCheck.channelId == channelEpgId
                }
            }
            val queryAt21h =
                buildProgramsForChannelsAtTimeQuery(missingChannelIds, today21hStamp)
            result.addAll(queryPrograms(queryAt21h))
            result
        }
    }

    /**
     * Get a list of [ProgramEntity] with the previous programs, the prime time 1 and
     * the following programs for a given channel EPG id
     *
     * @param channelEpgId [String]
     * @param dateMs [Long] channel date in LIVE schedule
     * @param optPrimeTimePrevious Int
     * @param optPrimeTimeFollowing Int
     * @return [List] [ProgramEntity] empty list if there is no program match or the db is corrupted
     */
    suspend fun getPrimeTime1ProgramsWithPreviousAndNext(
        channelEpgId: String,
        dateMs: Long,
        optPrimeTimePrevious: Int,
        optPrimeTimeFollowing: Int
    ): List<ProgramEntity> {
        val previousAndTime1Programs = ArrayList<ProgramEntity>()
        if (channelEpgId.isBlank()) {
            return previousAndTime1Programs
        }

        mutex.withLock {
            // No prime time program found: leave the list empty and skip the neighbour queries.
            val primeTimeProgram = getPrimeTime1ProgramFallback(channelEpgId, dateMs) ?: return@withLock
            // Previous programs are ordered StartDate DESC by their query and are not re-sorted.
            // The list is therefore nearest-previous first, then the prime time program, then the
            // following programs in ascending order.
            previousAndTime1Programs.addAll(
                queryPrograms(
                    buildPreviousBroadcastsQuery(
                        COLUMNS,
                        channelEpgId,
                        primeTimeProgram.startDate / MILLIS_PER_SECOND,
                        optPrimeTimePrevious
                    )
                )
            )
            previousAndTime1Programs.add(primeTimeProgram)
            previousAndTime1Programs.addAll(
                queryPrograms(
                    buildNextBroadcastsQuery(
                        COLUMNS,
                        channelEpgId,
                        primeTimeProgram.endDate / MILLIS_PER_SECOND,
                        optPrimeTimeFollowing
                    )
                )
            )
        }
        return previousAndTime1Programs
    }

    /**
     * Get program list with opta id
     *
     * @param onlyLive [Boolean]
     * @param startDateMs [Long]
     * @param endDateMs [Long]
     * @return [List] [ProgramEntity]
     */
    suspend fun getProgramsWithOptaId(
        onlyLive: Boolean,
        startDateMs: Long,
        endDateMs: Long
    ): List<ProgramEntity> {
        return mutex.withLock {
            val query = buildOptaQuery(
                onlyLive,
                startDateMs / MILLIS_PER_SECOND,
                endDateMs / MILLIS_PER_SECOND
            )
            queryPrograms(query)
        }
    }

    /**
     * Get a list of [ProgramEntity] before and after a date
     *
     * @param channelEpgId [String]
     * @param dateMs [Long]
     * @param programsBeforeCount Int
     * @param programsAfterCount Int
     * @return [List] [ProgramEntity] empty list if no match
     * Return empty list if EPG database is corrupt
     */
    suspend fun getProgramsWithPreviousAndNext(
        channelEpgId: String,
        dateMs: Long,
        programsBeforeCount: Int,
        programsAfterCount: Int
    ): List<ProgramEntity> {
        if (channelEpgId.isBlank()) {
            return emptyList()
        }

        return mutex.withLock {
            val query = buildPreviousAndNextQuery(
                channelEpgId,
                dateMs / MILLIS_PER_SECOND,
                programsBeforeCount,
                programsAfterCount
            )
            queryPrograms(query)
        }
    }

    /**
     * Build a new database with new data
     *
     * File : non null readable (with sqlite extension) file
     *
     * @param filePath [String]
     * @return true is database is created successfully, otherwise false
     */
    suspend fun createFromFile(filePath: String): Boolean {
        return withContext(dispatcherIO) {
            // The mutex is held for the whole swap, so no query can use the old handle or read a
            // half-replaced file.
            mutex.withLock {
                val destination = File(getDatabasePath())
                val db = database
                if (db != null && db.isOpen) {
                    // The open handle is closed before the file is deleted and replaced; otherwise
                    // the connection would keep pointing at the deleted file.
                    db.close()
                }
                // Cleared so that openDatabase below opens the newly moved file instead of reusing
                // the old handle.
                database = null
                if (destination.exists()) {
                    destination.delete()
                }
                // Move source to destination
                val source = File(filePath)
                // The source file is moved, not copied, so filePath no longer holds it afterwards.
                source.renameTo(destination)
                val result = openDatabase()?.let { database ->
                    try {
                        // add columns missing from older database files
                        // Each ALTER runs on its own, so a column that already exists does not
                        // stop the later columns from being added.
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN EventName TEXT") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN EventPlace TEXT") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN EventDate TEXT") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN ChampionshipName TEXT") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN ChampionshipRound TEXT") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN IsMultiplexable boolean") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN OptaId TEXT") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN OptaSdApiId TEXT") }
                        runCatching { database.execSQL("ALTER TABLE broadcasts ADD COLUMN Genre TEXT") }

                        // check database state
                        val cursorClick = database.rawQuery(
                            "SELECT count(*) FROM broadcasts",
                            null
                        )
                        // COUNT(*) always yields one row. null here means the cursor could not be
                        // read.
                        val rowsCount = try {
                            if (cursorClick.moveToFirst() && !cursorClick.isNull(0)) {
                                cursorClick.getInt(0)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        } finally {
                            cursorClick.close()
                        }
                        // An empty table is only reported as an event. It does not make the
                        // creation fail.
                        if (rowsCount == null || rowsCount <= 0) {
                            EventLogger.sendTypedEvent(
                                callback.getRepository(),
                                "data_${serviceNamePrefix}_epg_version_v1",
                                "no_program"
                            )
                        }

                        // check tables
                        val cursor = database.rawQuery(
                            "SELECT $COLUMNS FROM $TABLE_NAME LIMIT 1",
                            null
                        )
                        cursor.close()
                        true
                    } catch (e: Exception) {
                        EventLogger.sendError(
                            callback.getRepository(),
                            context.getString(R.string.epg_database_create_error),
                            null,
                            e
                        )
                        closeAndDeleteDatabase()
                        false
                    }
                } ?: false
                // Also false when the moved file cannot be opened.
                return@withLock result
            }
        }
    }

    suspend fun deleteDatabase() {
        withContext(dispatcherIO) {
            mutex.withLock {
                closeAndDeleteDatabase()
            }
        }
    }

    /**
     * Reads the file system without the mutex, so the answer can change right after it returns if
     * a create or delete is running.
     */
    fun hasDatabaseFile(): Boolean {
        return File(getDatabasePath()).exists()
    }

    suspend fun getAllCategories(): List<String> {
        return withContext(dispatcherIO) {
            val list = ArrayList<String>()
            mutex.withLock {
                openDatabase()?.let { database ->
                    try {
                        database.rawQuery(
                            "select distinct Category from $TABLE_NAME", null
                        )?.let { cursor ->
                            try {
                                while (cursor.moveToNext()) {
                                    val category = cursor.getString(0)
                                    // NULL and empty categories are skipped.
                                    if (!TextUtils.isEmpty(category)) {
                                        list.add(category)
                                    }
                                }
                            } catch (e: Exception) {
                                // ignore
                            } finally {
                                cursor.close()
                            }
                        }
                    } catch (e: Exception) {
                        // A read error deletes the file, and the categories gathered so far are
                        // still returned.
                        closeAndDeleteDatabase()
                        EventLogger.sendError(
                            callback.getRepository(),
                            context.getString(R.string.epg_database_read_error),
                            null,
                            e
                        )
                    }
                }
                list
            }
        }
    }

    suspend fun getLastProgramEndDateMs(): Long {
        return withContext(dispatcherIO) {
            mutex.withLock {
                var result = 0L
                val startedAt = System.currentTimeMillis()
                openDatabase()?.let { database ->
                    try {
                        // MAX over an empty table gives one NULL row; getLong reads it as 0. With
                        // no file at all, result also stays 0, so the method returns 0 in both
                        // cases.
                        val query = "SELECT MAX(EndDate) FROM ${TABLE_NAME}"
                        database.rawQuery(query, null)?.let { cursor ->
                            try {
                                while (cursor.moveToNext()) {
                                    result = cursor.getLong(0)
                                }
                            } catch (e: Exception) {
                                // ignore
                            } finally {
                                cursor.close()
                            }
                        }
                    } catch (e: Exception) {
                        closeAndDeleteDatabase()
                        EventLogger.sendError(
                            callback.getRepository(),
                            context.getString(R.string.epg_database_read_error),
                            null,
                            e
                        )
                    }
                }
                // Converts the stored seconds to milliseconds, matching the other public methods.
                result * MILLIS_PER_SECOND
            }
        }
    }

    /**
     * Get a following [ProgramEntity] for a given channel EPG id and a given date
     *
     * @param channelEpgId [String]
     * @param dateMs [Long]
     * @return [ProgramEntity] null if there is no program match
     * Return null if EPG database is corrupt
     */
    suspend fun getNextProgram(
        channelEpgId: String,
        dateMs: Long
    ): ProgramEntity? {
        if (channelEpgId.isBlank()) {
            return null
        }

        return mutex.withLock {
            val query = buildNextProgramQuery(channelEpgId, dateMs / MILLIS_PER_SECOND)
            queryProgram(query)
        }
    }

    /**
     * Get next programs for channels
     *
     * @param channelEpgIds list of [String]
     * @param dateMs [Long] Time in milliseconds
     * @return [List] of [ProgramEntity]
     * Return empty list if EPG database is corrupt
     */
    suspend fun getNextProgramsForChannels(channelEpgIds: List<String>, dateMs: Long): List<ProgramEntity> {
        if (channelEpgIds.isEmpty()) {
            return emptyList()
        }

        return mutex.withLock {
            val query = buildNextProgramsForChannelsQuery(channelEpgIds, dateMs / MILLIS_PER_SECOND)
            queryPrograms(query)
        }
    }

    private fun getDatabasePath(): String {
        // The file lives under filesDir, not the app's databases directory, so it is managed only
        // through this class.
        return context.filesDir.toString() + File.separator + DATABASE_NAME
    }

    private fun closeAndDeleteDatabase() {
        val db = database
        if (db != null && db.isOpen) {
            db.close()
        }
        val databaseFile = File(getDatabasePath())
        if (databaseFile.exists()) {
            databaseFile.delete()
        }
        database = null
    }

    /**
     * Returns null when no file exists, without logging. The handle is reopened when it is null or
     * was closed, and reused otherwise.
     */
    private suspend fun openDatabase(): SQLiteDatabase? {
        return withContext(dispatcherIO) {
            try {
                if (hasDatabaseFile()) {
                    when {
                        database == null -> {
                            database = SQLiteDatabase.openDatabase(
                                getDatabasePath(), null,
                                SQLiteDatabase.OPEN_READWRITE
                            )
                        }
                        database?.isOpen == false -> {
                            database = SQLiteDatabase.openDatabase(
                                getDatabasePath(), null,
                                SQLiteDatabase.OPEN_READWRITE
                            )
                        }
                        else -> Unit
                    }
                    database
                } else {
                    null
                }
            } catch (e: Exception) {
                // Open failures are reported only while the file is still present.
                if (hasDatabaseFile()) {
                    EventLogger.sendError(
                        callback.getRepository(),
                        context.getString(R.string.epg_database_open_error),
                        null,
                        e
                    )
                }
                null
            }
        }
    }

    /**
     * Get the prime time 1 program for a given channel
     *
     * @param channelEpgId String
     * @param dateMs Long
     * @return [ProgramEntity] null if there is no program match
     */
    private suspend fun getPrimeTime1ProgramFallback(channelEpgId: String, dateMs: Long): ProgramEntity? {
        // look in current day first
        val startOfDayStamp = timeOfDayMillis(dateMs, 20) / MILLIS_PER_SECOND
        // This is used only by the last fallback: the program on air at 21:00.
        val startOfNightStamp = timeOfDayMillis(dateMs, 21) / MILLIS_PER_SECOND
        val endOfDayStamp = timeOfDayMillis(dateMs, 24) / MILLIS_PER_SECOND

        // There are three tiers, each tried only when the previous one returns null. First, a
        // program flagged IsPrimeTime1 overlapping 20:00 to midnight. Then the first program
        // starting from 20:30 to 21:30 and lasting 30 min or more. Finally, whatever is on air at
        // 21:00.
        return queryProgram(buildPrimeTimeQuery(channelEpgId, startOfDayStamp, endOfDayStamp))
            ?: run {
                // if prime time cannot be found
                // look for a program starting between 20h 30 and 21h 30
                // that lasts more than 30 minutes
                // Starting time don't have to strictly match to prime time
                val startOfDay30Stamp = timeOfDayMillis(dateMs, 20, 30) / MILLIS_PER_SECOND
                val startOfNight30Stamp = timeOfDayMillis(dateMs, 21, 30) / MILLIS_PER_SECOND
                // LIMIT 1 with ascending StartDate gives the earliest start in the window.
                queryProgram(
                    buildChannelProgramsQuery(
                        channelEpgId, startOfDay30Stamp,
                        startOfNight30Stamp, 60 * 30, 1
                    )
                )
            }
            ?: run {
                // if prime time cannot be found
                // then get a program at "night stamp"
                queryProgram(buildProgramAtTimeQuery(channelEpgId, startOfNightStamp))
            }
    }

    private fun buildProgramAtTimeQuery(channelEpgId: String, time: Long): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("StartDate<=$time AND EndDate>=$time ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    private fun buildGenreQuery(filter: String, onlyLive: Boolean): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("Category LIKE ${DatabaseUtils.sqlEscapeString("%$filter%")}")
            .append(" ")
            // filter by live value
            .run {
                // append returns the same buffer, so both branches hand the chain the same
                // StringBuffer.
                if (onlyLive) {
                    append("AND IsLive=1")
                    append(" ")
                } else {
                    this
                }
            }
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    private fun buildPlurimediaQuery(plurimediaId: String, channelEpgId: String): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("PlurimediaId=${DatabaseUtils.sqlEscapeString(plurimediaId)} ")
            .append("AND ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    private fun buildProgramsForChannelsAtTimeQuery(channelIds: List<String>, time: Long): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId IN (${joinForSql(channelIds, quote = true)}) ")
            .append("AND ")
            .append("StartDate<=$time AND EndDate>=$time ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    private fun buildChannelsBetweenQuery(
        channelIds: List<String>,
        startStamp: Long,
        endStamp: Long,
        minDuration: Long = 0L
    ): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId IN (${joinForSql(channelIds, quote = true)}) ")
            .append("AND ")
            .append("StartDate>=$startStamp AND StartDate<=$endStamp ")
            .run {
                if (minDuration > 0) {
                    append("AND ")
                        .append("(EndDate-StartDate)>=$minDuration ")
                } else {
                    this
                }
            }
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    /**
     * SQL query to get the prime time 1 program for a list of channels
     *
     * @param channelIds [List] [String]
     * @param startStamp Long
     * @param endStamp Long
     * @return String
     */
    private fun buildPrimeTimeChannelsQuery(channelIds: List<String>, startStamp: Long, endStamp: Long): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId IN (${joinForSql(channelIds, quote = true)}) ")
            .append("AND ")
            // program overlaps the prime time frame
            .append("StartDate<=$endStamp AND EndDate>=$startStamp ")
            .append("AND ").append("IsPrimeTime1=1").append(" ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    private fun buildBetweenQuery(channelEpgId: String, startStamp: Long, endStamp: Long): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("StartDate<=$endStamp AND EndDate>=$startStamp ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    /**
     * Query used to get program in prime time 1 at a different hour of 9PM
     *
     * @param channelEpgId String
     * @param startStamp Long
     * @param endStamp Long
     * @param minDuration minDuration MUST be in seconds
     * @param limit Int
     * @return [String]
     */
    private fun buildChannelProgramsQuery(
        channelEpgId: String,
        startStamp: Long,
        endStamp: Long,
        minDuration: Long = 0L,
        limit: Int? = null
    ): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append("SELECT DISTINCT")
        stringBuffer.append(" ")
        stringBuffer.append(COLUMNS)
        stringBuffer.append(" ")
        stringBuffer.append("FROM $TABLE_NAME WHERE ")
        stringBuffer.append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
        stringBuffer.append("AND ")
        /**
         * The program must start inside the given time range
         */
        stringBuffer.append("StartDate>=$startStamp AND StartDate<=$endStamp ")
        /**
         * To avoid taking a program that is too short,
         * the program must last at least minDuration.
         */
        if (minDuration > 0) {
            // minDuration is compared with a difference of second stamps, so 60 * 30 means 30
            // minutes.
            stringBuffer.append("AND ").append("(EndDate-StartDate)>=$minDuration ")
        }
        stringBuffer.append(ORDER_BY_START_DATE)

        // after having order the results in stringBuffer append the limit result.
        if (limit != null) {
            // LIMIT must follow ORDER BY in SQL. ORDER_BY_START_DATE ends with a space, so the
            // clauses do not run together.
            stringBuffer.append("LIMIT " + limit.toInt())
        }
        return stringBuffer.toString()
    }

    /**
     * Build the query of the [ProgramEntity] ending before a given time for a given channel
     *
     * @param columns String
     * @param channelEpgId String
     * @param time Long
     * @param limit Int
     * @return [String]
     */
    private fun buildPreviousBroadcastsQuery(
        columns: String,
        channelEpgId: String,
        time: Long,
        limit: Int
    ): String {
        return StringBuffer()
            .append("SELECT $columns FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("EndDate<=$time ")
            .append("ORDER BY StartDate DESC LIMIT $limit")
            .toString()
    }

    /**
     * Build the query of the [ProgramEntity] starting after a given time for a given channel
     *
     * @param columns String
     * @param channelEpgId String
     * @param time Long
     * @param limit Int
     * @return [String]
     */
    private fun buildNextBroadcastsQuery(
        columns: String,
        channelEpgId: String,
        time: Long,
        limit: Int
    ): String {
        return StringBuffer()
            .append("SELECT $columns FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("StartDate>=$time ")
            .append("ORDER BY StartDate LIMIT $limit")
            .toString()
    }

    /**
     * Query to get the next [ProgramEntity] for a given channel EPG id and a date
     *
     * @param channelEpgId String
     * @param time [Long] a date in LIVE schedule
     * @return [String]
     */
    private fun buildNextProgramQuery(channelEpgId: String, time: Long): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("BroadcastId=( ")
            .append("SELECT NextBroadcastId ")
            .append("FROM $TABLE_NAME ")
            .append("WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("StartDate<=$time AND EndDate>=$time ")
            .append(") ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    /**
     * Get the next [ProgramEntity] for a list of channel EPG id and a list of a date in LIVE schedule
     *
     * @param channelIds [List] [String]
     * @param time Long
     * @return [String]
     */
    private fun buildNextProgramsForChannelsQuery(
        channelIds: List<String>,
        time: Long
    ): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId IN (${joinForSql(channelIds, quote = true)}) ")
            .append("AND ")
            .append("BroadcastId IN ( ")
            .append("SELECT NextBroadcastId ")
            .append("FROM $TABLE_NAME ")
            .append("WHERE ")
            .append("ChannelId IN (${joinForSql(channelIds, quote = true)}) ")
            .append("AND ")
            .append("StartDate<=$time AND EndDate>=$time ")
            .append(") ")
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    /**
     * Query to build for the opta id in programs
     *
     * @param onlyLive Boolean
     * @param startStamp Long
     * @param endStamp Long
     * @return [String]
     */
    private fun buildOptaQuery(
        onlyLive: Boolean,
        startStamp: Long,
        endStamp: Long
    ): String {
        return StringBuffer()
            .append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("OptaSdApiId<>'' ")
            .append("AND ")
            .append("StartDate<=$endStamp AND EndDate>=$startStamp ")
            .run {
                if (onlyLive) {
                    append("AND ")
                        .append("IsLive=1 ")
                } else {
                    this
                }
            }
            .append(ORDER_BY_START_DATE)
            .toString()
    }

    /**
     * Query to construct a base query to build a [ProgramEntity] previous and next.
     *
     * @param channelEpgId String
     * @param time Long
     * @param optPrimeTimePrevious Int
     * @param optPrimeTimeFollowing Int
     * @return [String]
     */
    private fun buildPreviousAndNextQuery(
        channelEpgId: String,
        time: Long,
        optPrimeTimePrevious: Int,
        optPrimeTimeFollowing: Int
    ): String {
        // The OR alternatives are wrapped in one pair of parentheses so that the ChannelId
        // condition applies to all of them. Without the parentheses, AND would bind only to the
        // first alternative.
        val builder = StringBuilder()
        builder.append("SELECT DISTINCT")
            .append(" ")
            .append(COLUMNS)
            .append(" ")
            .append("FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("(")
        // When the count is 0 the whole subquery is left out, since it would otherwise add an
        // empty LIMIT 0 branch before the OR.
        if (optPrimeTimeFollowing > 0) {
            builder.append("BroadcastId IN ")
                .append("(")
                .append(
                    buildNextBroadcastsQuery(
                        "BroadcastId",
                        channelEpgId,
                        time,
                        optPrimeTimeFollowing
                    )
                )
                .append(") ")
                .append("OR ")
        }
        // The program on air at time is always included when there is one. If several overlap
        // time, the scalar subquery keeps only one of them.
        builder.append("BroadcastId = ")
            .append("(")
            .append("SELECT BroadcastId FROM $TABLE_NAME WHERE ")
            .append("ChannelId=${DatabaseUtils.sqlEscapeString(channelEpgId)} ")
            .append("AND ")
            .append("StartDate<=$time ")
            .append("AND ")
            .append("EndDate>=$time ")
            .append(") ")
        if (optPrimeTimePrevious > 0) {
            builder.append("OR ")
                .append("BroadcastId IN ")
                .append("(")
                .append(
                    buildPreviousBroadcastsQuery(
                        "BroadcastId",
                        channelEpgId,
                        time,
                        optPrimeTimePrevious
                    )
                )
                .append(") ")
        }
        // The outer ORDER BY puts previous, current and following programs back into ascending
        // StartDate order.
        builder.append(")")
            .append(ORDER_BY_START_DATE)
        return builder.toString()
    }

    /**
     * The column indexes must stay in the same order as COLUMNS. readProgramEntity reads by
     * position, so inserting a name in COLUMNS without shifting every index after it maps values
     * into the wrong fields.
     */
    companion object {

        private const val broadcastIdColumn = 0
        private const val plurimediaIdColumn = 1
        private const val channelIdColumn = 2
        private const val startDateColumn = 3
        private const val endDateColumn = 4
        private const val titleColumn = 5
        private const val categoryColumn = 6
        private const val pictureColumn = 7
        private const val pictureWithTitleColumn = 8
        private const val isPrimeTime1Column = 9
        private const val isLiveColumn = 10
        private const val nextBroadcastIdColumn = 11
        private const val isRestartableColumn = 12
        private const val subTitleColumn = 13
        private const val seasonNumberColumn = 14
        private const val episodeNumberColumn = 15
        private const val moralityLevelColumn = 16
        private const val eventNameColumn = 17
        private const val eventPlaceColumn = 18
        private const val eventDateColumn = 19
        private const val championshipNameColumn = 20
        private const val championshipRoundColumn = 21
        private const val isMultiplexableColumn = 22
        private const val optaIdColumn = 23
        private const val optaSdApiIdColumn = 24
        private const val genreColumn = 25

        private val logger = LoggerFactory.getLogger(EpgSQLiteDatabaseProvider::class.java)

        private const val DATABASE_NAME = "epgdb.sqlite"

        /**
         * Columns read for each program, in the order of the column indexes above
         */
        private const val COLUMNS =
            "BroadcastId, PlurimediaId, ChannelId, StartDate, EndDate, Title, Category, Picture, PictureWithTitle, IsPrimeTime1, IsLive, NextBroadcastId, IsRestartable, SubTitle, SeasonNumber, EpisodeNumber, MoralityLevel, EventName, EventPlace, EventDate, ChampionshipName, ChampionshipRound, IsMultiplexable, OptaId, OptaSdApiId, Genre"

        private const val TABLE_NAME = "broadcasts"
        private const val ORDER_BY_START_DATE = "ORDER BY StartDate "
        /**
         * The broadcasts table stores StartDate and EndDate in epoch seconds. Public methods take
         * milliseconds and divide by this, which truncates: 12_345 ms becomes 12 s.
         * readProgramEntity multiplies back, so returned dates are whole seconds in milliseconds.
         */
        private const val MILLIS_PER_SECOND = 1000L

        /**
         * Uses the device's default time zone and the same calendar day as time. Calendar is
         * lenient by default, so hour 24 rolls over to 00:00 of the following day; that is how the
         * prime time windows end at midnight.
         */
        private fun timeOfDayMillis(time: Long, hour: Int, minute: Int = 0): Long {
            return Calendar.getInstance().apply {
                timeInMillis = time
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Takes a seconds stamp as stored in the table and formats it as milliseconds.
         */
        fun formatEpochSeconds(seconds: Long): String {
            val millis = seconds * MILLIS_PER_SECOND
            return formatDateTime(millis)
        }

        private fun joinForSql(collection: Collection<*>, separator: String = ",", quote: Boolean = false): String {
            val sb = StringBuilder()
            for (item in collection) {
                if (sb.isNotEmpty()) sb.append(separator)
                // Each item is quoted and escaped separately, so commas or quotes inside an id
                // cannot split the IN list.
                if (quote) sb.append(DatabaseUtils.sqlEscapeString(item.toString()))
                else sb.append(item)
            }
            return sb.toString()
        }
    }
}
