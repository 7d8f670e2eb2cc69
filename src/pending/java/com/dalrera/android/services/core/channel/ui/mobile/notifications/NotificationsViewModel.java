/*
 * Exposes channel lists, a single channel and channel activation results to the UI as LiveData
 * taken from ChannelRepository. Each of the three getters creates its LiveData on first call and
 * keeps it in a field, so a later call returns that same object. Activation and deactivation go
 * straight to the repository, with no caching.
 */
package com.dalrera.android.services.core.channel.ui.mobile.notifications;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.o;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalrera.android.services.common.api.data.ResultData;
import com.dalrera.android.services.core.channel.ChannelRepository;
import com.dalrera.android.services.core.channel.api.data.Channel;
import com.dalrera.android.services.core.channel.api.data.ChannelStructure;
import com.dalrera.android.services.core.channel.remote.impl.ProvisioningError;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NotificationsViewModel
 */
public class NotificationsViewModel extends AndroidViewModel {

    private static final Logger logger = LoggerFactory.getLogger(NotificationsViewModel.class);

    /**
     * Holds the unfiltered list, which is always loaded with structure type 1 and a null structure
     * id.
     */
    private LiveData<List<ChannelStructure>> allChannels;

    /**
     * Holds only the first filtered query; it is not keyed by its arguments.
     */
    private LiveData<List<ChannelStructure>> channelsFiltered;

    /**
     * Holds only the first channel lookup; it is not keyed by its arguments.
     */
    private LiveData<ChannelStructure> channel;

    public NotificationsViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    public LiveData<List<ChannelStructure>> getChannels() {
        // The placeholder assigned next is replaced inside loadChannels, so the caller receives
        // the mapped repository LiveData, not the placeholder.
        if (allChannels == null) {
            allChannels = new o<>();
            loadChannels();
        }

        return allChannels;
    }

    @NonNull
    public LiveData<List<ChannelStructure>> getChannelsFor(int structureType, String structureId) {
        // Only the first call's structureType and structureId reach the repository; a later call
        // with other values returns the list cached by the first call.
        if (channelsFiltered == null) {
            channelsFiltered = new o<>();
            loadChannelsFor(structureType, structureId);
        }

        return channelsFiltered;
    }

    @NonNull
    public LiveData<ChannelStructure> getChannel(int portalKey, @Nullable String productKey,
                                                 @NonNull String channelCode) {
        // Works like the filtered list: the first portalKey, productKey and channelCode are the
        // ones used, and later arguments are ignored once the field is set.
        if (channel == null) {
            channel = new o<>();
            loadChannel(portalKey, productKey, channelCode);
        }

        return channel;
    }

    @NonNull
    public LiveData<ResultData<Void, ProvisioningError>> activateChannels(List<Channel> channels) {
        return ChannelRepository.getInstance().activateChannels(channels);
    }

    @NonNull
    public LiveData<ResultData<Void, ProvisioningError>> deactivateChannels(List<Channel> channels) {
        return ChannelRepository.getInstance().deactivateChannels(channels);
    }

    private void loadChannels() {
        // The identity function passes each emitted list through unchanged, so the result mirrors
        // the repository LiveData.
        allChannels = Transformations.map(ChannelRepository.getInstance().getChannels(1, null), new Function<List<ChannelStructure>, List<ChannelStructure>>() {
            @Override
            public List<ChannelStructure> apply(List<ChannelStructure> input) {
                return input;
            }
        });
    }

    private void loadChannelsFor(int structureType, String structureId) {
        channelsFiltered = Transformations.map(ChannelRepository.getInstance().getChannels(structureType, structureId), new Function<List<ChannelStructure>, List<ChannelStructure>>() {
            @Override
            public List<ChannelStructure> apply(List<ChannelStructure> input) {
                return input;
            }
        });
    }

    private void loadChannel(int portalKey, @Nullable String productKey, @NonNull String channelCode) {
        // Assigns the repository LiveData directly, with no mapping, replacing the placeholder
        // made in getChannel.
        channel = ChannelRepository.getInstance().getChannel(portalKey, productKey, channelCode);
    }
}
