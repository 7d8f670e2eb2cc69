/*
 * Room data access object for the realtimetag and session tables, with coroutine-style methods
 * that take a Continuation and return Object for Kotlin callers. Tags are read and pruned in dbId
 * order: getTags returns the lowest ids up to a limit, and the over-limit queries count or delete
 * every row outside the first maxTagNumber ids. Session methods insert a session, find the newest
 * one without a duration, set its tag count and clear the table.
 */
package com.dalrera.android.services.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import bb.l;

import app.database.entity.RealtimeSession;
import app.database.entity.RealtimeTagEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface RealtimeTagDao extends BaseDiagDao<RealtimeTagEntity, RealtimeSession> {
    /**
     * Room completes the continuation with the row id of the inserted session.
     */
    @Insert
    @bb.m
    Object insertSessionEntity(@l RealtimeSession session, @l Continuation<? super Long> continuation);

    @Insert
    @bb.m
    Object insertRealtimeTag(@l RealtimeTagEntity realtimeTag, @l Continuation<? super Unit> continuation);

    @Override
    @Query("SELECT count(*) FROM realtimetag")
    @bb.m
    Object countTags(@l Continuation continuation);

    @Override
    @Query("DELETE FROM realtimetag")
    @bb.m
    Object deleteAllTags(@l Continuation continuation);

    /** Counts the tags beyond the first {@code maxTagNumber} ones (ordered by dbId). */
    @Query("SELECT count(*) FROM realtimetag where dbId NOT IN (SELECT DISTINCT dbId  FROM realtimetag order by dbId asc limit :maxTagNumber)")
    @bb.m
    Object countRealtimeTagsOverLimit(int maxTagNumber, @l Continuation<? super Integer> continuation);

    /** Deletes the tags beyond the first {@code maxTagNumber} ones (ordered by dbId). */
    @Query("DELETE FROM realtimetag where dbId NOT IN (SELECT DISTINCT dbId  FROM realtimetag order by dbId asc limit :maxTagNumber)")
    @bb.m
    Object deleteRealtimeTagsOverLimit(int maxTagNumber, @l Continuation<? super Integer> continuation);


    /**
     * Room matches the given entities by primary key and completes with the number of rows
     * removed.
     */
    @Override
    @Delete
    @bb.m
    Object deleteTags(@l List<? extends RealtimeTagEntity> tagsToDelete, @l Continuation<? super Integer> continuation);

    /**
     * Open sessions have a NULL session_duration; ordering by session_id descending with LIMIT 1
     * picks the highest id, and the result is null when none is open.
     */
    @Override
    @Query("SELECT * FROM session WHERE session_duration IS NULL ORDER BY session_id DESC LIMIT 1")
    @bb.m
    Object getLastOpenSession(@l Continuation<? super RealtimeSession> continuation);

    /**
     * DISTINCT over all columns only drops fully identical rows; with dbId values 5, 7, 9 and 12
     * and limit 3, rows 5, 7 and 9 come back.
     */
    @Override
    @Query("SELECT DISTINCT * FROM realtimetag order by dbId asc limit :limit")
    @bb.m
    Object getTags(int limit, @l Continuation<? super List<? extends RealtimeTagEntity>> continuation);

    @Override
    @Query("DELETE FROM session")
    @bb.m
    Object deleteAllSessions(@l Continuation continuation);

    /**
     * Overwrites rather than adds to session_rt_tags_count, and changes nothing when no session
     * has that id.
     */
    @Override
    @Query("UPDATE session SET session_rt_tags_count = :rtTagsCount WHERE session_id == :sessionId")
    @bb.m
    Object updateSessionTagCount(long sessionId, int rtTagsCount, @l Continuation continuation);
}
