/*
 * Gives a player screen what it needs to play content. A tile is resolved to its Content through
 * the tile repository, and a stream for that Content is requested from the stream repository. The
 * screen's selected position is kept in a LiveData. Both repositories come from the application's
 * data manager, so the Application passed in must be a SportApplication. Load calls return the
 * repositories' LiveData unchanged, and callers observe it for a result or an error.
 */
package com.welvelia.android.sfrsport.app.player;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.ResultData;
import com.dalrera.android.tv.v2.model.DataError;
import com.dalrera.android.tv.v2.model.MobileTile;
import com.dalrera.android.tv.v2.model.StreamInfo;
import com.dalrera.android.tv.v2.model.StreamResult;
import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.repository.StreamRepository;
import com.dalrera.android.tv.v2.repository.content.TileRepository;
import com.welvelia.android.sfrsport.SportApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NonLinearViewModel extends AndroidViewModel {

    private static final Logger log = LoggerFactory.getLogger(NonLinearViewModel.class);

    private final TileRepository tileRepository;

    private final StreamRepository streamRepository;

    /**
     * Holds the index last given to setCurrentIndex and stays null until the first call.
     */
    private final MutableLiveData<Integer> currentIndex = new MutableLiveData<>();

    public NonLinearViewModel(Application application) {
        super(application);
        // The cast throws ClassCastException if the Application is not a SportApplication.
        SportApplication app = (SportApplication) application;

        // get the stream repository
        this.streamRepository = app.getDataManager().getStreamRepository();

        // get the tiles repository
        this.tileRepository = app.getDataManager().getTileRepository();
    }

    LiveData<StreamResult<StreamInfo>> loadStream(@NonNull Content content) {
        // Every stream request carries the DASH_SUPPORTED capability, and the result arrives later
        // through the returned LiveData.
        return streamRepository.getStream(content, StreamRepository.StreamCapability.DASH_SUPPORTED);
    }

    LiveData<ResultData<Content, DataError>> loadTileDetails(@NonNull MobileTile tile) {
        return tileRepository.getTileContent(tile);
    }

    void setCurrentIndex(int index) {
        // setValue, unlike postValue, must run on the main thread and reaches active observers at
        // once.
        currentIndex.setValue(index);
    }

    /**
     * Returns the mutable holder itself, so callers in this package can write to it as well as
     * observe it.
     */
    MutableLiveData<Integer> getCurrentIndex() {
        return currentIndex;
    }
}
