/*
 * Adapts the splash data service singleton into LiveData for the tutorial screens and holds no
 * state of its own. loadTutorials passes the feature flag read from the context and the cache
 * choice to the service, then maps each result through unchanged. loadBitmap converts the
 * service's image stream for one tutorial into LiveData. Both methods are open, so subclasses can
 * substitute their sources.
 */
package com.dalrera.android.services.core.sfr.ui.tutorial

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.cdn2.LoadStatus
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.services.core.sfr.SfrSplashProvider
import com.dalrera.android.services.core.sfr.model.Tutorial
import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class TutorialViewModel : ViewModel() {

    companion object {
        private val log: Logger = LoggerFactory.getLogger(TutorialViewModel::class.java)
    }

    open fun loadTutorials(context: Context, fromCache: Boolean): LiveData<DataResult<List<Tutorial>, LoadStatus>> {
        // The feature flag is read from the context on every call, so each call can request a
        // different list.
        return SfrSplashProvider.INSTANCE.getSplashDataService()
            .getTutorialListLiveData(UiUtils.isFeatureTwoEnabled(context), fromCache)
            .map { passThrough(it) }
    }

    open fun loadBitmap(tutorial: Tutorial): LiveData<DataResult<Bitmap, LoadStatus>> {
        // Returns a new LiveData on every call, with nothing cached in this view model.
        return SfrSplashProvider.INSTANCE.getSplashDataService().loadTutorialImage(tutorial).asLiveData()
    }

    // Identity mapping of the tutorial list result
    private fun passThrough(input: DataResult<List<Tutorial>, LoadStatus>): DataResult<List<Tutorial>, LoadStatus> {
        // Returns the same result object unchanged.
        return input
    }

}
