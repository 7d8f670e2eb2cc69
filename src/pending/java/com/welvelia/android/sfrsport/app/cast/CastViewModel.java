/*
 * Connects the app to the Google Cast framework and exposes the result as three LiveData streams:
 * session state, remote player state and playback progress. Session callbacks go through
 * SessionListener. Cast availability comes from the cast state listener, and receiver status from
 * remoteCallback. Play requests for a channel, event or content first fetch a stream from the
 * stream repository and turn it into a MediaInfo in buildMediaInfo. castMedia then either loads
 * that MediaInfo at once or stores it as pending media in the shared CastManager. Pending media is
 * loaded only when the receiver reports idle with no reason, finished or canceled while
 * sessionStarted is true. Every other session event, and any non-idle status, clears it.
 */
package com.welvelia.android.sfrsport.app.cast;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.au;
import android.support.v7.app.MediaRouteButton;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.dalrera.android.services.common.api.data.Event;
import com.dalrera.android.services.core.ServicesCore;
import com.dalrera.android.tv.v2.model.DataResult;
import com.dalrera.android.tv.v2.model.Playable;
import com.dalrera.android.tv.v2.model.ProgramStream;
import com.dalrera.android.tv.v2.model.StreamInfo;
import com.dalrera.android.tv.v2.model.content.Channel;
import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.model.content.Program;
import com.dalrera.android.tv.v2.model.content.Trailer;
import com.dalrera.android.tv.v2.model.sport.discover.DiscoverVideo;
import com.dalrera.android.tv.v2.model.sport.expertmode.EventVideo;
import com.dalrera.android.tv.v2.persistence.StoredItem;
import com.dalrera.android.tv.v2.persistence.TvStore;
import com.dalrera.android.tv.v2.persistence.tv.TvPersistence;
import com.dalrera.android.tv.v2.persistence.tv.entity.ChannelEntity;
import com.dalrera.android.tv.v2.player.PlaybackPosition;
import com.dalrera.android.tv.v2.repository.StreamRepository;
import com.dalrera.android.tv.v2.repository.TvRepository;
import com.dalrera.android.tv.v2.repository.epg.EpgRepository;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.welvelia.android.sfrsport.R;
import com.welvelia.android.sfrsport.SportAppComponent;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.app.cast.data.CatchupMediaData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.a.c_2;
import org.json.JSONObject;

/**
 * The constructor attaches listeners to the shared CastContext and onCleared detaches them. Stream
 * observers are bound to ProcessLifecycleOwner rather than to this view model, so each one is
 * removed only by its own result handling.
 */
public class CastViewModel extends AndroidViewModel {

    /**
     * Values accepted as castModeType by castMedia. PENDING stores the media in CastManager until
     * the receiver is idle. IMMEDIATE loads it on the current client right away. Any other value
     * does nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayMode {
        int PENDING = 1; // stocké en attente
        int IMMEDIATE = 2; // lancé directement
    }

    /**
     * Kinds carried by SessionState in sessionEvents. Nine of them match SessionManagerListener
     * callbacks; DEVICES_AVAILABLE is posted from the cast state listener and from the
     * constructor.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateType {
        int STARTING = 1;
        int STARTED = 2;
        int ENDED = 3;
        int RESUME_FAILED = 4;
        int START_FAILED = 5;
        int ENDING = 6;
        int RESUMING = 7;
        int SUSPENDED = 8;
        int RESUMED = 9;
        int RESERVED = 10;
        int DEVICES_AVAILABLE = 11;
    }

    /**
     * Values wrapped by PlayerState. They are derived from the MediaStatus player state in
     * remoteCallback and from the idle reason in toPlayerState; LOADING is set while a media
     * request is being sent.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentState {
        int ERROR = 1;
        int PLAYING = 2;
        int PAUSED = 3;
        int BUFFERING = 4;
        int IDLE = 5;
        int INTERRUPTED = 6;
        int LOADING = 7;
        int NO_STATE = 8;
    }

    /**
     * Each callback casts the Session to CastSession and hands it to a public handler, so the
     * constructor can replay the current session through the same code. Every handler sets
     * sessionStarted, posts a SessionState with postValue and, apart from handleSessionStarted,
     * clears pending media.
     */
    public class SessionListener implements SessionManagerListener {

        private final c_2 LOGGER = org.a.d.a(SessionListener.class);

        @Override
        public void onSessionEnded(Session session, int error) {

            handleSessionEnded((CastSession) session, error);

        }

        @Override
        public void onSessionEnding(Session session) {

            handleSessionEnding((CastSession) session);

        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {

            handleSessionResumeFailed((CastSession) session, error);

        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {

            handleSessionResumed((CastSession) session, wasSuspended);

        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {

            handleSessionResuming((CastSession) session, sessionId);

        }

        @Override
        public void onSessionStartFailed(Session session, int error) {

            handleSessionStartFailed((CastSession) session, error);

        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {

            handleSessionStarted((CastSession) session, sessionId);

        }

        @Override
        public void onSessionStarting(Session session) {

            handleSessionStarting((CastSession) session);

        }

        @Override
        public void onSessionSuspended(Session session, int error) {

            handleSessionSuspended((CastSession) session, error);

        }

        /**
         * Clearing pending media here keeps media queued for the ended session from being loaded
         * by a later one.
         */
        public void handleSessionEnded(CastSession castSession, int error) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.ENDED, castSession, error));

            castManager.setPendingMedia(null);

        }

        /**
         * Progress and remote callbacks are attached again to the resumed session's client.
         * sessionStarted stays false, so toPlayerState will not load pending media after a resume;
         * only handleSessionStarted enables that.
         */
        public void handleSessionResumed(CastSession castSession, boolean wasSuspended) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.RESUMED, castSession, wasSuspended));

