/*
 * Room database with the single Notification table at schema version 1, reached through
 * NotificationDao.
 */
package com.welvelia.android.sfrsport.alert;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Notification.class}, version = 1)
public abstract class NotificationDatabase extends RoomDatabase {
    public abstract NotificationDao getNotificationDao();
}
