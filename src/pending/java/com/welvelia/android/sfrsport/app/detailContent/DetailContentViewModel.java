/*
 * Loads the detail of a content item and checks whether the user may play it, using the replay and
 * program repositories and the TvService from the application's component. loadContent picks a
 * repository by content type. checkContentRights reports a typed TvError to the TvService when
 * rights are missing and publishes the outcome into one LiveData shared by all calls, so observers
 * see the status of whichever content was checked last. Tile details come from the replay
 * repository.
 */
package com.welvelia.android.sfrsport.app.detailContent;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.af;

import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.tv.v2.model.CatalogReference;
import com.dalrera.android.tv.v2.model.MobileTile;
import com.dalrera.android.tv.v2.model.RightsStatus;
import com.dalrera.android.tv.v2.model.TvError;
import com.dalrera.android.tv.v2.model.content.Channel;
import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.service.TvService;
import com.dalrera.android.tv.v2.service.repository.ProgramRepository;
import com.dalrera.android.tv.v2.service.repository.ReplayRepository;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.SportAppComponent;
import com.welvelia.android.sfrsport.utils.ContentRightsUtils;

import org.a.c_2;
import org.a.d;

public class DetailContentViewModel extends AndroidViewModel {

    private static final c_2 LOG = d.a(DetailContentViewModel.class);

    private final TvService tvService;
    private final ReplayRepository replayRepository;
    private final ProgramRepository programRepository;

    /**
     * Rights state of the last checked content
     */
    private final MutableLiveData<RightsStatus> rightsLiveData;

    public DetailContentViewModel(@af Application application) {
        super(application);
        rightsLiveData = new MutableLiveData<>();

        SportAppComponent component = ((SportApplication) application).getComponent();
        tvService = component.getTvService();
        replayRepository = component.getReplayRepository();
        programRepository = component.getProgramRepository();

    }

    /**
     * Replay, replay series and replay season types go to the replay repository and programs to
     * the program repository; a null or any other type falls through to a new LiveData already
     * holding the given content as a success, so the caller gets the item back without a fetch.
     */
    public LiveData<DataResult<Content, TvError>> loadContent(@af Content content) {

        if (content.getType() != null) {
            switch (content.getType()) {
                case REPLAY:
                case REPLAY_SERIE:
                case REPLAY_SEASON:
                    return replayRepository.getReplayDetail(content);
                case PROGRAM:
                    return programRepository.getProgramDetail(content);
                default:
            }
        }

        MutableLiveData<DataResult<Content, TvError>> liveData = new MutableLiveData<>();
        liveData.setValue(DataResult.success(content));
        return liveData;
    }

    /**
     * When the content lacks rights but is neither optional-channel nor replay-catalog content, no
     * error is reported and the shared LiveData keeps its previous value, which is null if nothing
     * was ever set.
     */
    MutableLiveData<RightsStatus> checkContentRights(@af final Content content) {

        if (!content.hasRights()) {
            // The optional-channel check is tried first, so content matching both checks reports
            // only an OPTIONAL_CHANNEL error, carrying a Channel built from the content's channel
            // id and name.
            if (ContentRightsUtils.isOptionalChannelContent(content)) {
                TvError rights = TvError.builder()
                        .type(TvError.Type.OPTIONAL_CHANNEL)
                        .channel(Channel.builder()
                                .id(content.getChannelId())
                                .name(content.getChannelName())
                                .build())
                        .build();

                tvService.reportError(rights);
                rightsLiveData.setValue(RightsStatus.builder().granted(false).build());
            } else if (ContentRightsUtils.isReplayCatalogContent(content)) {
                CatalogReference catalogRef = CatalogReference.builder()
                        .contentId(content.getContentId())
                        .catalogType(CatalogReference.CatalogType.REPLAY_CATALOG)
                        .channelId(content.getChannelId())
                        .channelName(content.getChannelName())
                        .build();

                TvError rights = TvError.builder()
                        .type(TvError.Type.CONTENT_WITH_NO_RIGHT)
                        .catalogReference(catalogRef)
                        .build();

                tvService.reportError(rights);
                rightsLiveData.setValue(RightsStatus.builder().granted(false).build());
            }

        } else {
            rightsLiveData.setValue(RightsStatus.builder().granted(true).build());
        }

        return rightsLiveData;

    }

    LiveData<DataResult<Content, TvError>> loadTileContent(@af MobileTile tile) {
        return replayRepository.getTileDetail(tile);
    }
}