            registerCallbacks(castSession);

            castManager.setPendingMedia(null);

        }

        public void handleSessionResumeFailed(CastSession castSession, int error) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.RESUME_FAILED, castSession, error));

            castManager.setPendingMedia(null);

        }

        /**
         * The connect event is sent only when a device is known. Pending media is kept here,
         * unlike in the other handlers.
         */
        public void handleSessionStarted(CastSession castSession, String sessionId) {

            CastDevice device = null;
            if (castSession != null) {
                device = castSession.getCastDevice();
            }
            if (device != null) {
                ServicesCore.getInstance().sendEvent(
                        Event.newBuilder()
                                .flag(true)
                                .type("chromecast")
                                .key("connect")
                                .value(device.getDeviceId())
                                .build());
            }

            // This must run before registerCallbacks, which calls onStatusUpdated synchronously.
            // On an idle status that call reaches toPlayerState, and toPlayerState loads pending
            // media only while sessionStarted is true.
            sessionStarted = true;
            sessionEvents.postValue(new SessionState(StateType.STARTED, castSession));

            registerCallbacks(castSession);

        }

        public void handleSessionStartFailed(CastSession castSession, int error) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.START_FAILED, castSession, error));

            castManager.setPendingMedia(null);

        }

        /**
         * Media queued before the session begins starting is dropped here. handleSessionStarted
         * does not clear, so media stored after this point can still be loaded once the receiver
         * reports idle.
         */
        public void handleSessionStarting(CastSession castSession) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.STARTING, castSession));

            castManager.setPendingMedia(null);

        }

        public void handleSessionEnding(CastSession castSession) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.ENDING, castSession));

            castManager.setPendingMedia(null);

        }

        public void handleSessionResuming(CastSession castSession, String sessionId) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.RESUMING, castSession));

            castManager.setPendingMedia(null);

        }

        /**
         * The SessionState for a suspension carries only the type and the session, not the error
         * code.
         */
        public void handleSessionSuspended(CastSession castSession, int error) {

            sessionStarted = false;
            sessionEvents.postValue(new SessionState(StateType.SUSPENDED, castSession));

            castManager.setPendingMedia(null);

        }

        /**
         * méthode chargée de définir les listeners du media chromecast pour être au courant des changement d'état
         *
         * @param castSession la session de lecture média
         */
        private void registerCallbacks(CastSession castSession) {

            try {

                // Removing before adding leaves a single registration per client, even when
                // handlers fire more than once for one session, as the constructor can do.
                removeProgressListener(castSession);
                addProgressListener(castSession);

                final RemoteMediaClient client = (castSession != null) ? castSession.getRemoteMediaClient() : null;
                if (client != null) {
                    client.unregisterCallback(remoteCallback);
                    client.registerCallback(remoteCallback);
                    // Calling the callback directly publishes the current player state without
                    // waiting for the next status from the receiver.
                    remoteCallback.onStatusUpdated();
                }

            } catch (Exception e) {
                // ignored
            }

        }

    }

    private static final c_2 LOGGER = org.a.d.a(CastViewModel.class);
    /**
     * Interval de temps en ms pour la mise à jour de progression
     */
    private static final long PROGRESS_INTERVAL_MS = 1000L;
    @NonNull
    private final CastManager castManager;
    @Nullable
    private final TvRepository tvRepository;
    @Nullable
    private final StreamRepository streamRepository;
    /**
     * Last state computed by remoteCallback and reposted to playerStateEvents on every status
     * update. It is null until the first status arrives.
     */
    @Nullable
    private PlayerState playerState = null;
    /**
     * Snapshot of the Channel items in the EPG contents, replaced as a whole by storeChannels and
     * read by findChannel; null until the first emission.
     */
    @Nullable
    private List<Channel> channels;

    /**
     * All three streams are written only with postValue, so writers may run on any thread. Only
     * the latest value posted before main-thread dispatch reaches observers.
     */
    private final MutableLiveData<SessionState> sessionEvents;
    @NonNull
    private final MutableLiveData<PlayerState> playerStateEvents;
    private final MutableLiveData<CastProgress> progressEvents;
    /**
     * volatile because session callbacks write it and toPlayerState reads it. It is true only from
     * handleSessionStarted until the next session event of any other kind.
     */
    private volatile boolean sessionStarted;
    /**
     * The listener and observer instances are kept in final fields so onCleared can remove exactly
     * the instances that were registered.
     */
    private final CastStateListener castStateListener = this::onCastStateChanged;

    private final Observer<List<Content>> contentObserver = this::storeChannels;

    private final PlaybackProgressListener progressListener = new PlaybackProgressListener();
    private final com.welvelia.android.sfrsport.app.cast.CastViewModel.SessionListener sessionListener = new com.welvelia.android.sfrsport.app.cast.CastViewModel.SessionListener();
    @NonNull
    private final LiveData<List<Content>> contentLiveData;

    /**
     * registerCallbacks registers this callback on the session's client and onCleared unregisters
     * it. It turns receiver status into playerStateEvents and triggers the loading of pending
     * media.
     */
    private final RemoteMediaClient.Callback remoteCallback = new RemoteMediaClient.Callback() {
        /**
         * Changement de l'état du client
         */
        @Override
        public void onStatusUpdated() {

            // The active session is looked up on each update instead of using the session the
            // callback was registered on.
            final CastSession castSession = CastHelper.getCastSession(CastContext.getSharedInstance());
            final RemoteMediaClient client = (castSession != null) ? castSession.getRemoteMediaClient() : null;

            if (client != null) {

                if (client.getPlayerState() != MediaStatus.PLAYER_STATE_IDLE) {
                    // le média en attente n'est conservé que dans l'état IDLE
                    castManager.setPendingMedia(null);
                }

                // Change status
                switch (client.getPlayerState()) {
                    // Only PLAYER_STATE_IDLE goes through toPlayerState, because the idle reason
                    // picks the state and may load pending media.
                    case MediaStatus.PLAYER_STATE_UNKNOWN:
                        playerState = PlayerState.of(ContentState.NO_STATE);
                        break;
                    case MediaStatus.PLAYER_STATE_IDLE:
                        playerState = toPlayerState(client);
                        break;
                    case MediaStatus.PLAYER_STATE_PLAYING:
                        playerState = PlayerState.of(ContentState.PLAYING);
                        break;
                    case MediaStatus.PLAYER_STATE_PAUSED:
                        playerState = PlayerState.of(ContentState.PAUSED);
                        break;
                    case MediaStatus.PLAYER_STATE_BUFFERING:
                        playerState = PlayerState.of(ContentState.BUFFERING);
                        break;
                    // A player state not listed here leaves playerState unchanged, and the old
                    // value, possibly null, is still posted below.
                    default:
                        break;
                }

                // Posted on every update, even when unchanged, so observers see each status.
                playerStateEvents.postValue(playerState);

            }

        }

        /**
         * Changement des informations de la diffusion en cours
         */
        @Override
        public void onMetadataUpdated() {
            // Copies the client's current MediaInfo into CastManager, which getCurrentMediaInfo
            // then returns.
            updateMediaMetadata();
        }

        @Override
        public void onQueueStatusUpdated() {

        }

        /**
         * Une requête média est en cours d'envoi
         */
        @Override
        public void onSendingRemoteMediaRequest() {
            // LOADING is posted before the receiver answers; the next onStatusUpdated replaces it.
            playerState = PlayerState.of(ContentState.LOADING);
            playerStateEvents.postValue(playerState);
        }

        @Override
        public void onAdBreakStatusUpdated() {

        }

        @Override
        public void onPreloadStatusUpdated() {

        }

    };

    /**
     * Any state other than NO_DEVICES_AVAILABLE posts DEVICES_AVAILABLE, so it can be posted many
     * times in a row. Nothing is posted when devices disappear.
     */
    private void onCastStateChanged(final int state) {

        // Des appareils sont disponibles
        if (state != CastState.NO_DEVICES_AVAILABLE) {
            sessionEvents.postValue(new SessionState(StateType.DEVICES_AVAILABLE));
        }

    }

    /**
     * Non-Channel items are skipped. Null content gives an empty list rather than null, so after
     * the first emission findChannel scans an empty list.
     */
    private void storeChannels(@Nullable final List<Content> content) {
        final List<Channel> list = new ArrayList<>();
        if (content != null) {
            for (Content item : content) {
                if (item instanceof Channel) {
                    list.add((Channel) item);
                }
            }
        }
        channels = list;
    }

    /**
     * Méthode de résolution de chaine
     *
     * @param channelId identifiant de la chaine à résoudre
     * @return la chaine demandée ou null si aucune n'a été trouvée
     */
    @Nullable
    public Channel findChannel(@Nullable final String channelId) {
        // Linear scan. TextUtils.equals treats two nulls as equal, so a null channelId matches a
        // channel whose id is null. Before any contents arrive, null is returned.
        if (channels != null) {
            for (Channel item : channels) {
                if (TextUtils.equals(item.getId(), channelId)) {
                    return item;
                }
            }

        }
        return null;
    }

    public CastViewModel(Application app) {
        super(app);

        // The application must be a SportApplication, or this cast throws ClassCastException.
        final SportApplication application = (SportApplication) app;
        final SportAppComponent appComponent = application.getAppComponent();
        this.castManager = appComponent.getCastManager();

        final EpgRepository epgRepository = appComponent.getEpgRepository();
        this.tvRepository = appComponent.getTvRepository();
        this.streamRepository = appComponent.getStreamRepository();

        this.sessionEvents = new MutableLiveData<>();
        this.playerStateEvents = new MutableLiveData<>();
        this.progressEvents = new MutableLiveData<>();

        this.contentLiveData = epgRepository.getContents();
        // Observed with the process lifecycle, so the channel cache keeps updating whatever
        // activity is shown; onCleared removes the observer.
        this.contentLiveData.observe(ProcessLifecycleOwner.get(), this.contentObserver);

        // catch session changes
        final CastContext castContext = CastContext.getSharedInstance();
        // When no shared CastContext exists, nothing is registered and isCastAvailable returns
        // false.
        if (castContext != null) {

            // IMPORTANT à faire pour être prévenu du changement d'état du chromecast
            if (castContext.getCastState() != CastState.NO_DEVICES_AVAILABLE) {
                // Posts the current availability once, so observers get it even if no cast state
                // change follows registration.
                sessionEvents.postValue(new SessionState(StateType.DEVICES_AVAILABLE));
            }

            castContext.getSessionManager().addSessionManagerListener(this.sessionListener, CastSession.class);
            castContext.addCastStateListener(this.castStateListener);

            // An existing session is replayed through the handlers. A resuming session goes
            // through handleSessionStarted, which sets sessionStarted true. A connected one goes
            // through handleSessionResumed, which sets it false and clears pending media. If both
            // checks pass, both run in that order and sessionStarted ends false.
            final CastSession session = castContext.getSessionManager().getCurrentCastSession();
            if (session != null) {
                if (session.isResuming()) {
                    this.sessionListener.handleSessionStarted(session, session.getSessionId());
                }
                if (session.isConnected()) {
                    this.sessionListener.handleSessionResumed(session, session.isSuspended());
                }
                // on attache les média callback
                CastHelper.refreshMedia(session);
            }

        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Undoes the constructor's and registerCallbacks' registrations, using the same field
        // instances.
        this.contentLiveData.removeObserver(this.contentObserver);

        // Only the client of the session active now is unregistered.
        final CastSession session = CastHelper.getCastSession(CastContext.getSharedInstance());
        this.removeProgressListener(session);
        final RemoteMediaClient client = (session != null) ? session.getRemoteMediaClient() : null;
        if (client != null) {
            client.unregisterCallback(remoteCallback);
        }

        final CastContext castContext = CastContext.getSharedInstance();
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(this.sessionListener, CastSession.class);
            castContext.removeCastStateListener(this.castStateListener);
        }

    }

    /**
     * Vrai si les chromecast est activé
     *
     * @return vrai si chromecast est actif
     */
    public boolean isCastAvailable() {
        // True whenever the shared CastContext exists, whether or not any device or session is
        // present.
        return (CastContext.getSharedInstance() != null);
    }

    /**
     * vrai si chromecast est connecté
     *
     * @return vrai si chromecast connecté
     */
    public boolean isCastConnected() {
        return CastHelper.isConnected(CastContext.getSharedInstance());
    }

    /**
     * vrai si chromecast est en cours de reprise
     *
     * @return vrai si chromecast est en cours de reprise
     */
    public boolean isCastResuming() {
        return CastHelper.isResuming(CastContext.getSharedInstance());
    }

    /**
     * vrai si chromecast est suspendu
     *
     * @return vrai si chromecast est suspendu
     */
    public boolean isCastSuspended() {
        return CastHelper.isSuspended(CastContext.getSharedInstance());
    }

    /**
     * Permet de mettre en pause le média en cours sur chromecast
     */
    public void pauseCast() {
        CastHelper.pause(CastHelper.getCastSession(CastContext.getSharedInstance()));
    }

    /**
     * Permet de reprendre la lecture d'un média
     */
    public void resumeCast() {
        CastHelper.resume(CastHelper.getCastSession(CastContext.getSharedInstance()));
    }

    /**
     * Permet de se rendre à temps "time" du programme
     *
     * @param time le temps à atteindre
     */
    public void seekTo(final long time) {
        // Position is in milliseconds. Progress updates stop as soon as the seek is sent and are
        // restarted by onSeekResult. Without a remote client, the removal does nothing and nothing
        // is added back.
        final CastSession session = CastHelper.getCastSession(CastContext.getSharedInstance());
        if (session != null) {
            final RemoteMediaClient client = session.getRemoteMediaClient();
            if (client != null) {
                client.seek(new MediaSeekOptions.Builder().setPosition(time).build()).setResultCallback(mediaChannelResult -> {
                    CastViewModel.this.onSeekResult(session, mediaChannelResult);
                });
            }
            removeProgressListener(session);
        }
    }

    private void onSeekResult(final CastSession session, final RemoteMediaClient.MediaChannelResult mediaChannelResult) {
        // Progress restarts whenever the result carries a status, so tracking resumes whether the
        // seek succeeded or failed.
        if (mediaChannelResult.getStatus() != null) {
            // then start progress
            addProgressListener(session);
        }
    }

    /**
     * Permet d'obtenir le nom de l'écouteur en cours
     *
     * @return le nom de l'écouteur
     */
    public String getCastDeviceName() {
        return CastHelper.getDeviceName(CastHelper.getCastSession(CastContext.getSharedInstance()));
    }

    /**
     * Permet d'obtenir les informations du média en cours
     *
     * @return les informations du média
     */
    @Nullable
    public MediaInfo getCurrentMediaInfo() {
        // Returns the value cached by updateMediaMetadata, not a live query to the receiver.
        return castManager.getCurrentMediaInfo();
    }

    /**
     * Observeur des états de la session
     *
     * @return l'observeur de la session en cours
     */
    @Nullable
    @au
    public LiveData<SessionState> getSessionState() {
        // The mutable instance is returned typed as LiveData, so callers can observe but cannot
        // post.
        return this.sessionEvents;
    }

    /**
     * Observeur des états du playerState
     *
     * @return l'observeur de l'état du playerState
     */
    @Nullable
    @au
    public LiveData<PlayerState> getPlayerState() {
        return this.playerStateEvents;
    }

    /**
     * Observeur de la progression du média en cours
     *
     * @return l'observeur de la progression du média en cours
     */
    @Nullable
    @au
    public LiveData<CastProgress> getProgress() {
        return this.progressEvents;
    }

    /**
     * Méthode chargée de permettre la mise à jour des métadata du média en cours
     */
    public void updateMediaMetadata() {

        final CastSession castSession = CastHelper.getCastSession(CastContext.getSharedInstance());
        final RemoteMediaClient client = (castSession != null) ? castSession.getRemoteMediaClient() : null;

        // Stored even when there is no client; in that case CastHelper.getMediaInfo receives null.
        castManager.setCurrentMedia(CastHelper.getMediaInfo(client));

    }

    /**
     * Permet de rafraichir les informations du média casté pour le mettre à jour
     */
    public void refreshCastMedia() {
        CastHelper.refreshMedia(CastHelper.getCastSession(CastContext.getSharedInstance()));
    }

    /**
     * Called only for PLAYER_STATE_IDLE. The reasons none, finished and canceled map to IDLE and
     * may trigger loading of pending media.
     */
    private PlayerState toPlayerState(@NonNull RemoteMediaClient client) {

        PlayerState state;

        switch (client.getIdleReason()) {
            case MediaStatus.IDLE_REASON_NONE:
            case MediaStatus.IDLE_REASON_FINISHED:
            case MediaStatus.IDLE_REASON_CANCELED:
                state = PlayerState.of(ContentState.IDLE);

                // Deal with pending media
                final PendingMedia pending = castManager.getPendingMedia();
                // Pending media is loaded only while the last session event is STARTED. Cast state
                // events posted to sessionEvents do not change this.
                if (pending != null && sessionStarted) {
                    // Cleared before scheduling, so a second idle status inside the 200 ms delay
                    // finds no pending media and cannot load it twice.
                    castManager.setPendingMedia(null);
                    // The Handler uses the Looper of the thread delivering the status. The client
                    // captured now is used after the 200 ms delay, even if the session changes
                    // meanwhile.
                    new Handler().postDelayed(() -> loadPending(client, pending), 200);
                }
                break;
            case MediaStatus.IDLE_REASON_INTERRUPTED:
                state = PlayerState.of(ContentState.INTERRUPTED);
                break;
            case MediaStatus.IDLE_REASON_ERROR:
                state = PlayerState.of(ContentState.ERROR);
                break;
            default:
                state = PlayerState.of(ContentState.NO_STATE);
                break;
        }
        return state;
    }

    /**
     * Gives the delayed lambda a named target; it simply forwards to loadMedia.
     */
    private void loadPending(@NonNull RemoteMediaClient client, PendingMedia pending) {
        loadMedia(client, pending);
    }

    /**
     * Permet d'ajouter à une session souhaitée la gestion de la progression du média en cours
     *
     * @param session la session souhaitée
     */
    public void addProgressListener(@Nullable final CastSession session) {
        // With PROGRESS_INTERVAL_MS at 1000, progressEvents gets about one update per second.
        // Callers that re-add should remove first, as registerCallbacks does.
        final RemoteMediaClient client = (session != null) ? session.getRemoteMediaClient() : null;
        if (client != null) {
            client.addProgressListener(this.progressListener, PROGRESS_INTERVAL_MS);
        }
    }

    /**
     * Permet de remettre à 0 l'écoute de la progression sur une session chromecast
     *
     * @param session la session en cours
     */
    public void removeProgressListener(@Nullable final CastSession session) {
        // A null session or a missing client makes this a no-op.
        final RemoteMediaClient client = (session != null) ? session.getRemoteMediaClient() : null;
        if (client != null) {
            client.removeProgressListener(this.progressListener);
        }
    }

    public static String formatCode(int code) {
        return "";
    }

    public static String formatState(int stateCode) {
        return "";
    }

    private boolean checkPlayable(@Nullable final StreamInfo streamInfoResource, @NonNull final Resources resources) {

        if (streamInfoResource == null) {
            return false;
        }

        final Playable resource = streamInfoResource.getItem();

        // check channel
        if (resource instanceof Content) {
            final Content content = (Content) resource;

            if (streamInfoResource.getStreamType() == StreamInfo.StreamType.REPLAY || streamInfoResource.getStreamType() == StreamInfo.StreamType.VOD) {
                TvStore db = TvPersistence.getInstance(null).getStore();
                if (db != null) {
                    final StoredItem channel = db.findItem(content.getChannelId());
                    if (channel instanceof ChannelEntity && !((ChannelEntity) channel).getRights().castAllowed) {
                        final String errorMessage = resources.getString(
                                content.getType() == Content.Type.REPLAY ? R.string.error_chromecast_catchup_channel_disable : R.string.error_chromecast_vod_disable
                        );

                        playerStateEvents.postValue(PlayerState.ofError(errorMessage));
                        return false;
                    }
                }
            }

            if (content instanceof Channel) {
                boolean playable = ((Channel) content).isCastable();

                if (!playable) {
                // message
                    playerStateEvents.postValue(
                        PlayerState.ofError(resources.getString(R.string.error_chromecast_live_channel_disable))
                    );

                }

                return playable;
            }
        }

        return true;

    }

    /**
     * Méthode chargée de lancer un média sur chromecast
     *
     * @param client           le client média
     * @param pendingMediaInfo les informations du média à lancer
     */
    private void loadMedia(@NonNull final RemoteMediaClient client, @NonNull final PendingMedia pendingMediaInfo) {

        final MediaInfo mediaInfo = pendingMediaInfo.getMediaInfo();
        if (mediaInfo != null) {

            // compare le média demandé avec le média en cours pour ne pas relancer le même média
            boolean allowPlay = true;
            // Skips the load only when the new and current custom-data ids are equal and non-empty
            // and the session is not suspended. Example: the receiver plays id A and A is
            // requested in an active session, so nothing happens. The same request while suspended
            // reloads A.
            final CatchupMediaData catchUpIn = CastHelper.toCatchupData(CastHelper.getMediaInfo(client));
            final JSONObject mediaIn = mediaInfo.getCustomData();
            if (mediaIn != null && catchUpIn != null) {
                try {
                    CatchupMediaData catchUpDataIn = new CatchupMediaData(mediaIn);
                    final String idIn = catchUpDataIn.getMedia().getId();

                    // compare data
                    if (idIn.equals(catchUpIn.getMedia().getId()) && ! TextUtils.isEmpty(idIn) && ! CastHelper.isSuspended(CastContext.getSharedInstance())) {
                        allowPlay = false;
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }

            if (allowPlay) {
                // A missing PlaybackPosition gives 0, and values at or below 0 start at 0. For
                // example, -500 becomes 0 and 90000 starts at 90 s, with autoplay on.
                long position = (pendingMediaInfo.getPosition() != null) ? pendingMediaInfo.getPosition().getValue(TimeUnit.MILLISECONDS) : 0;

                MediaLoadOptions.Builder builder = new MediaLoadOptions.Builder();
                builder.setAutoplay(true);
                builder.setPlayPosition((position <= 0) ? 0 : position);

                client.load(mediaInfo, builder.build());
            }

        }

    }

    /**
     * Permet de générer l'objet média info à lancer sur le chromecast
     *
     * @param castSession la session de lecture en cours
     * @param streamInfo  les info du flux du média
     * @param program     la description du programme en cours de lecture
     * @return le média info correspondant à la demande
     */
    @au
    private MediaInfo buildMediaInfo(@NonNull CastSession castSession, @NonNull StreamInfo streamInfo, @Nullable Program program) {

        // Collects the receiver's custom data: stream info, server settings, context,
        // resource-specific fields, program and device. The metadata is filled by resource type.
        final CatchupMediaData catchUpData = new CatchupMediaData();
        catchUpData.setStreamInfo(streamInfo, streamRepository);
        String server = null;

        final TvRepository.Configuration configuration = (tvRepository != null) ? tvRepository.getConfiguration() : null;

        // Without a repository or configuration, server stays null and setServer is never called.
        if (configuration != null) {
            server = configuration.getValue(1);
            catchUpData.setServer(server, castManager.getServerParameters());
        }

        catchUpData.setContext(getApplication());

        final Playable resource = streamInfo.getItem();
        final MediaMetadata metadata = new MediaMetadata();

        final CastData castData = castManager.getCastData();

        // The specific types are tested before the generic Content fallback. Channel items come
        // from a List of Content, so a Channel would otherwise fall into that last branch.
        if (resource instanceof Channel) {
            final Channel channelResource = (Channel) resource;

            catchUpData.setChannel(channelResource);
            CastHelper.fillMetadata(metadata, channelResource, program);

        } else if (resource instanceof EventVideo) {
            final EventVideo eventVideoResource = (EventVideo) resource;

            // Reads the event index that playEvent stored in CastData. When CastData has no
            // channel, an empty string is passed as the channel id.
            catchUpData.setEventVideo(eventVideoResource, castData.getEventIndex(), castData.getChannel() != null ? castData.getChannel().getId() : "");
            CastHelper.fillMetadata(metadata, eventVideoResource);

        } else if (resource instanceof Trailer) {
            final Trailer trailerResource = (Trailer) resource;

            catchUpData.setTrailer(trailerResource);
            CastHelper.fillMetadata(metadata, trailerResource);

        } else if (resource instanceof DiscoverVideo) {
            final DiscoverVideo videoResource = (DiscoverVideo) resource;

            catchUpData.setDiscoverVideo(videoResource);
            CastHelper.fillMetadata(metadata, videoResource);

        } else if (resource instanceof Content) {
            // fallback on generic content
            final Content contentResource = (Content) resource;

            catchUpData.setContent(contentResource);
            CastHelper.fillMetadata(metadata, contentResource);

        }

        // The program is added only when given. Event, trailer and content requests pass null
        // here.
        if (program != null) {
            catchUpData.setProgram(program);
        }

        catchUpData.setCastDevice(castSession.getCastDevice());

        // The content URL comes from the receiver parameters in CastManager and the stream URL.
        return CastHelper.buildMediaInfo(streamInfo, program, catchUpData, metadata, CastHelper.buildContentUrl(getApplication(), castManager.getReceiverParameters(), streamInfo.getUrl()));
    }

    /**
     * Permet d'envoyer un flux de chaine cliqué par l'utilisateur pour une liste chaine donnée
     *
     * @param argChannel      chaine envoyée à chromecast
     * @param argProgram      le programme de la chaine envoyée
     * @param argMode         paramètres de lecture de la chaine envoyée
     * @param argCastMode     mode de diffusion chromecast de la chaine envoyée
     * @param argCastModeType type de diffusion du média
     */
    public void playChannel(@Nullable Channel argChannel, @Nullable Program argProgram, @Nullable PlaybackPosition argMode, boolean argCastMode, int argCastModeType) {
        // When no channel is passed, it is resolved from the program's channel id through the
        // cached channels. If that also fails, the request is dropped silently.
        Channel channel = argChannel;

        if (channel == null && argProgram != null) {
            // usage du channel dans le programme
            channel = findChannel(argProgram.getChannelId());
        }

        if (channel != null) {
            startChannelPlayback(channel, argProgram, argMode, argCastMode, argCastModeType);
        }
    }

    private void startChannelPlayback(@NonNull Channel channel, @Nullable Program program, @Nullable PlaybackPosition argMode, boolean argCastMode, int argCastModeType) {

        final CastData castData = castManager.getCastData();
        final Program lastTvProgram = castData.getProgram();

        // clean castData if the channel changed
        if (lastTvProgram == null || !TextUtils.equals(lastTvProgram.getEpgChannelId(), channel.getEpgId())) {
            castData.clear();
        }

        castData.setProgram(program);
        castData.setChannel(channel);

        if (streamRepository != null) {
            // A program that has already started, with argCastMode true, gets a replay stream
            // without DASH. A future or null program, or argCastMode false, gets the live channel
            // stream with DASH.
            if (program != null && program.getStartTime() < System.currentTimeMillis() && argCastMode) {
                final LiveData<DataResult<ProgramStream>> tvLiveData = streamRepository.getReplayStream(channel, program, StreamRepository.DashSupport.DASH_NOT_SUPPORTED);

                tvLiveData.observe(ProcessLifecycleOwner.get(), new Observer<DataResult<ProgramStream>>() {
                    @Override
                    public void onChanged(@Nullable DataResult<ProgramStream> result) {
                        handleResult(result);
                    }

                    public void handleResult(@Nullable DataResult<ProgramStream> result) {
                        if (result != null) {
                            // The replay observer detaches on the first non-null result, success
                            // or failure. It casts only when data and a session exist.
                            tvLiveData.removeObserver(this);

                            final CastSession castSession = CastHelper.getCastSession(CastContext.getSharedInstance());
                            ProgramStream tvItem = result.getData();
                            if (tvItem != null && castSession != null) {
                                castMedia(castSession, tvItem.streamInfo, program, argMode, argCastModeType);
                            }
                        }
                    }
                });

            } else {
                final LiveData<DataResult<StreamInfo>> serviceLiveData = streamRepository.getChannelStream(channel, StreamRepository.DashSupport.DASH_SUPPORTED, argCastMode);

                serviceLiveData.observe(ProcessLifecycleOwner.get(), new Observer<DataResult<StreamInfo>>() {
                    @Override
                    public void onChanged(@Nullable DataResult<StreamInfo> result) {
                        handleResult(result);
                    }

                    public void handleResult(@Nullable DataResult<StreamInfo> result) {
                        final StreamInfo streamInfo = (result != null) ? result.getData() : null;
                        final CastSession castSession = CastHelper.getCastSession(CastContext.getSharedInstance());

                        // The live observer stays attached until a successful result with a URL
                        // arrives while a session exists. Failed results keep it observing.
                        if (castSession != null && result != null && result.isSuccess() && streamInfo != null && streamInfo.getUrl() != null) {
                            serviceLiveData.removeObserver(this);
                            castMedia(castSession, streamInfo, program, argMode, argCastModeType);
                        }
                    }

                });
            }
        }
    }

    /**
     * Permet d'envoyer un Event cliqué par l'utilisateur pour une liste d'event donnée
     *
     * @param eventVideo   event envoyé à chromecast
     * @param epgListener  paramètres de lecture ; facultatif
     * @param argIndex     index de l'event dans la liste donnée
     * @param castModeType type de diffusion du média
     */
    public void playEvent(@NonNull EventVideo eventVideo, PlaybackPosition epgListener, int argIndex, int castModeType) {
        // The index must be stored before the request, because buildMediaInfo reads it from
        // CastData when the stream arrives.
        castManager.getCastData().setEventIndex(argIndex);
        requestStream(eventVideo, epgListener, StreamRepository.DashSupport.DASH_SUPPORTED, castModeType);
    }

    /**
     * Permet d'envoyer un flux du contenu cliqué par l'utilisateur
     *
     * @param content         contenu envoyé à chromecast
     * @param contentListener paramètres de lecture ; facultatif
     * @param castModeType    type de diffusion du média
     */
    public void playContent(@NonNull Content content, @Nullable PlaybackPosition contentListener, int castModeType) {
        // Content requests ask for a non-DASH stream; playEvent asks for DASH.
        requestStream(content, contentListener, StreamRepository.DashSupport.DASH_NOT_SUPPORTED, castModeType);
    }

    private void requestStream(@NonNull Content content, @Nullable PlaybackPosition contentListener, StreamRepository.DashSupport askMedia, int castModeType) {
        if (streamRepository != null) {
            final LiveData<DataResult<StreamInfo>> serviceLiveData = streamRepository.getContentStream(content, askMedia);

            serviceLiveData.observe(ProcessLifecycleOwner.get(), new Observer<DataResult<StreamInfo>>() {
                @Override
                public void onChanged(@Nullable DataResult<StreamInfo> result) {
                    handleResult(result);
                }

                public void handleResult(@Nullable DataResult<StreamInfo> result) {
                    if (result != null) {
                        // Detaches on the first non-null result, so a failed fetch is not retried
                        // by this observer.
                        serviceLiveData.removeObserver(this);
                        final StreamInfo streamInfo = result.getData();
                        final CastSession castSession = CastHelper.getCastSession(CastContext.getSharedInstance());
                        if (castSession != null && result.isSuccess() && streamInfo != null && streamInfo.getUrl() != null) {
                            castMedia(castSession, streamInfo, null, contentListener, castModeType);
                        }
                    }
                }
            });
        }
    }

    /**
     * Méthode de présentation d'un média sur chromecast
     *
     * @param argCastSession   la session à utiliser
     * @param argStreamInfoRes les informations du flux à présenter
     * @param argProgram       l'objet chaine programme en cours
     * @param argCastMode      les paramètres de lecture du média
     * @param castModeType     type de diffusion du média
     */
    @au
    private void castMedia(@NonNull CastSession argCastSession, @NonNull StreamInfo argStreamInfoRes, @Nullable Program argProgram, @Nullable PlaybackPosition argCastMode, int castModeType) {
        final MediaInfo mediaInfo = buildMediaInfo(argCastSession, argStreamInfoRes, argProgram);

        // PENDING stores media only when nothing is pending, so the first queued media wins. It is
        // later loaded by toPlayerState or cleared by a session event or a non-idle status.
        // IMMEDIATE wraps the media and loads it at once, still subject to loadMedia's same-id
        // check.
        switch (castModeType) {
            case DisplayMode.PENDING:
                // on le stocke en attente
                if (mediaInfo != null && castManager.getPendingMedia() == null) {
                    castManager.setPendingMedia(new PendingMedia(argCastMode, mediaInfo));
                }
                break;
            case DisplayMode.IMMEDIATE:
                // on le joue directement
                RemoteMediaClient client = argCastSession.getRemoteMediaClient();
                if (mediaInfo != null && client != null) {
                    PendingMedia pendingMediaInfo = new PendingMedia(argCastMode, mediaInfo);
                    loadMedia(client, pendingMediaInfo);
                }
                break;
            default:
                break;
        }
    }

    public IntroductoryOverlay createButtonOverlay(@NonNull Activity activity, @Nullable MediaRouteButton mediaRouteButton) {
        IntroductoryOverlay overlay = null;
        // Returns null unless the button is visible and laid out with a non-zero width.
        // setSingleTime lets the framework show the overlay only once.
        if (mediaRouteButton != null && mediaRouteButton.getVisibility() == View.VISIBLE && mediaRouteButton.getWidth() > 0) {
            // Setup the new Cast introductory overlay.
            overlay = new IntroductoryOverlay.Builder(activity, mediaRouteButton)
                    .setTitleText(activity.getString(R.string.cast_button_overlay_message))
                    .setSingleTime()
                    .setOverlayColor(R.color.rmc_sport_bg_blue)
                    .build();
        }

        return overlay;
    }

    public IntroductoryOverlay createMenuOverlay(@NonNull Activity activity, @Nullable MenuItem item) {
        IntroductoryOverlay overlay = null;

        // Returns null when the item is hidden or its action view has no width yet.
        if (item != null && item.isVisible() && item.getActionView().getWidth() > 0) {
            // Setup the new Cast introductory overlay.
            overlay = new IntroductoryOverlay.Builder(activity, item)
                    .setOverlayColor(R.color.rmc_sport_bg_blue)
                    .setSingleTime()
                    .setTitleText(activity.getString(R.string.cast_button_overlay_message))
                    .build();
        }

        return overlay;
    }

    public void release() {
    }

    // MEDIA CALLBACK

    public class PlaybackProgressListener implements RemoteMediaClient.ProgressListener {
        /**
         * Posts the progress and duration reported by the client, in milliseconds, once per
         * registered interval.
         */
        @Override
        public void onProgressUpdated(long progress, long duration) {
            progressEvents.postValue(new CastProgress(progress, duration));
        }
    }

}
