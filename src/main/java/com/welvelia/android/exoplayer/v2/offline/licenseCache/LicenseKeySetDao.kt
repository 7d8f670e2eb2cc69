/*
 * Declares the Room operations on the licence_key_set table, keyed by url: inserting, replacing,
 * deleting and updating rows, looking one up by url, and listing or clearing all rows.
 */
package com.welvelia.android.exoplayer.v2.offline.licenseCache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LicenseKeySetDao {

    @Insert
    fun insert(licenseKeySet: LicenseKeySetEntity)

    /**
     * Overwrites any row that has the same url, whereas insert fails in that case.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replace(licenseKeySet: LicenseKeySetEntity)

    @Delete
    fun delete(licenseKeySet: LicenseKeySetEntity)

    @Query("SELECT * FROM licence_key_set")
    fun getAll(): List<LicenseKeySetEntity>

    @Query("SELECT * FROM licence_key_set WHERE url=:url")
    fun getByUrl(url: String): LicenseKeySetEntity?

    @Query("DELETE FROM licence_key_set")
    fun deleteAll()

    @Update
    fun update(licenseKeySet: LicenseKeySetEntity)

}
