/*
 * Declares report operations over a SunDatabase as coroutine-style methods: prepare, load the sync
 * state for a session, save a tag schema with its sync state, and get the current report. Load and
 * save are marked for worker threads.
 */
package com.dalrera.android.services.core.dataservice.impl.report;

import androidx.annotation.WorkerThread;

import bb.l;
import bb.m;

import com.dalrera.android.services.core.database.SunDatabase;

import app.database.entity.RealtimeTagSchema;
import app.database.entity.SessionEntity;
import app.database.entity.SyncStateStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReportDataSource {
    @m
    Object prepareReport(@l SunDatabase sunDatabase, @l Continuation<? super Unit> continuation);

    @WorkerThread
    @m
    Object loadReport(@l SunDatabase sunDatabase, @l SessionEntity sessionEntity, @l Continuation<? super SyncStateStore> continuation);

    @WorkerThread
    @m
    Object saveReport(@l SunDatabase sunDatabase, @l RealtimeTagSchema realtimeTagSchema, @l SyncStateStore syncStateStore, @l Continuation<? super Unit> continuation);

    /**
     * Unlike loadReport, takes no session argument.
     */
    @m
    Object getReport(@l SunDatabase sunDatabase, @l Continuation<? super SyncStateStore> continuation);
}
