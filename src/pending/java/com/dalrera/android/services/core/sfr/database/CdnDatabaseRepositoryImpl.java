/*
 * Lazily opens one Room database, "cdn-sr.db", for this repository, either unencrypted or through
 * an SQLCipher open-helper factory keyed by resolvePassword(), as the settings flag decides.
 * Creation happens in a synchronized method, so getCdnDatabase on the caller's thread and
 * initDatabase on the background executor share one instance and never build it at the same time.
 * If opening fails, the file is deleted and opening is retried once.
 */
package com.dalrera.android.services.core.sfr.database;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Room;

import com.dalrera.android.services.common.ApplicationSettings;
import com.dalrera.android.services.common.security.DatabaseSecurity;
import com.dalrera.android.services.core.sfr.repository.SupportFactoryProvider;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import util.PasswordUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CdnDatabaseRepositoryImpl {

    private static final Logger LOGGER = LoggerFactory.getLogger(CdnDatabaseRepositoryImpl.class);

    private static final String DATABASE_NAME = "cdn-sr.db";
    private static final String DATABASE_PASSWORD = "db_pw";

    public final ApplicationSettings mDalreraApplicationSettings;
    private final boolean useGeneratePassword;

    private CdnDatabase mCdnDatabase;

    public CdnDatabaseRepositoryImpl(@NonNull ApplicationSettings dalreraApplicationSettings, boolean useGeneratePassword) {
        mDalreraApplicationSettings = dalreraApplicationSettings;
        this.useGeneratePassword = useGeneratePassword;
    }

    @AnyThread
    private synchronized void initDatabaseSync(boolean secondAttempt) {
        if (mCdnDatabase == null) {
            // Room treats a null factory as "use the default SQLite helper", which is how the
            // unencrypted mode works.
            SupportOpenHelperFactory discFactory = mDalreraApplicationSettings.databaseEncryptionDisabled
                    ? null
                    : new SupportFactoryProvider(mDalreraApplicationSettings).createFactory(resolvePassword());

            // Migrations 4→5 and 5→6 keep existing data; any other version change has no path, so
            // the destructive fallback recreates the database and drops its contents.
            mCdnDatabase = Room.databaseBuilder(mDalreraApplicationSettings.context, CdnDatabase.class, DATABASE_NAME)
                    .addMigrations(CdnDatabase.MIGRATION_4_TO_5)
                    .addMigrations(CdnDatabase.MIGRATION_5_TO_6)
                    .fallbackToDestructiveMigration()
                    .openHelperFactory(discFactory)
                    .build();

            try {
                // Room opens lazily, so this forces the open now and surfaces a wrong key or a
                // corrupt file here instead of at the first query.
                mCdnDatabase.getOpenHelper().getWritableDatabase();
            } catch (Throwable throwable) {
                // Database could not be opened: delete it and try once more
                DatabaseSecurity.deleteDatabase(mDalreraApplicationSettings.context, DATABASE_NAME);
                mCdnDatabase = null;
                if (secondAttempt) {
                    initDatabaseSync(false);
                }
            }

        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @AnyThread
    public synchronized CdnDatabase getCdnDatabase() {
        // Same monitor as initDatabaseSync, which Java allows to re-enter; a caller arriving
        // during a background init waits and then gets that instance, or null after two failed
        // attempts.
        initDatabaseSync(true);
        return mCdnDatabase;
    }

    public void initDatabase() {
        // Returns at once; the open runs on the background executor, and later getCdnDatabase
        // calls reuse its result.
        mDalreraApplicationSettings.executors.backgroundExecutor().execute(() -> initDatabaseSync(true));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public char[] resolvePassword() {
        // The choice is fixed at construction by useGeneratePassword; the result is the key handed
        // to the SQLCipher factory.
        return useGeneratePassword ? DatabaseSecurity.getGeneratedPassword(mDalreraApplicationSettings.context, "services.core.sfr", DATABASE_PASSWORD) : PasswordUtils.defaultPassword(0);
    }

    @NonNull
    public char[] getDatabasePassword() {
        // Always returns an empty array and is independent of resolvePassword, which supplies the
        // key actually used.
        return new char[0];
    }
}
