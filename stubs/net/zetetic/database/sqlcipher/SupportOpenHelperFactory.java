/*
 * Stand-in for net.zetetic.database.sqlcipher.SupportOpenHelperFactory (the served sqlcipher-android
 * AAR opens databases through its Android-only native library): opens them through Android's own
 * SQLite via androidx.sqlite's framework helper. Android's SQLite has no cipher, so the password is
 * not applied and the file is plain SQLite; the hook still runs on each open.
 */
package net.zetetic.database.sqlcipher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    @Nullable
    private final SQLiteDatabaseHook hook;

    private final boolean enableWriteAheadLogging;

    public SupportOpenHelperFactory(@NonNull byte[] password) {
        this(password, null, false);
    }

    public SupportOpenHelperFactory(@NonNull byte[] password, @Nullable SQLiteDatabaseHook hook,
                                    boolean enableWriteAheadLogging) {
        this.hook = hook;
        this.enableWriteAheadLogging = enableWriteAheadLogging;
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper.Configuration hooked = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new HookedCallback(configuration.callback, hook))
                .noBackupDirectory(configuration.useNoBackupDirectory)
                .allowDataLossOnRecovery(configuration.allowDataLossOnRecovery)
                .build();
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(hooked);
        helper.setWriteAheadLoggingEnabled(enableWriteAheadLogging);
        return helper;
    }

    /** Runs the hook when a connection is configured, then hands every event to the caller's callback. */
    private static final class HookedCallback extends SupportSQLiteOpenHelper.Callback {

        private final SupportSQLiteOpenHelper.Callback delegate;

        @Nullable
        private final SQLiteDatabaseHook hook;

        HookedCallback(@NonNull SupportSQLiteOpenHelper.Callback delegate, @Nullable SQLiteDatabaseHook hook) {
            super(delegate.version);
            this.delegate = delegate;
            this.hook = hook;
        }

        @Override
        public void onConfigure(@NonNull SupportSQLiteDatabase db) {
            if (hook != null) {
                SQLiteConnection connection = new SQLiteConnection(db);
                hook.b(connection);
                hook.a(connection);
            }
            delegate.onConfigure(db);
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            delegate.onCreate(db);
        }

        @Override
        public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            delegate.onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            delegate.onDowngrade(db, oldVersion, newVersion);
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            delegate.onOpen(db);
        }

        @Override
        public void onCorruption(@NonNull SupportSQLiteDatabase db) {
            delegate.onCorruption(db);
        }
    }
}
