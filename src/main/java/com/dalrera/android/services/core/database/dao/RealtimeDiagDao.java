/*
 * Room implementation of BaseDiagDao for real-time diagnostics, with tags in RealtimeDiagTag and
 * sessions in DiagSession. It adds a trim query, deleteTagsBeyondLimit, and countTagsBeyondLimit,
 * which counts the same rows the trim would delete.
 */
package com.dalrera.android.services.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import bb.l;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.database.entity.RealtimeDiagSession;
import app.database.entity.RealtimeDiagTag;

@Dao
public interface RealtimeDiagDao extends BaseDiagDao<RealtimeDiagTag, RealtimeDiagSession> {

    @Override
    @Query("DELETE FROM RealtimeDiagTag")
    Object deleteAllTags(@l Continuation<? super Integer> continuation);

    /**
     * Oldest tags first by dbId, at most limit of them, so a batch can be sent and then removed
     * with deleteTags.
     */
    @Override
    @Query("SELECT DISTINCT * FROM RealtimeDiagTag order by dbId asc limit :limit")
    Object getTags(int limit, @l Continuation<? super List<? extends RealtimeDiagTag>> continuation);

    @Override
    @Query("SELECT count(*) FROM RealtimeDiagTag")
    Object countTags(@l Continuation<? super Integer> continuation);

    /**
     * Writes the tag count onto the DiagSession row with that id; no row changes if the id is
     * unknown.
     */
    @Override
    @Query("UPDATE DiagSession SET session_rt_tags_count = :rtTagsCount WHERE session_id == :sessionId")
    Object updateSessionTagCount(long sessionId, int rtTagsCount, @l Continuation<? super Unit> continuation);

    @Override
    @Delete
    Object deleteTags(@l List<? extends RealtimeDiagTag> tags, @l Continuation<? super Integer> continuation);

    /**
     * An open session has a NULL duration; the highest id among them is returned.
     */
    @Override
    @Query("SELECT * FROM DiagSession WHERE session_duration IS NULL ORDER BY session_id DESC LIMIT 1")
    Object getLastOpenSession(@l Continuation<? super RealtimeDiagSession> continuation);

    @Override
    @Query("DELETE FROM DiagSession")
    Object deleteAllSessions(@l Continuation<? super Integer> continuation);

    /**
     * Keeps only the first maxTagNumber tags by dbId among those at or after timestampLimit and
     * deletes the rest; with 100 allowed, 150 recent and 20 older tags, 70 are deleted.
     */
    @Query("DELETE FROM RealtimeDiagTag where dbId NOT IN (SELECT DISTINCT dbId  FROM RealtimeDiagTag WHERE rt_tag_ts >= :timestampLimit order by dbId asc limit :maxTagNumber)")
    Object deleteTagsBeyondLimit(int maxTagNumber, @l String timestampLimit, @l Continuation<? super Integer> continuation);

    @Insert
    Object insertTag(@l RealtimeDiagTag rtdiagTag, @l Continuation<? super Unit> continuation);

    /**
     * Completes with the new row id, usable as sessionId for updateSessionTagCount.
     */
    @Insert
    Object insertSession(@l RealtimeDiagSession rtdiagSession, @l Continuation<? super Long> continuation);

    /**
     * Uses the same subquery as deleteTagsBeyondLimit, so with the same arguments it predicts that
     * method's deleted count.
     */
    @Query("SELECT count(*) FROM RealtimeDiagTag where dbId NOT IN (SELECT DISTINCT dbId  FROM RealtimeDiagTag WHERE rt_tag_ts >= :timestampLimit order by dbId asc limit :maxTagNumber)")
    Object countTagsBeyondLimit(int maxTagNumber, @l String timestampLimit, @l Continuation<? super Integer> continuation);

}
