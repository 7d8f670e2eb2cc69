/*
 * Writes GAdId rows with both flags stored as the integers 1 or 0. The DAO's readers turn them
 * back into booleans by testing for non-zero.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.common.api.data.GAdId

internal class GAdIdInsertAdapter : EntityInsertAdapter<GAdId>() {
    /**
     * nullif(?, 0) stores an id of 0 as NULL and keeps any other id unchanged: 0 becomes NULL and
     * 5 stays 5.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `GAdId` (`id`,`googleAdIdEnabled`,`googleAdIdAuthorized`,`googleAdId`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: GAdId) {
        statement.bindLong(1, entity.id)
        // true is written as 1 and false as 0, which matches the != 0 test in observeGAdId and
        // getGAdId.
        statement.bindLong(2, (if (entity.googleAdIdEnabled) 1 else 0).toLong())
        statement.bindLong(3, (if (entity.googleAdIdAuthorized) 1 else 0).toLong())
        val _tmpGoogleAdId = entity.googleAdId
        if (_tmpGoogleAdId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpGoogleAdId)
        }
    }
}
