package com.dalrera.android.tv.live.dataservice;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.tv.live.model.Program;

import app.connection.LiveError;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending methods resolve through the Continuation. DataResult methods report failures as a
 * DataError of LiveError inside the result.
 */
public interface ProgramDataService {

    /**
     * Update EPG program table.
     *
     * @param userUpdate false by default
     * @return unit if success otherwise DataError<LiveError>
     */
    Object updateEpg(boolean userUpdate, @NotNull Continuation<? super DataResult<Unit, ? extends DataError<? extends LiveError>>> cont);

    /**
     * Get the lastUpdate date time for the Local EPG data source.
     */
    @NotNull
    LiveData<Long> getLastUpdateLiveData();

    /**
     * Return the program table liveData.
     */
    @NotNull
    LiveData<List<Program>> getProgramsLiveData(boolean forceLocal);

    /**
     * Return channelIds LiveData
     */
    @NotNull
    LiveData<List<String>> getChannelIdsLiveData();

    /**
     * Get last epg update date time
     *
     * @return last update data time
     */
    @Nullable
    Object getLastUpdateTime(@NotNull Continuation<? super Long> cont);

    /**
     * Get last epg update date time
     *
     * @return last update data time
     */
    @Nullable
    Object getCachedLastUpdateTime(@NotNull Continuation<? super Long> cont);

    /**
     * Get Program at a given epoch timestamp
     *
     * @param channelServiceId service id of the channel
     * @param timestamp given epoch timestamp
     * @return Program
     */
    @Nullable
    Object getProgramAt(@NotNull String channelServiceId, long timestamp, @NotNull Continuation<? super Program> cont);

    /**
     * Get Programs at a given epoch timestamp
     *
     * @param channelServiceId service id of the channel
     * @param timestamp given epoch timestamp
     * @return List of program
     */
    Object getProgramsForChannel(@NotNull String channelServiceId, long timestamp, int maxSize, int maxStartTimeSize, @NotNull Continuation<? super List<Program>> cont);

    /**
     * Get Programs at a given epoch timestamp
     *
     * @param channelServiceIds List service ids of the channel
     * @param ts reference timestamp to fetch Programs data
     * @param cont continuation of async method
     */
    Object getProgramsForChannels(@NotNull List<String> channelServiceIds, long ts, @NotNull Continuation<? super List<Program>> cont);

    Object getProgramsInRange(@NotNull String serviceId, long from, long to, @NotNull Continuation<? super List<Program>> cont);

    Object getProgramsPage(@NotNull String serviceId, long fromTimestamp, int pageNumber, int pageSize, @NotNull Continuation<? super List<Program>> cont);

    Object getProgramsAtForChannels(@NotNull List<String> channelServiceId, long timestamp, @NotNull Continuation<? super List<Program>> cont);

    /**
     * Get Now program
     *
     * @param channelServiceId service id of the channel
     * @param fromCache true by default
     * @return Program
     */
    @Nullable
    Object getNowProgram(@NotNull String channelServiceId, boolean fromCache, @NotNull Continuation<? super Program> cont);

    /**
     * Get NowProgramForChannels using their service ids
     *
     * @param fromCache true by default
     * @param cont Continuation object to execute suspend job
     * @return List<Program> list of programs
     */
    Object getNowProgramsForChannels(@NotNull List<String> channelServiceId, boolean fromCache, @NotNull Continuation<? super List<Program>> cont);

    Object getProgramsForChannelAndDate(@NotNull String channelServiceId, @NotNull String isoDate, @NotNull Continuation<? super List<Program>> cont);

    Object refreshEpg(@NotNull Continuation<? super DataResult<Unit, ? extends DataError<? extends LiveError>>> cont);

    @Nullable
    Object clearCache(@NotNull Continuation<? super Unit> cont);

    /**
     * These helpers apply the documented defaults selected by a bit mask. A non-null trailing
     * Object throws UnsupportedOperationException.
     */
    final class ProgramDataServiceDefaults {
        /**
         * Bit 2 stands for fromCache, the second parameter. With mask = 2 the call becomes
         * getNowProgram(channelServiceId, true, cont). Bit 1 is ignored because channelServiceId
         * has no default.
         */
        public static Object getNowProgram$default(ProgramDataService programDataService, String channelServiceId, boolean fromCache, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNowProgram");
            }
            if ((mask & 2) != 0) {
                fromCache = true;
            }
            return programDataService.getNowProgram(channelServiceId, fromCache, continuation);
        }

        /**
         * Same layout: bit 2 sets fromCache to true for the whole list of service ids.
         */
        public static Object getNowProgramsForChannels$default(ProgramDataService programDataService, List channelServiceIds, boolean fromCache, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNowProgramsForChannels");
            }
            if ((mask & 2) != 0) {
                fromCache = true;
            }
            return programDataService.getNowProgramsForChannels(channelServiceIds, fromCache, continuation);
        }

        /**
         * Bit 1 sets userUpdate to false; mask = 0 forwards the caller's value unchanged.
         */
        public static Object updateEpg$default(ProgramDataService programDataService, boolean userUpdate, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateEpg");
            }
            if ((mask & 1) != 0) {
                userUpdate = false;
            }
            return programDataService.updateEpg(userUpdate, continuation);
        }
    }
}
