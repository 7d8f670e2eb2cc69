/*
 * Stores and reads rows of the dalrera_core_sfr_application table as ApplicationWsModel objects
 * through a Room database. Writes go through performSuspending on a writable connection inside a
 * transaction. Inserts are handed to ApplicationInsertAdapter, so its column list has to stay in
 * line with the column-by-name mapping in getApplications. Reads come from createFlow, which
 * reruns the query on a fresh connection each time one of the listed tables is invalidated.
 * Besides the database and the adapter, no state is kept between calls, so the methods can be
 * called in any order.
 */
package com.dalrera.android.services.core.sfr.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class ApplicationDaoImpl(
    private val __db: RoomDatabase
) : SfrApplicationDao {
    /**
     * Created once and reused for every insertApplications call; it supplies the INSERT OR REPLACE
     * text and binds the six fields of each entity.
     */
    private val __insertAdapterOfApplicationWsModel: EntityInsertAdapter<ApplicationWsModel> =
        ApplicationInsertAdapter()

    /**
     * The whole list is written in one transaction, so a failure partway through rolls back every
     * row of that call; an empty list writes nothing.
     */
    public override suspend fun insertApplications(applications: List<ApplicationWsModel>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfApplicationWsModel.insert(_connection, applications)
        }

    public override suspend fun deleteAllApplications() {
        val _sql: String = "DELETE FROM dalrera_core_sfr_application"
        // Runs in a write transaction; collectors of getApplications are notified because this
        // table is the one the flow watches.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the full list again whenever `dalrera_core_sfr_application` changes. Rows with equal
     * `display_order` come back in no guaranteed order.
     */
    public override fun getApplications(): Flow<List<ApplicationWsModel>> {
        val _sql: String = "SELECT * from dalrera_core_sfr_application ORDER BY display_order"
        return createFlow(__db, false, arrayOf("dalrera_core_sfr_application")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are looked up by name once per run, before any row is stepped, and throw
                // if a column is missing, so renaming a table column means changing these names
                // too.
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_stmt, "appName")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "display_order")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAppIconUrl: Int = getColumnIndexOrThrow(_stmt, "appIconUrl")
                val _result: MutableList<ApplicationWsModel> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ApplicationWsModel
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpPackageName: String
                    _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                    val _tmpAppName: String
                    _tmpAppName = _stmt.getText(_columnIndexOfAppName)
                    val _tmpOrder: Int
                    // display_order is read as a 64-bit integer and narrowed to Int; a stored 7
                    // gives 7.
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpAppIconUrl: String
                    _tmpAppIconUrl = _stmt.getText(_columnIndexOfAppIconUrl)
                    // Fields are set one by one on an empty instance, so ApplicationWsModel needs
                    // a no-argument constructor and mutable properties.
                    _item = ApplicationWsModel()
                    _item.timestamp = _tmpTimestamp
                    _item.packageName = _tmpPackageName
                    _item.appName = _tmpAppName
                    _item.order = _tmpOrder
                    _item.description = _tmpDescription
                    _item.appIconUrl = _tmpAppIconUrl
                    _result.add(_item)
                }
                _result
            } finally {
                // Closed in finally so the statement is released even when a column lookup or a
                // read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Empty because every column of this table maps directly to a long or text value with no
     * conversion.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
