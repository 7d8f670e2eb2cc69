package com.dalrera.android.tv.live.dataservice;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.tv.live.model.Channel;
import com.dalrera.android.tv.live.model.ChannelThematic;
import com.dalrera.android.tv.live.model.RestartStreams;
import com.dalrera.android.tv.live.model.TimeShiftStreams;
import com.dalrera.android.tv.live.model.TvConfig;

import app.connection.LiveError;

import java.util.List;

import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Suspending methods take a Continuation and resolve to its type parameter. DataResult methods
 * carry failures as a DataError of LiveError inside the result.
 */
public interface ChannelDataService {

    /**
     * Get list of channels
     *
     * @param forceReload false by default
     * @return a list of {@link Channel}
     */
    Object getAllChannels(boolean forceReload, @NotNull Continuation<? super List<Channel>> cont);

    @NotNull
    LiveData<Long> getLastUpdateLiveData();

    @NotNull
    LiveData<List<Channel>> getChannelsLiveData();

    @NotNull
    LiveData<List<ChannelThematic>> getChannelThematicsLiveData();

    /**
     * @param isUserUpdate false by default
     * @return unit if success otherwise DataError<LiveError>
     */
    Object updateChannels(boolean isUserUpdate, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<? extends LiveError>>> cont);

    /**
     * @param isUserUpdate true by default
     */
    Object reset(boolean isUserUpdate, @NotNull Continuation<? super Unit> cont);

    /**
     * Add or remove a channel (given its id) as a user favorite
     * @param channelServiceId id of the channel as favorite/not favorite
     * @param isFavorite true if you wish to add this channel as a favorite. False otherwise
     * @return unit if success otherwise DataError<LiveError>
     */
    @Deprecated(message = "Use setFavorite(channel: Channel, isFavorite: Boolean). Will be removed in 5.0.0")
    Object setFavoriteById(@NotNull String channelServiceId, boolean isFavorite, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<? extends LiveError>>> cont);

    /**
     * Add or remove a channel as a user favorite
     * @param channel Channel to be set as favorite/not favorite
     * @param isFavorite true if you wish to add this channel as a favorite. False otherwise
     * @return unit if success otherwise DataError<LiveError>
     */
    Object setFavorite(@NotNull Channel channel, boolean isFavorite, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<? extends LiveError>>> cont);

    /**
     * Get formated list of channels to associated with their favorite state
     *
     * @return list of channels
     */
    @NotNull
    Flow<List<Pair<Channel, Boolean>>> getChannelsWithFavoriteFlow();

    /**
     * Get a list of channels that corresponds to a given thematic
     *
     * @param thematic The thematic to be queried, null by default
     * @return The list of channels in this thematic
     */
    @NotNull
    LiveData<List<Channel>> getChannelsByThematicLiveData(@Nullable ChannelThematic thematic);

    /**
     * @param channelServiceId rewind channel service id
     * @param timestamp rewind timestamp
     * @return DataResult with TimeShiftStreams if success otherwise DataError<LiveError>
     */
    Object getTimeShiftStreams(@NotNull String channelServiceId, long timestamp, @NotNull Continuation<? super DataResult<TimeShiftStreams, ? extends DataError<? extends LiveError>>> cont);

    /**
     * @param channelServiceId channel service id
     * @param sessionStartTime start session time for the stream
     * @param sessionEndTime end session time for the stream (optional)
     * @return DataResult with RestartStreams if success otherwise DataError<LiveError>
     */
    Object restartStreams(@NotNull String channelServiceId, long sessionStartTime, @Nullable Long sessionEndTime, @NotNull Continuation<? super DataResult<RestartStreams, ? extends DataError<? extends LiveError>>> cont);


    /**
     * Check if the given channel is current favorite or not
     * @param channel Channel being edited
     * @return true if current channel is a favorite or not
     */
    Object isChannelFavorite(@NotNull Channel channel, @NotNull Continuation<? super Boolean> cont);

    /**
     * Get the channel requested by its service id
     * @return Channel object if service id is available
     */
    @Nullable
    Object getChannelById(@NotNull String serviceId, @NotNull Continuation<? super Channel> cont);

