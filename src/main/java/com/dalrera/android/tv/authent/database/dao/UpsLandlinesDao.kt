/*
 * Declares Room operations on the vinci_ups_landline table: bulk insert, deleting all rows or one
 * login's rows, reading all rows or one login's rows, and a transactional replace that runs
 * deleteByLogin and then insertAll.
 */
package com.dalrera.android.tv.authent.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.database.VinciUpsLandlineEntity

@Dao
interface UpsLandlinesDao : BaseDao<VinciUpsLandlineEntity> {
    /**
     * Room's default conflict strategy applies, so a row that violates a constraint aborts the
     * insert.
     */
    @Insert
    suspend fun insertAll(upsLandlines: List<VinciUpsLandlineEntity>)

    @Query("DELETE FROM vinci_ups_landline")
    suspend fun deleteAll()

    @Query("DELETE FROM vinci_ups_landline WHERE login = :login")
    suspend fun deleteByLogin(login: String): Int

    @Query("SELECT * FROM vinci_ups_landline")
    suspend fun getAll(): List<VinciUpsLandlineEntity>

    @Query("SELECT * FROM vinci_ups_landline WHERE login = :login")
    suspend fun findByLogin(login: String): List<VinciUpsLandlineEntity>

    // Replaces the landlines stored for the login in one transaction.
    @Transaction
    suspend fun setUpsLandlines(login: String, upsLandlines: List<VinciUpsLandlineEntity>) {
        // An empty list leaves the login with no rows.
        deleteByLogin(login)
        insertAll(upsLandlines)
    }
}
