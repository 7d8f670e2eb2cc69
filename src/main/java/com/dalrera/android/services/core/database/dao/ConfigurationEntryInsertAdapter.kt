/*
 * Binds one ConfigurationEntry to an INSERT OR REPLACE on ConfigurationEntry. Saving an entry that
 * conflicts with an existing unique key overwrites the old row.
 */
package com.dalrera.android.services.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.database.entity.ConfigurationEntry

internal class ConfigurationEntryInsertAdapter : EntityInsertAdapter<ConfigurationEntry>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ConfigurationEntry` (`name`,`key`,`value`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ConfigurationEntry) {
        // name and key are bound as non-null text. Only value can be stored as NULL.
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.key)
        val _tmpEntryValue = entity.value
        if (_tmpEntryValue == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpEntryValue)
        }
    }
}
