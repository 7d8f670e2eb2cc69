package com.welvelia.android.sfrsport.app.discover;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.af;
import android.support.annotation.au;

import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.tv.v2.model.StreamResult;
import com.dalrera.android.tv.v2.model.TvError;
import com.dalrera.android.tv.v2.model.Video;
import com.dalrera.android.tv.v2.model.sport.discover.Discover;
import com.dalrera.android.tv.v2.model.sport.discover.DiscoverVideo;
import com.dalrera.android.tv.v2.service.StreamService;
import com.dalrera.android.tv.v2.service.repository.DiscoverRepository;
import com.welvelia.android.sfrsport.SportAppComponent;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.model.DiscoverStatus;
import com.welvelia.android.sfrsport.model.DiscoverVideoResult;
import com.welvelia.android.sfrsport.settings.DashPreferences;

import java.util.List;

import org.a.c_2;
import org.a.d;

/**
 * Holds the dash setting, the cached discover list and the selected discover for the discover
 * screens.
 */
public class DiscoverViewModel extends AndroidViewModel {

    private static final c_2 LOG = d.a(DiscoverViewModel.class);

    @af
    private final StreamService streamService;

    @af
    private final DiscoverRepository discoverRepository;

    @af
    private final DashPreferences settingsRepository;

    /**
     *  Latest value of the dash setting
     */
    private MutableLiveData<Boolean> settingLiveData;

    /**
     * Store the selected discover
     */
    private final MutableLiveData<DataResult<Discover, TvError>> discoverLiveData = new MutableLiveData<>();

    /**
     * Store the discovers list fetch from server
     */
    private LiveData<DataResult<List<Discover>, TvError>> discoversLiveData = null;

    public DiscoverViewModel(@af Application application) {
        super(application);
        SportAppComponent component = ((SportApplication) application).getComponent();
        streamService = component.getStreamService();
        discoverRepository = component.getDiscoverRepository();
        settingsRepository = component.getDashPreferences();
    }

    /**
     * Public getter used for loading initial setting settings.
     * @return  live data setting value : {@code true} if dash is enabled, false otherwise
     */
    @af
    @au
    LiveData<Boolean> getDashEnabledLiveData() {
        // Created once; later calls return the same instance, and only setDashEnabled updates it
        // afterwards.
        if (settingLiveData == null) {
            settingLiveData = new MutableLiveData<>();
            settingLiveData.setValue(settingsRepository.isDashEnabled());

            // notified at startup only if value is {@code true}
            if (settingsRepository.isDashEnabled()) {
                notifyDashChanged(true);
            }
        }
        return settingLiveData;
    }

    /**
     * Public setter used for UI only
     * @param isDashEnabled new setting value
     */
    void setDashEnabled(boolean isDashEnabled) {
        // Order: the change is notified, then persisted, then the live data is updated only if
        // getDashEnabledLiveData already created it.
        notifyDashChanged(isDashEnabled);
        settingsRepository.setDashEnabled(isDashEnabled);

        if (settingLiveData != null) {
            settingLiveData.setValue(isDashEnabled);
        }
    }

    /**
     * Public method used to reset the discovers cache and to refresh data if required
     */
    @au
    public void resetDiscoverCache() {
        // Only drops the reference so the next getDiscoversLiveData call fetches again; observers
        // of the old live data keep it.
        discoversLiveData = null;
    }

    /**
     * Public getter for {#discoversLiveData}. If {#discoversLiveData} is null, has no value or holds
     * an error then create it with Discovers request from server.
     *
     * @return live data list of discovers
     */
    @af
    @au
    LiveData<DataResult<List<Discover>, TvError>> getDiscoversLiveData() {
        // A request still in flight has no value yet, so it also starts a new fetch; only a held
        // success is reused.
        if (discoversLiveData == null || discoversLiveData.getValue() == null || discoversLiveData.getValue().isError()) {
            this.discoversLiveData = discoverRepository.getDiscovers();
        }

        return discoversLiveData;
    }

    /**
     * Public setter for the selected {@link Discover}
     *
     * @param discoverResult selected discover result
     */
    @au
    public void setDiscover(@af final DataResult<Discover, TvError> discoverResult) {
        // Relies on DataResult.equals so an equal result is not sent again to observers.
        if (!discoverResult.equals(discoverLiveData.getValue())) {
            discoverLiveData.setValue(discoverResult);
        }
    }

    /**
     * Public getter for the selected {@link Discover}
     *
     * @return live data of the selected discover
     */
    @af
    @au
    LiveData<DataResult<Discover, TvError>> getDiscoverLiveData() {
        return discoverLiveData;
    }

    @af
    @au
    LiveData<StreamResult<Video>> getStreamsLiveData(@af List<Video> videos) {
        return streamService.getStreams(videos, StreamService.DashMode.DASH_SUPPORTED);
    }

    /**
     * Public getter for current discover video result
     *
     * @param videoId
     * @return live data for searched discover video
     */
    @au
    public LiveData<DataResult<DiscoverVideoResult, DiscoverStatus>> findVideo(final String videoId) {

        final MediatorLiveData<DataResult<DiscoverVideoResult, DiscoverStatus>> mediator = new MediatorLiveData<>();
        // Each call builds a new mediator and may start a new fetch through getDiscoversLiveData.
        final LiveData<DataResult<List<Discover>, TvError>> discoverLiveData = getDiscoversLiveData();

        // The mediator forwards results only while it has an active observer of its own.
        mediator.addSource(discoverLiveData, (Observer<DataResult<List<Discover>, TvError>>) discoverResult -> postVideoResult(videoId, mediator, discoverResult));
        return mediator;
    }

    /**
     * Post new discover result into mediatorLiveDate if video was found in discover result
     *
     * @param targetId                  searched video id
     * @param liveData                  Mediator live data
     * @param discoverResult            discover result
     */
    private static void postVideoResult(final String targetId,
                                        final MediatorLiveData<DataResult<DiscoverVideoResult, DiscoverStatus>> liveData,
                                        final DataResult<List<Discover>, TvError> discoverResult) {

        DataResult<DiscoverVideoResult, DiscoverStatus> videoResult = null;
        // A null source value ends as notFound rather than error.
        if (discoverResult != null) {
            if (discoverResult.data == null || discoverResult.error != null) {
                videoResult = DataResult.failure(DiscoverStatus.error());
            } else {
                // The loop does not stop at a match, so if the id appears in several discovers the
                // last one wins.
                for (final Discover discover : discoverResult.data) {
                    for (final DiscoverVideo video : discover.getVideos()) {

                        // A video with a null id throws NullPointerException here.
                        if (video.getId().equals(targetId)) {
                            videoResult = DataResult.success(new DiscoverVideoResult(discover, video));
                        }
                    }
                }
            }
        }

        if (videoResult == null) {
            videoResult = DataResult.failure(DiscoverStatus.notFound());
        }

        // postValue is asynchronous; posts made in quick succession can be merged so observers see
        // only the last.
        liveData.postValue(videoResult);
    }

    private void notifyDashChanged(boolean isDashEnabled) {
    }
}
