package com.dalrera.android.services.authent.dataservice

import androidx.annotation.WorkerThread
import com.dalrera.android.services.authent.model.RescueError
import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult

/**
 * Single recovery call. The account is identified by login, and rescueValue accompanies the chosen
 * RescueMedia. Success carries no data.
 */
interface RescueService {

    @WorkerThread
    suspend fun rescueAccount(login: String, rescueMedia: RescueMedia, rescueValue: String): DataResult<Unit, DataError<RescueError>>
}