    Object getChannels(@NotNull Continuation<? super List<Channel>> cont);

    @NotNull
    LiveData<List<Channel>> getChannelsLiveDataFromDb();

    @NotNull
    List<Channel> getChannelsFromCache(@NotNull String cacheString);

    @NotNull
    List<Channel> getChannelsFromCacheByThematic(@NotNull String cacheString);

    /**
     * Get channels for a group
     *
     * @param group the group name
     * @return the channels list for the group
     */
    Object getChannelsByGroup(@NotNull String group, @NotNull Continuation<? super List<Channel>> cont);

    /**
     * The helpers below pass null for both Boolean filters when callers omit them, so
     * implementations must accept null as well as true and false.
     */
    @Nullable
    Channel getPreviousChannelFromCache(int currentChannelNumber, @Nullable Boolean favoritesOnly, @Nullable Boolean adultContentsOnly);

    @Nullable
    Channel getNextChannelFromCache(int currentChannelNumber, @Nullable Boolean favoritesOnly, @Nullable Boolean adultContentsOnly);

    @Nullable
    Channel getChannelByIdFromCache(@NotNull String channelServiceId);

    Object getTvConfig(@NotNull String orcid, @NotNull Continuation<? super DataResult<TvConfig, ? extends DataError<? extends LiveError>>> cont);

    /**
     * Get TV config associated for channel
     *
     * @param channelOrcid channel orcid
     * @return channel config
     */
    Object refreshTvConfig(@NotNull String channelOrcid, @NotNull Continuation<? super DataResult<TvConfig, ? extends DataError<? extends LiveError>>> cont);

    /**
     * Get list of channels for a given thematic
     *
     * @return a list of {@link Channel}
     */
    Object getChannelsByThematic(@NotNull String thematicName, @NotNull Continuation<? super List<Channel>> cont);

    /**
     * Values are French labels with accents and a spaced "&". Changing any character yields a
     * different String, so keep them exact.
     */
    final class ThematicNames {

        @NotNull
        public static final String THEMATIC_GENERALISTS = "Généralistes";
        @NotNull
        public static final String THEMATIC_CINEMA = "Cinéma";
        @NotNull
        public static final String THEMATIC_SERIES_ENTERTAINMENT = "Séries & Divertissements";
        @NotNull
        public static final String THEMATIC_DISCOVERY = "Découverte";
        @NotNull
        public static final String THEMATIC_SPORT = "Sport";
        @NotNull
        public static final String THEMATIC_YOUTH = "Jeunesse";
        @NotNull
        public static final String THEMATIC_MUSIC = "Musique";
        @NotNull
        public static final String THEMATIC_NEWS_SOCIETY = "Infos & Société";
        @NotNull
        public static final String THEMATIC_LIFESTYLE = "Art de vivre";
        @NotNull
        public static final String THEMATIC_LOCAL_CHANNELS = "Chaînes locales";
        @NotNull
        public static final String THEMATIC_WORLD = "Monde";
        @NotNull
        public static final String THEMATIC_ADULT = "Adulte";

        /**
         * This is the single shared instance; the private constructor prevents any other.
         */
        static final ThematicNames INSTANCE = new ThematicNames();

        private ThematicNames() {

        }
    }

