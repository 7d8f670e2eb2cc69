/*
 * Stores application models from the web service and exposes them as an observable list ordered by
 * display_order.
 */
package com.dalrera.android.services.core.sfr.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room Dao allowing to request the application table */
@Dao
public interface SfrApplicationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @bb.m
    Object insertApplications(@bb.l List<ApplicationWsModel> wsModelList, @bb.l Continuation<? super Unit> continuation);

    @Query("DELETE FROM dalrera_core_sfr_application")
    @bb.m
    Object deleteAllApplications(@bb.l Continuation<? super Unit> continuation);

    /**
     * Not suspending: the Flow emits the current list when collected and again after changes to
     * the table, such as the inserts and deletes above.
     */
    @Query("SELECT * from dalrera_core_sfr_application ORDER BY display_order")
    @bb.l
    Flow<List<ApplicationWsModel>> getApplications();
}
