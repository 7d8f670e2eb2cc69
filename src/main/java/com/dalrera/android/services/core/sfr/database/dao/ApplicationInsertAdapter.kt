/*
 * Supplies the insert statement and the binding used to write ApplicationWsModel rows. Placeholder
 * positions 1 to 6 in bind must follow the column list in the query, and a row that collides with
 * an existing key replaces that row instead of failing.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel

internal class ApplicationInsertAdapter : EntityInsertAdapter<ApplicationWsModel>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `dalrera_core_sfr_application` (`timestamp`,`packageName`,`appName`,`display_order`,`description`,`appIconUrl`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ApplicationWsModel) {
        statement.bindLong(1, entity.timestamp)
        statement.bindText(2, entity.packageName)
        statement.bindText(3, entity.appName)
        // order is widened to Long because integers are bound to SQLite as 64-bit values.
        statement.bindLong(4, entity.order.toLong())
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.appIconUrl)
    }
}
