package com.welvelia.android.sfrsport.alert;

import androidx.room.Dao;

/**
 * Room access to the {@link Notification} table of {@link NotificationDatabase}.
 */
@Dao
public interface NotificationDao {
}
