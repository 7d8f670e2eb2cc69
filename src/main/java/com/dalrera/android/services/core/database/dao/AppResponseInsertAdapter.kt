/*
 * Writes one InitAppResponse as a row of init_app_response. It flattens the nested appConfig
 * timestamps and featureFlags values into separate columns, and INSERT OR REPLACE overwrites a
 * conflicting row.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.database.entity.InitAppResponse

internal class AppResponseInsertAdapter : EntityInsertAdapter<InitAppResponse>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `init_app_response` (`id`,`server_timestamp`,`device_timestamp`,`nps`,`redirectToStore`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: InitAppResponse) {
        statement.bindLong(1, entity.responseId.toLong())
        val _tmpEntryAppConfig = entity.appConfig
        // When appConfig is null, both timestamp columns are stored as NULL. The DAO reads these
        // back with getLong, which gives 0.
        if (_tmpEntryAppConfig != null) {
            statement.bindLong(2, _tmpEntryAppConfig.serverTimestamp)
            statement.bindLong(3, _tmpEntryAppConfig.deviceTimestamp)
        } else {
            statement.bindNull(2)
            statement.bindNull(3)
        }
        val _tmpEntryFeatureFlags = entity.featureFlags
        // When featureFlags is null, nps and redirectToStore are stored as NULL, and
        // observeNpsAndRedirect later reads them as 0.
        if (_tmpEntryFeatureFlags != null) {
            statement.bindLong(4, _tmpEntryFeatureFlags.npsScore.toLong())
            statement.bindLong(5, _tmpEntryFeatureFlags.redirectToStoreFlag.toLong())
        } else {
            statement.bindNull(4)
            statement.bindNull(5)
        }
    }
}
