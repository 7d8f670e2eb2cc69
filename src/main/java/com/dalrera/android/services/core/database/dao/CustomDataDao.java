/*
 * Room access to CustomData rows, which are inserted, read and deleted either all at once or
 * filtered by their CustomDataType column.
 */
package com.dalrera.android.services.core.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bb.l;

import app.database.entity.CustomData;
import app.database.entity.CustomDataType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface CustomDataDao {

    /**
     * REPLACE means a row with an existing primary key is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(@l List<CustomData> hosts, @l Continuation<? super Unit> continuation);

    /**
     * Removes only rows of that type; combined with insertAll it replaces one category of data.
     */
    @Query("DELETE FROM CustomData WHERE type=:customDataType")
    Object deleteByType(@l CustomDataType customDataType, @l Continuation<? super Unit> continuation);

    @Query("SELECT *  FROM CustomData WHERE type=:customDataType")
    Object getByType(@l CustomDataType customDataType, @l Continuation<? super List<CustomData>> continuation);

    /**
     * Returns every row regardless of type, or an empty list.
     */
    @Query("SELECT *  FROM CustomData")
    Object getAll(@l Continuation<? super List<CustomData>> continuation);

    @Query("DELETE FROM CustomData")
    Object deleteAll(@l Continuation<? super Unit> continuation);
}