    /**
     * Interface fields are implicitly public static final, so callers can write
     * ChannelDataService.THEMATIC_SPORT. Each copy holds the same String as ThematicNames.
     */
    @NotNull
    String THEMATIC_GENERALISTS = ThematicNames.THEMATIC_GENERALISTS;
    @NotNull
    String THEMATIC_CINEMA = ThematicNames.THEMATIC_CINEMA;
    @NotNull
    String THEMATIC_SERIES_ENTERTAINMENT = ThematicNames.THEMATIC_SERIES_ENTERTAINMENT;
    @NotNull
    String THEMATIC_DISCOVERY = ThematicNames.THEMATIC_DISCOVERY;
    @NotNull
    String THEMATIC_SPORT = ThematicNames.THEMATIC_SPORT;
    @NotNull
    String THEMATIC_YOUTH = ThematicNames.THEMATIC_YOUTH;
    @NotNull
    String THEMATIC_MUSIC = ThematicNames.THEMATIC_MUSIC;
    @NotNull
    String THEMATIC_NEWS_SOCIETY = ThematicNames.THEMATIC_NEWS_SOCIETY;
    @NotNull
    String THEMATIC_LIFESTYLE = ThematicNames.THEMATIC_LIFESTYLE;
    @NotNull
    String THEMATIC_LOCAL_CHANNELS = ThematicNames.THEMATIC_LOCAL_CHANNELS;
    @NotNull
    String THEMATIC_WORLD = ThematicNames.THEMATIC_WORLD;
    @NotNull
    String THEMATIC_ADULT = ThematicNames.THEMATIC_ADULT;
    /**
     * This exposes the same instance through the interface.
     */
    @NotNull
    ThematicNames INSTANCE = ThematicNames.INSTANCE;

    /**
     * Each helper fills omitted arguments from the bit mask, then calls the real method. The
     * trailing Object must be null; any other value throws UnsupportedOperationException.
     */
    final class ChannelDataServiceDefaults {
        /**
         * Bit 1 stands for forceReload: with mask = 1 the call becomes getAllChannels(false, cont),
         * and with mask = 0 the caller's value is kept.
         */
        public static Object getAllChannels$default(ChannelDataService channelDataService, boolean forceReload, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllChannels");
            }
            if ((mask & 1) != 0) {
                forceReload = false;
            }
            return channelDataService.getAllChannels(forceReload, continuation);
        }

        /**
         * Bit 1 selects the default thematic, so mask = 1 queries with null.
         */
        public static LiveData getChannelsByThematicLiveData$default(ChannelDataService channelDataService, ChannelThematic channelThematic, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChannelsByThematicLiveData");
            }
            if ((mask & 1) != 0) {
                channelThematic = null;
            }
            return channelDataService.getChannelsByThematicLiveData(channelThematic);
        }

        /**
         * Bits follow parameter positions: 2 for favoritesOnly and 4 for adultContentsOnly. Bit 1
         * (the channel number) has no default and is ignored. With mask = 6, both filters become
         * null.
         */
        public static Channel getNextChannelFromCache$default(ChannelDataService channelDataService, int currentChannelNumber, Boolean favoritesOnly, Boolean adultContentsOnly, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNextChannelFromCache");
            }
            if ((mask & 2) != 0) {
                favoritesOnly = null;
            }
            if ((mask & 4) != 0) {
                adultContentsOnly = null;
            }
            return channelDataService.getNextChannelFromCache(currentChannelNumber, favoritesOnly, adultContentsOnly);
        }

        /**
         * This uses the same mask layout as the next-channel helper. With mask = 2, only
         * favoritesOnly becomes null and adultContentsOnly is kept.
         */
        public static Channel getPreviousChannelFromCache$default(ChannelDataService channelDataService, int currentChannelNumber, Boolean favoritesOnly, Boolean adultContentsOnly, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPreviousChannelFromCache");
            }
            if ((mask & 2) != 0) {
                favoritesOnly = null;
            }
            if ((mask & 4) != 0) {
                adultContentsOnly = null;
            }
            return channelDataService.getPreviousChannelFromCache(currentChannelNumber, favoritesOnly, adultContentsOnly);
        }

        /**
         * The default here is true, unlike updateChannels, so an omitted argument counts as a user
         * update.
         */
        public static Object reset$default(ChannelDataService channelDataService, boolean isUserUpdate, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reset");
            }
            if ((mask & 1) != 0) {
                isUserUpdate = true;
            }
            return channelDataService.reset(isUserUpdate, continuation);
        }

        /**
         * Bit 1 makes isUserUpdate false; mask = 0 forwards the caller's value unchanged.
         */
        public static Object updateChannels$default(ChannelDataService channelDataService, boolean isUserUpdate, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateChannels");
            }
            if ((mask & 1) != 0) {
                isUserUpdate = false;
            }
            return channelDataService.updateChannels(isUserUpdate, continuation);
        }
    }
}
