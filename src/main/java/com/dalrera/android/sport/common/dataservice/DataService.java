/*
 * Contract for getting playback streams and access or status data for channels, programs,
 * non-linear content and discover items. Most methods are Kotlin suspend functions seen from Java,
 * taking a Continuation and returning Object, while getChannelAccess and getChannelStatus answer
 * synchronously. Results come wrapped in DataResult, with a DataError that carries
 * RepositoryResults on failure. The nested Companion mirrors a Kotlin companion object and holds
 * the string key that the interface re-exports.
 */
package com.dalrera.android.sport.common.dataservice;

import android.content.Context;

import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent;
import com.dalrera.android.sport.gaia.model.Discover;
import com.dalrera.android.tv.live.model.Channel;
import com.dalrera.android.tv.live.model.Program;
import com.dalrera.android.tv.v2.model.MediaStream;
import com.dalrera.android.tv.v2.model.MediaStreamGroup;

import app.sport.restart.SportRestartData;

import bb.l;
import bb.m;

import kotlin.coroutines.Continuation;

import repository.RepositoryResults;

public interface DataService {

    /**
     * Copies the Companion constant so Java callers can read the key from the interface or from
     * Companion and get the same string.
     */
    @l
    String VIRTUAL_RESTART_NOT_LIVE_KEY = Companion.VIRTUAL_RESTART_NOT_LIVE_KEY;

    @l
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Unlike the other suspend methods, this one resolves to a bare MediaStream rather than a
     * DataResult.
     */
    @m
    Object getCurrentProgramState(@l Channel channel, @l Program program,
                                  @l Continuation<? super MediaStream> continuation);

    @m
    Object getDiscoverAccess(@l Context context, @l Discover discover,
                             @l Continuation<? super DataResult<MediaStreamGroup, ? extends DataError<? extends RepositoryResults>>> continuation);

    @m
    Object getNonLinearAccess(@l RmcSportNonLinearMediaContent rmcSportNonlinearContent,
                              @l Continuation<? super DataResult<? extends MediaStream, ? extends DataError<? extends RepositoryResults>>> continuation);

    /**
     * Synchronous: no Continuation, and the stream is returned directly.
     */
    @m
    MediaStream getChannelAccess(@l Channel channel);

    @m
    Object getProgramAccess(@l Channel channel, @l Program program,
                            @l Continuation<? super DataResult<SportRestartData, ? extends DataError<? extends RepositoryResults>>> continuation);

    @m
    Object getNonLinearStatus(@l RmcSportNonLinearMediaContent rmcSportNonlinearContent,
                              @l Continuation<? super DataResult<MediaStreamGroup, ? extends DataError<? extends RepositoryResults>>> continuation);

    /**
     * The second synchronous method; its DataError type is exact rather than a wildcard.
     */
    @l
    DataResult<SportRestartData, DataError<RepositoryResults>> getChannelStatus(@l Channel channel);

    final class Companion {
        @l
        public static final String VIRTUAL_RESTART_NOT_LIVE_KEY = "VIRTUAL_ENTITLEMENT_RESTART_NOT_LIVE";

        /**
         * Single instance; the private constructor below prevents any other.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
