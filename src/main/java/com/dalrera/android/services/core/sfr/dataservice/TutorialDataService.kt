package com.dalrera.android.services.core.sfr.dataservice

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import app.cdn2.LoadStatus
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.core.sfr.model.Tutorial
import kotlinx.coroutines.flow.Flow

/**
 * Tutorial pages fetched from the core CDN
 */
interface TutorialDataService {

    fun loadTutorialImage(tutorial: Tutorial): Flow<DataResult<Bitmap, LoadStatus>>

    fun getTutorialListLiveData(
        forceUpdate: Boolean,
        onlyDownloaded: Boolean
    ): LiveData<DataResult<List<Tutorial>, LoadStatus>>
}
