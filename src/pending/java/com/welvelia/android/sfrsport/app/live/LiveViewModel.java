/*
 * Keeps the live screen's state: the loaded channel list, the selected channel and event, the
 * channel now playing, and a cache of programme-guide pages, and it passes Firebase calls straight
 * through. Channels from the content repository are observed for the life of the process, reduced
 * to Channel items, and then used to pick a default selection whenever nothing is selected yet.
 * The repository's event list is reduced to the stream ids of recent events, which go to the
 * Firebase manager. Programme-guide pages are cached per channel id and fetched on the background
 * executor. Both observers are detached in onCleared.
 */
package com.welvelia.android.sfrsport.app.live;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.dalrera.android.services.common.api.data.ResultData;
import com.dalrera.android.sport.firebase.SportFirebaseManager;
import com.dalrera.android.sport.firebase.model.Match;
import com.dalrera.android.sport.firebase.topic.SportTopic;
import com.dalrera.android.tv.v2.model.ChannelSchedule;
import com.dalrera.android.tv.v2.model.EventStatus;
import com.dalrera.android.tv.v2.model.Response;
import com.dalrera.android.tv.v2.model.TvEvent;
import com.dalrera.android.tv.v2.model.content.Channel;
import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.model.content.LiveEvent;
import com.dalrera.android.tv.v2.model.epg.EpgPage;
import com.dalrera.android.tv.v2.model.sport.expertmode.EventVideo;
import com.dalrera.android.tv.v2.persistence.WatchHistory;
import com.dalrera.android.tv.v2.service.EventTracker;
import com.dalrera.android.tv.v2.service.TvDataSource;
import com.dalrera.android.tv.v2.service.TvPreferences;
import com.dalrera.android.tv.v2.service.content.ContentRepository;
import com.welvelia.android.sfrsport.AppConfig;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.model.PageRequest;
import com.welvelia.android.sfrsport.preferences.DashPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveViewModel extends AndroidViewModel {

    private static final Logger LOG = LoggerFactory.getLogger(LiveViewModel.class);

    /**
     * Immutable value published by selectChannel; either reference may be null, for example a
     * cleared selection carries two nulls.
     */
    public static class LiveState {
        @Nullable
        public final Channel channel;

        @Nullable
        public final LiveEvent event;

        public final boolean userSelected;

        public LiveState(@Nullable Channel channel, @Nullable LiveEvent event, boolean userSelected) {
            this.channel = channel;
            this.event = event;
            this.userSelected = userSelected;
        }

        /**
         * Equality and hashCode use only channel and event, so two states that differ only in
         * userSelected compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LiveState liveState = (LiveState) o;

            if (channel != null ? !channel.equals(liveState.channel) : liveState.channel != null)
                return false;
            return event != null ? event.equals(liveState.event) : liveState.event == null;

        }

        @Override
        public int hashCode() {
            int result = channel != null ? channel.hashCode() : 0;
            result = 31 * result + (event != null ? event.hashCode() : 0);
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Holds the latest LiveState; selectDefaultChannel reads it to decide whether a channel is
     * already chosen.
     */
    private final MutableLiveData<LiveState> selectionLiveData = new MutableLiveData<>();

    private final MutableLiveData<Channel> currentChannelLiveData = new MutableLiveData<>();

    @NonNull
    private final EventTracker tracker;

    @NonNull
    private final TvDataSource dataSource;

    @NonNull
    private final ContentRepository contentRepository;

    @Nullable
    private final TvPreferences preferences;

    @NonNull
    private final SportFirebaseManager firebaseManager;

    @NonNull
    private final DashPreferences preferenceManager;

    /**
     * Ligne restée déverouillée quand arrête/reprends
     */
    private boolean unlocked;

    /**
     * Null until the first channel list arrives, then a non-null list holding only Channel items;
     * findChannelById and selectDefaultChannel depend on that null check.
     */
    private List<Channel> channels;

    @NonNull
    private final LiveData<List<Content>> channelsLiveData;

    @NonNull
    private final LiveData<List<LiveEvent>> eventsLiveData;

    /**
     * Id asked for by the caller; when non-empty it takes priority over the last channel id saved
     * in preferences.
     */
    @Nullable
    private String selectedChannelId;

    public LiveViewModel(Application application) {
        super(application);

        SportApplication app = ((SportApplication) application);

        tracker = app.getTvServices().getEventTracker();
        dataSource = app.getTvServices().getDataSource();
        contentRepository = app.getTvServices().getContentRepository();
        preferences = app.getTvServices().getPreferences();
        firebaseManager = app.getTvServices().getFirebaseManager();
        preferenceManager = app.getTvServices().getDashPreferences();

        // Starts from the persisted flag so the unlocked state carries over to a new view model.
        unlocked = preferenceManager.isUnlocked();

        channelsLiveData = getChannels();

        // Observing with the process lifecycle owner keeps the observer active while the app is in
        // the foreground, whatever the screen's lifecycle, so it has to be removed by hand in
        // onCleared.
        channelsLiveData.observe(
                ProcessLifecycleOwner.get(),
                channelsObserver
        );

        eventsLiveData = contentRepository.getEvents(true);
        eventsLiveData.observe(
                ProcessLifecycleOwner.get(),
                eventsObserver
        );
    }

    /**
     * Instance field initialisers run before the rest of the constructor body, so both observers
     * exist by the time they are passed to observe.
     */
    private final Observer<List<Content>> channelsObserver = this::onChannelsLoaded;

    /**
     * Raw Observer whose value is cast to a list of LiveEvent; a null list is ignored and leaves
     * the Firebase stream ids unchanged.
     */
    private final Observer<List<LiveEvent>> eventsObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object data) {
            handleEvents((List<LiveEvent>) data);
        }

        public void handleEvents(@Nullable List<LiveEvent> events) {
            if (events != null) {
                firebaseManager.setStreamIds(
                        getStreamIds(events)
                );
            }
        }
    };

    private void onChannelsLoaded(List<Content> channels) {
        updateChannels(channels);
    }

    @AnyThread
    public boolean isSubscribed() {
        return ((SportApplication) getApplication()).isSubscribed();
    }

    @AnyThread
    public boolean isChannelsEnabled() {
        return ((SportApplication) getApplication()).isChannelsEnabled();
    }

    @AnyThread
    public boolean isEventsEnabled() {
        return ((SportApplication) getApplication()).isEventsEnabled();
    }

    @AnyThread
    public boolean isUnlocked() {
        return unlocked;
    }

    /**
     * Sets the in-memory flag and also persists it, so isUnlocked and later instances agree.
     */
    @AnyThread
    public void unlock() {
        unlocked = true;
        preferenceManager.setUnlocked();
    }

    @NonNull
    @AnyThread
    public LiveData<List<Content>> getChannels() {
        return contentRepository.getChannels();
    }

    @NonNull
    @AnyThread
    public LiveData<LiveEvent> getCurrentEvent(@NonNull Channel channel) {
        return contentRepository.getCurrentEvent(channel);
    }

    @WorkerThread
    @NonNull
    public EpgPage getPage(@NonNull Channel channel, long minTimeMillis, long maxTimeMillis) {
        return contentRepository.getPage(channel, minTimeMillis, maxTimeMillis);
    }

    @AnyThread
    @NonNull
    LiveData<ResultData<Content, TvEvent>> getChannelData(@NonNull Content content) {
        return contentRepository.getChannelData(content);
    }

    /**
     * The reload runs on the background executor; its result comes back through the repository
     * LiveData observed in the constructor, which leads to updateChannels.
     */
    @AnyThread
    void refreshChannels() {
        ((SportApplication) getApplication()).getExecutors().background().execute(this::reloadChannels);
    }

    @WorkerThread
    private void reloadChannels() {
        contentRepository.reloadChannels();
    }

    @AnyThread
    void refreshEvents() {
        ((SportApplication) getApplication()).getExecutors().background().execute(this::reloadEvents);
    }

    @WorkerThread
    private void reloadEvents() {
        contentRepository.reloadEvents();
    }

    /**
     * When only an event is given, its channel is looked up by the event's channel id, which stays
     * null if the channel list has not loaded. A channel that is not available is still published,
     * but the call returns false, and it is tracked as an optional-channel event only when track
     * is set.
     */
    @AnyThread
    boolean selectChannel(
            @Nullable Channel channel,
            @Nullable LiveEvent event,
            boolean userSelected,
            boolean track
    ) {
        boolean blocked = false;

        if (channel == null && event != null) {
            channel = findChannelById(event.getChannelId());
        }

        if (channel != null) {
            if (!channel.isAvailable()) {
                blocked = true;

                if (track) {
                    TvEvent trackingEvent = TvEvent.newBuilder()
                            .type(TvEvent.Type.OPTIONAL_CHANNEL)
                            .channel(channel)
                            .build();
                    tracker.track(trackingEvent);
                }
            }
        }

        // Published even when blocked, so observers always see the last request.
        selectionLiveData.setValue(
                new LiveState(
                        channel,
                        event,
                        userSelected
                )
        );

        return !blocked;
    }

    @NonNull
    public MutableLiveData<LiveState> getSelectionLiveData() {
        return selectionLiveData;
    }

    /**
     * Saves the channel id for the next default selection, but only when a preferences store
     * exists and the channel has an id.
     */
    @AnyThread
    public void setCurrentChannel(@Nullable Channel channel) {
        currentChannelLiveData.setValue(channel);

        if (channel != null && channel.getId() != null && preferences != null) {
            preferences.setLastChannelId(channel.getChannelId());
        }
    }

    @NonNull
    public MutableLiveData<Channel> getCurrentChannelLiveData() {
        return currentChannelLiveData;
    }

    public LiveData<Response<ChannelSchedule>> getChannelSchedule(Content channelId, TvDataSource.Token token, boolean forceCache) {
        return dataSource.getChannelSchedule(channelId, token, forceCache);
    }

    public LiveData<Response<EventStatus>> getEventStatus(@NonNull Channel channel, @NonNull LiveEvent event, TvDataSource.Token token) {
        return dataSource.getEventStatus(channel, event, token);
    }

    /**
     * Clears the selection first so that selectDefaultChannel, which acts only when no channel is
     * selected, applies the new id. With track set and a null channel, nothing is tracked. If the
     * id is not in the loaded list, the selection stays empty and there is no fallback to the
     * first channel.
     */
    @AnyThread
    public void setSelectedChannelId(@Nullable String selectedChannelId) {
        this.selectedChannelId = selectedChannelId;

        selectChannel(
                null,
                null,
                false,
                true
        );

        selectDefaultChannel();
    }

    /**
     * Anything in the list that is not a Channel is dropped. A null list becomes an empty list, so
     * later selections find nothing, and no channel gets selected.
     */
    private void updateChannels(@Nullable List<Content> channels) {
        List<Channel> newChannels = new ArrayList<>();
        if (channels != null) {
            for (Content channel : channels) {
                if (channel instanceof Channel) {
                    newChannels.add((Channel) channel);
                }
            }
        }
        this.channels = newChannels;

        selectDefaultChannel();
    }

    /**
     * Acts only when no channel is selected and the list has loaded. The order is: the caller's
     * id, then the last id saved in preferences, then the first channel. For example, with no
     * caller id and a saved id of "a", the channel whose getChannelId is "a" is selected, and
     * nothing is selected if there is no such channel.
     */
    @AnyThread
    private void selectDefaultChannel() {
        if ((selectionLiveData.getValue() == null || selectionLiveData.getValue().channel == null)
                && channels != null) {
            String defaultChannelId = selectedChannelId;
            if (TextUtils.isEmpty(defaultChannelId) && preferences != null) {
                defaultChannelId = preferences.getLastChannelId();
            }
            if (!TextUtils.isEmpty(defaultChannelId)) {
                Channel initialChannel = findChannelById(defaultChannelId);
                if (initialChannel != null) {
                    selectChannel(
                            initialChannel,
                            null,
                            false,
                            false
                    );
                }
            } else if (!channels.isEmpty()) {
                selectChannel(
                        channels.get(0),
                        null,
                        false,
                        false
                );
            }
        }
    }

    /**
     * Linear search comparing getChannelId, with TextUtils.equals so that nulls match; returns
     * null before the list has loaded.
     */
    @Nullable
    public Channel findChannelById(String channelId) {
        if (channels != null) {
            for (Channel channel : channels) {
                if (TextUtils.equals(channel.getChannelId(), channelId)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * A live event with a non-empty stream id returns that id directly. Otherwise the loaded
     * events are searched for the same event id that has started and ended no more than an hour
     * ago; an event ending at 10:00 still matches at 10:30, since 30 minutes is at most 60. The
     * stream id returned from a match may itself be null.
     */
    @Nullable
    public String getEventStreamId(@Nullable LiveEvent event) {
        if (event != null) {
            if (event.isLive() && !TextUtils.isEmpty(event.getStreamId())) {
                return event.getStreamId();
            } else {
                List<LiveEvent> currentEvents = eventsLiveData.getValue();
                if (currentEvents != null) {
                    for (LiveEvent ev : currentEvents) {
                        long now = System.currentTimeMillis();
                        if (TextUtils.equals(ev.getEventId(), event.getEventId())
                                && (now-ev.getEndTime()) <= ONE_HOUR_MILLIS
                                && now >= ev.getStartTime()) {
                            return ev.getStreamId();
                        }
                    }
                }
            }
        }
        // Reached only when no stream id has been returned above, so the configured forced id
        // covers the lookups that found nothing.
        if (AppConfig.forcedStreamId != null) {
            return AppConfig.forcedStreamId;
        }
        return null;
    }

    @AnyThread
    @NonNull
    public LiveData<WatchHistory> getWatchHistory() {
        return contentRepository.getWatchHistory();
    }

    /**
     * Does nothing while events are disabled in the application.
     */
    public void refreshFirebaseData() {

        if (isEventsEnabled()) {
            firebaseManager.refresh();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Needed because these observers were attached to the process lifecycle owner, which
        // outlives this view model.
        eventsLiveData.removeObserver(eventsObserver);
        channelsLiveData.removeObserver(channelsObserver);
    }

    // FIREBASE

    private static final long ONE_HOUR_MILLIS = (1000 * 60 * 60);

    /**
     * Besides setting the topic, records on the application whether a topic is now selected,
     * meaning whether topic is non-null.
     */
    public void setSubscription(@Nullable SportTopic topic) {
        firebaseManager.setTopic(topic);
        ((SportApplication) getApplication()).setTopicSelected(topic != null);
    }

    public void setEventVideo(@Nullable EventVideo video) {
        firebaseManager.setEventVideo(video);
    }

    public LiveData<List<EventVideo>> getEventVideos(@NonNull String eventKey) {
        return firebaseManager.getEventVideos(eventKey);
    }

    public void deleteEventVideo(@NonNull String id) {
        firebaseManager.deleteEventVideo(id);
    }

    public LiveData<Match> getMatch(@NonNull String key) {
        return firebaseManager.getMatch(key);
    }

    public void unfollowEvent(@NonNull String eventId) {
        firebaseManager.unfollowEvent(eventId);
    }

    public void syncFirebase() {
        firebaseManager.sync();
    }

    public void clearFirebaseCache() {
        firebaseManager.clearCache();
    }

    public void loadEventVideos() {
        firebaseManager.loadEventVideos(false);
    }

    /**
     * Keeps the non-null stream ids of events that ended at most an hour ago, which includes
     * events that have not ended yet; unlike getEventStreamId, there is no start-time check.
     * ONE_HOUR_MILLIS is 1000 × 60 × 60 = 3,600,000. The forced id is appended without removing
     * duplicates.
     */
    @NonNull
    private static List<String> getStreamIds(@NonNull List<LiveEvent> events) {
        List<String> streamIds = new ArrayList<>();
        for (LiveEvent event : events) {
            String streamId = event.getStreamId();
            if (streamId != null) {
                // Filter current events only
                final boolean isCurrent = System.currentTimeMillis() - event.getEndTime() <= ONE_HOUR_MILLIS;
                if (isCurrent) {
                    streamIds.add(streamId);
                }
            }
        }
        if (AppConfig.forcedStreamId != null) {
            streamIds.add(AppConfig.forcedStreamId);
        }
        return streamIds;
    }

    // PAGE LOAD

    private final HashMap<String, MutableLiveData<EpgPage>> pageCache = new HashMap<>();

    /**
     * Date recorded when a channel's cache entry is created; loadPage compares refresh tokens
     * against it.
     */
    private final HashMap<String, Date> lastLoadDates = new HashMap<>();

    /**
     * Last range loaded per channel; fetchPage replaces it with the range covered by the events it
     * received.
     */
    private final HashMap<String, PageRequest> lastRequests = new HashMap<>();

    /**
     * Returns the same LiveData for a channel on each call, so observers keep receiving later
     * loads. A fetch starts when the entry is new, when refreshToken is after the stored date, or
     * when from or till lies beyond the last range.
     */
    public LiveData<EpgPage> loadPage(@NonNull final Channel channel, final long from, final long till, final Date refreshToken) {
        MutableLiveData<EpgPage> liveData = pageCache.get(channel.getId());
        final Date lastLoadDate = lastLoadDates.get(channel.getId());
        final PageRequest lastContent = lastRequests.get(channel.getId());

        final PageRequest requestedContent = new PageRequest(channel, from, till);

        boolean fetch = false;

        // The previous request was read before this put, so on a first call lastContent is null
        // and only the creation triggers a fetch.
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            fetch = true;
            pageCache.put(channel.getId(), liveData);
            lastLoadDates.put(channel.getId(), refreshToken);
            lastRequests.put(channel.getId(), requestedContent);
        }

        if (lastLoadDate != null && refreshToken != null && refreshToken.after(lastLoadDate)) {
            fetch = true;
        }

        // For example, if the last range is from 100 to 200, a call with from 100 and till 250
        // fetches again because 250 is greater than 200.
        if (lastContent != null && (from > lastContent.from || till > lastContent.till)) {
            fetch = true;
        }

        // The LiveData is copied into a final local so that the lambda can capture it.
        if (fetch) {
            final MutableLiveData<EpgPage> finalLiveData = liveData;
            ((SportApplication) getApplication()).getExecutors().background().execute(() -> runPageLoad(finalLiveData, requestedContent));
        }

        return liveData;
    }

    @WorkerThread
    private void runPageLoad(@NonNull MutableLiveData<EpgPage> liveData, @NonNull PageRequest content) {
        fetchPage(liveData, content);
    }

    /**
     * The stored range is rebuilt from the end times of the first and last events. Events ending
     * at 1000 and 5000 store the range 1000 to 5000, so a later call with till 6000 fetches again.
     * An empty page leaves the previous range in place.
     */
    @WorkerThread
    private void fetchPage(@NonNull MutableLiveData<EpgPage> liveData, @NonNull PageRequest content) {
        try {
            EpgPage schedule = getPage(content.channel, content.from, content.till);
            List<LiveEvent> events = schedule.getEvents();
            if (events.size() > 0) {
                PageRequest request = new PageRequest(
                        content.channel,
                        events.get(0).getEndTime(),
                        events.get(events.size()-1).getEndTime()
                );
                lastRequests.put(content.channel.getId(), request);
            }

            liveData.postValue(schedule);
        } catch (Throwable th) {
            LOG.warn("EPG page load failed for channel " + content.channel.getId(), th);
            // The LiveData keeps its previous value; an entry that never loaded is dropped so the next call loads again
            if (liveData.getValue() == null && pageCache.get(content.channel.getId()) == liveData) {
                pageCache.remove(content.channel.getId());
            }
        }
    }
}
