/*
 * Room DAO over three tables: PrivacySession rows (one may be flagged active), PrivacyPurpose rows
 * holding a consent value per session and consent type, and Privacy rows holding a timestamp per
 * session. Every method is a suspend function: it takes a Continuation and returns Object. Reads
 * look purposes up either by session_id or through the active session, and most of them skip
 * expired consents. Deletes act on one session or wipe a whole table. The two @Transaction methods
 * group several of these steps so that they commit or roll back together.
 */
package com.dalrera.android.services.privacy.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;
import androidx.room.Upsert;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.privacy.PrivacyEntity;
import app.privacy.PrivacyPurposeEntity;
import app.privacy.PrivacyPurposeValueDbModel;
import app.privacy.PrivacySessionEntity;
import com.dalrera.android.services.privacy.model.PrivacyDataResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@Dao
public interface PrivacyDao {
    /**
     * Conflict strategy 1 is Room's REPLACE, so an incoming row that clashes on a key replaces the
     * stored row instead of failing; the same holds for the next two inserts.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insertPurposes(@NotNull List<PrivacyPurposeEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    @Nullable
    Object insertSessions(@NotNull List<PrivacySessionEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    @Nullable
    Object insertPrivacy(@NotNull PrivacyEntity privacyEntity, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM PrivacySession")
    @Nullable
    Object getAllSessions(@NotNull Continuation<? super @NotNull List<PrivacySessionEntity>> continuation);

    /**
     * Ids come from the purpose table, so a session that has no purposes is not listed.
     */
    @Query("SELECT distinct session_id FROM PrivacyPurpose")
    @Nullable
    Object getDistinctSessionIds(@NotNull Continuation<? super List<String>> continuation);

    @Query("SELECT timestamp FROM Privacy WHERE session_id=:sessionId")
    @Nullable
    Object getTimestamp(@NotNull String sessionId, @NotNull Continuation<? super Long> continuation);

    /**
     * Rows whose consent_expired is NULL also fail the != 1 test in SQL, so only rows explicitly
     * not set to 1 count.
     */
    @Query("SELECT current_value FROM PrivacyPurpose WHERE session_id=:sessionId AND type_consent=:consentType AND consent_expired!=1")
    @Nullable
    Object getPurposeValue(@NotNull String sessionId, @NotNull String consentType, @NotNull Continuation<? super Boolean> continuation);

    /**
     * The WHERE clause tests purpose columns, so a session with no matching purpose yields no row
     * even though the join is a LEFT JOIN; with several active sessions the returned value comes
     * from whichever row the database returns first.
     */
    @Query("SELECT current_value FROM PrivacySession S LEFT JOIN PrivacyPurpose P ON S.session_id=P.session_id WHERE S.active=1 AND type_consent=:consentType AND consent_expired!=1")
    @Nullable
    Object getActivePurposeValue(@NotNull String consentType, @NotNull Continuation<? super @NotNull Boolean> continuation);

    /**
     * Returns a single entity; if more than one row has active=1, only one of them is returned.
     */
    @Query("SELECT * FROM PrivacySession WHERE active=1")
    @Nullable
    Object getActiveSession(@NotNull Continuation<? super PrivacySessionEntity> continuation);

    /**
     * Partial update: each model's fields are written into the PrivacyPurpose row that has the
     * same primary key, so the model must carry that key.
     */
    @Update(entity = PrivacyPurposeEntity.class)
    @Nullable
    Object updatePurposes(@NotNull List<PrivacyPurposeValueDbModel> list, @NotNull Continuation<? super Unit> continuation);

    /**
     * Like getPurposeValues below, but expired consents are left out and the session must exist in
     * PrivacySession.
     */
    @Query("SELECT P.session_id,P.type_consent,P.current_value FROM PrivacySession S LEFT JOIN PrivacyPurpose P ON S.session_id=P.session_id WHERE S.session_id=:sessionId AND consent_expired!=1")
    @Nullable
    Object getSessionPurposes(@NotNull String sessionId, @NotNull Continuation<? super List<PrivacyPurposeValueDbModel>> continuation);

    @Query("DELETE FROM PrivacySession")
    @Nullable
    Object deleteAllSessions(@NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM PrivacyPurpose")
    @Nullable
    Object deleteAllPurposes(@NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM Privacy")
    @Nullable
    Object deleteAllPrivacy(@NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM PrivacyPurpose WHERE session_id=:sessionId")
    @Nullable
    Object deletePurposes(@NotNull String sessionId, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM Privacy WHERE session_id=:sessionId")
    @Nullable
    Object deletePrivacy(@NotNull String sessionId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Unlike getSessionPurposes, this read includes expired consents and does not need a session
     * row.
     */
    @Query("SELECT session_id,type_consent,current_value FROM PrivacyPurpose WHERE session_id=:sessionId")
    @Nullable
    Object getPurposeValues(@NotNull String sessionId, @NotNull Continuation<? super @NotNull List<PrivacyPurposeValueDbModel>> continuation);

    /**
     * Removes only the session row; its purposes and Privacy row are cleared by deletePurposes and
     * deletePrivacy.
     */
    @Query("DELETE FROM PrivacySession WHERE session_id=:sessionId")
    @Nullable
    Object deletePrivacySessionByUserId(@NotNull String sessionId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Keeps only the given session, for example when switching to a single active user.
     */
    @Query("DELETE FROM PrivacySession WHERE session_id!=:sessionId")
    @Nullable
    Object deleteOtherSessions(@NotNull String sessionId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Inserts the session, or updates it when a row with the same primary key exists.
     */
    @Upsert
    @Nullable
    Object upsertPrivacySession(@NotNull PrivacySessionEntity session, @NotNull Continuation<? super Unit> continuation);

    /**
     * Replaces what is stored for the session with the response: its Privacy row and its purposes.
     */
    @Transaction
    @Nullable
    Object insertPrivacyDataResponse(@NotNull String sessionId, @NotNull PrivacyDataResponse response, @NotNull Continuation<? super Unit> continuation);

    /**
     * Empties Privacy and PrivacyPurpose together; the sessions stay.
     */
    @Transaction
    @Nullable
    Object deleteAllPrivacies(@NotNull Continuation<? super Unit> continuation);
}
