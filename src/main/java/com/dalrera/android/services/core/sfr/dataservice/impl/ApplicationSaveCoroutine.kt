/*
 * Replaces every stored application row with the application list from a successful web-service
 * result, clearing the table before inserting.
 */
package com.dalrera.android.services.core.sfr.dataservice.impl

import app.cdn2.CdnError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.core.sfr.database.CdnDatabase
import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel

internal suspend fun applicationSaveCoroutine(
    db: CdnDatabase,
    result: DataResult<List<ApplicationWsModel>, DataError<CdnError>>
) {
    db.applicationDao().deleteAllApplications()
    // Callers must pass a Success result, because any other DataResult makes this cast throw.
    db.applicationDao().insertApplications((result as DataResult.Success).result)
}
