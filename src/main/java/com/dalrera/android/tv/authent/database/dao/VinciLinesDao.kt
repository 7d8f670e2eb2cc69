package com.dalrera.android.tv.authent.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.database.VinciLineEntity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Room data access interface that provide access to lines data.
 */
@Dao
interface VinciLinesDao : BaseDao<VinciLineEntity> {

    /**
     * Insert a new [VinciLineEntity] list into the table.
     */
    @Insert
    suspend fun insertLines(lines: List<VinciLineEntity>)

    /**
     * Query the table to get all [VinciLineEntity] by a login.
     *
     * @return List<VinciLineEntity>?
     */
    @Query("SELECT * FROM vinci_line WHERE login = :login")
    suspend fun getLinesByLogin(login: String): List<VinciLineEntity>?

    /**
     * Delete all [VinciLineEntity] of a login from the table.
     */
    @Query("DELETE FROM vinci_line WHERE login = :login")
    suspend fun deleteByLogin(login: String): Int

    /**
     * Delete all [VinciLineEntity].
     */
    @Query("DELETE FROM vinci_line")
    suspend fun deleteAll()

    /**
     * Replace all [VinciLineEntity] of a login with the given list, in one transaction.
     */
    @Transaction
    suspend fun setAccountLines(login: String, lines: List<VinciLineEntity>) {
        // The delete comes first so the login ends up with exactly the given lines. If insertLines
        // throws, the transaction rolls back and the old lines stay. An empty list leaves the
        // login with no lines.
        deleteByLogin(login)
        insertLines(lines)
    }

    companion object {
        private val logger: Logger =
            LoggerFactory.getLogger(VinciLinesDao::class.java)
    }
}
