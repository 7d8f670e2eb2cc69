/*
 * Room DAO for tutorials filtered by language, application version and dark mode, ordered by
 * display_order. UI-thread methods return Flows of tutorial summaries or an image; worker-thread
 * methods run synchronously to list full entities, insert them, store a downloaded image and clear
 * the table.
 */
package com.dalrera.android.services.core.sfr.database.dao;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalrera.android.services.core.sfr.model.Tutorial;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import tutorial.TutorialEntity;

@Dao
public interface TutorialDao {

    /**
     * Selects only three columns for the Tutorial model, leaving out the image bytes.
     */
    @UiThread
    @Query("SELECT tutorial_id, type, downloaded FROM dalrera_core_sfr_tutorial WHERE language=:language AND application_version=:version AND is_dark=:darkVersion ORDER BY display_order ASC")
    @bb.l
    Flow<List<Tutorial>> getTutorials(
            @bb.l String language,
            @bb.l String version,
            boolean darkVersion
    );

    @UiThread
    @Query("SELECT image FROM dalrera_core_sfr_tutorial WHERE tutorial_id=:id")
    @bb.l
    Flow<byte[]> getTutorialImage(long id);

    /**
     * Counts rows with that id whose image is not null; 0 means no image is stored.
     */
    @WorkerThread
    @Query("SELECT count(tutorial_id) FROM dalrera_core_sfr_tutorial WHERE tutorial_id=:id AND image NOT NULL")
    int countTutorialImages(long id);


    @WorkerThread
    @Query("SELECT * FROM dalrera_core_sfr_tutorial WHERE language=:language AND application_version=:version AND is_dark=:darkVersion ORDER BY display_order ASC")
    @bb.l
    List<TutorialEntity> getTutorialList(
            @bb.l String language,
            @bb.l String version,
            boolean darkVersion
    );

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTutorials(@bb.l List<TutorialEntity> tutorials);

    /**
     * Sets image and downloaded together, and changes nothing when no row has that id.
     */
    @WorkerThread
    @Query("UPDATE dalrera_core_sfr_tutorial SET image=:bitmap, downloaded=:downloaded WHERE tutorial_id=:id")
    void updateTutorialImage(long id, @bb.l byte[] bitmap, boolean downloaded);

    @WorkerThread
    @Query("DELETE FROM dalrera_core_sfr_tutorial")
    void deleteAllTutorials();

}
