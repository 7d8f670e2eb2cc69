/*
 * Stand-in for net.zetetic.database.sqlcipher.SQLiteConnection (the served AAR's needs its Android
 * native library): the connection handed to SQLiteDatabaseHook, running statements on Android's own
 * SQLite database.
 */
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SQLiteConnection {

    private final SupportSQLiteDatabase database;

    SQLiteConnection(@NonNull SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** Executes [sql] with [bindArgs]; statements SQLite does not know, like cipher pragmas, do nothing. */
    public void z(@NonNull String sql, @Nullable Object[] bindArgs, @Nullable CancellationSignal cancellationSignal) {
        if (cancellationSignal != null) {
            cancellationSignal.throwIfCanceled();
        }
        if (bindArgs == null) {
            database.execSQL(sql);
        } else {
            database.execSQL(sql, bindArgs);
        }
    }
}
