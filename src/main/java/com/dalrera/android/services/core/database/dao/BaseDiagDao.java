/*
 * Generic contract for diagnostic storage of sessions (S) and tags (T), written as Kotlin suspend
 * methods that each take a Continuation. A concrete Room DAO such as RealtimeDiagDao supplies the
 * queries for each method.
 */
package com.dalrera.android.services.core.database.dao;

import bb.l;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.database.entity.AppSyncStore;
import app.database.entity.SyncStateStore;

public interface BaseDiagDao<T extends AppSyncStore, S extends SyncStateStore> {


    /**
     * Resolves to the latest session not yet closed, or null.
     */
    Object getLastOpenSession(@l Continuation<? super S> continuation);

    Object deleteAllSessions(@l Continuation<? super Integer> continuation);

    Object deleteAllTags(@l Continuation<? super Integer> continuation);

    Object countTags(@l Continuation<? super Integer> continuation);

    /**
     * Returns at most limit tags, so callers can process them in batches.
     */
    Object getTags(int limit, @l Continuation<? super List<? extends T>> continuation);

    /**
     * Stores rtTagsCount on the session with the given id.
     */
    Object updateSessionTagCount(long sessionId, int rtTagsCount, @l Continuation<? super Unit> continuation);

    Object insertSession(@l S session, @l Continuation<? super Long> continuation);

    Object insertTag(@l T tag, @l Continuation<? super Unit> continuation);

    Object deleteTags(@l List<? extends T> tags, @l Continuation<? super Integer> continuation);

}
