/*
 * Binds the player layout: the PlayerView, artwork and overlay images, container frames, a
 * back-stack text area, a PlayerNextVideoPreview, a MediaQSPanelView and an included tutorial_keys
 * layout. inflate creates the layout and passes its root to bind, which looks up each view in
 * order and throws with the first missing id. The root itself fills two fields. The included
 * layout is bound by delegating to TutorialKeysBinding.bind, so this binding holds a nested
 * binding rather than a plain view for it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrera.android.tv.v2.exoplayer.qs.widget.MediaQSPanelView;
import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.PlayerNextVideoPreview;

public final class PlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView artworkView;

    @NonNull
    public final AppCompatTextView backStackDetails;

    @NonNull
    public final LinearLayout backStackDetailsView;

    @NonNull
    public final PlayerNextVideoPreview delinearPlayerNextVideoPreview;

    @NonNull
    public final MediaQSPanelView exoplayerQsView;

    @NonNull
    public final FrameLayout mainContainerLayout;

    @NonNull
    public final FrameLayout miniGuideZapperContainerLayout;

    @NonNull
    public final RelativeLayout overscan;

    @NonNull
    public final ImageView playerAndArtworkOverlay;

    @NonNull
    public final PlayerView playerView;

    /**
     * The same object as rootView and getRoot(); bind fills it by casting the root rather than by
     * a lookup.
     */
    @NonNull
    public final ConstraintLayout rmcsportMainWrapper;

    /**
     * Holds a binding, not a view; its fields reach the five key views, and its getRoot() returns
     * the view found under tutorial_view.
     */
    @NonNull
    public final TutorialKeysBinding tutorialView;

    private PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView artworkView,
            @NonNull AppCompatTextView backStackDetails,
            @NonNull LinearLayout backStackDetailsView,
            @NonNull PlayerNextVideoPreview delinearPlayerNextVideoPreview,
            @NonNull MediaQSPanelView exoplayerQsView,
            @NonNull FrameLayout mainContainerLayout,
            @NonNull FrameLayout miniGuideZapperContainerLayout, @NonNull RelativeLayout overscan,
            @NonNull ImageView playerAndArtworkOverlay, @NonNull PlayerView playerView,
            @NonNull ConstraintLayout rmcsportMainWrapper,
            @NonNull TutorialKeysBinding tutorialView) {
        this.rootView = rootView;
        this.artworkView = artworkView;
        this.backStackDetails = backStackDetails;
        this.backStackDetailsView = backStackDetailsView;
        this.delinearPlayerNextVideoPreview = delinearPlayerNextVideoPreview;
        this.exoplayerQsView = exoplayerQsView;
        this.mainContainerLayout = mainContainerLayout;
        this.miniGuideZapperContainerLayout = miniGuideZapperContainerLayout;
        this.overscan = overscan;
        this.playerAndArtworkOverlay = playerAndArtworkOverlay;
        this.playerView = playerView;
        this.rmcsportMainWrapper = rmcsportMainWrapper;
        this.tutorialView = tutorialView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind gets the layout root even when a parent is
        // given; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Lookups run in this order and the first null breaks out with id still set to it, so only
        // that one view is named in the error.
        missingId: {
            id = R.id.artwork_view;
            ImageView artworkView = ViewBindings.findChildViewById(rootView, id);
            if (artworkView == null) {
                break missingId;
            }

            id = R.id.back_stack_details;
            AppCompatTextView backStackDetails = ViewBindings.findChildViewById(rootView, id);
            if (backStackDetails == null) {
                break missingId;
            }

            id = R.id.back_stack_details_view;
            LinearLayout backStackDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (backStackDetailsView == null) {
                break missingId;
            }

            id = R.id.delinear_player_next_video_preview;
            // Custom widget types are cast on assignment, so an id placed on a different view
            // class in the layout throws ClassCastException, not the missing-view error.
            PlayerNextVideoPreview delinearPlayerNextVideoPreview = ViewBindings.findChildViewById(rootView, id);
            if (delinearPlayerNextVideoPreview == null) {
                break missingId;
            }

            id = R.id.exoplayer_qs_view;
            MediaQSPanelView exoplayerQsView = ViewBindings.findChildViewById(rootView, id);
            if (exoplayerQsView == null) {
                break missingId;
            }

            id = R.id.main_container_layout;
            FrameLayout mainContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainContainerLayout == null) {
                break missingId;
            }

            id = R.id.mini_guide_zapper_container_layout;
            FrameLayout miniGuideZapperContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (miniGuideZapperContainerLayout == null) {
                break missingId;
            }

            id = R.id.overscan;
            RelativeLayout overscan = ViewBindings.findChildViewById(rootView, id);
            if (overscan == null) {
                break missingId;
            }

            id = R.id.player_and_artwork_overlay;
            ImageView playerAndArtworkOverlay = ViewBindings.findChildViewById(rootView, id);
            if (playerAndArtworkOverlay == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // findChildViewById looks only among the root's descendants, so the wrapper comes from
            // casting rootView; the root must therefore be a ConstraintLayout, as the cast on the
            // return also requires.
            ConstraintLayout rmcsportMainWrapper = (ConstraintLayout) rootView;

            id = R.id.tutorial_view;
            // Fetched as a plain View because TutorialKeysBinding.bind finds its children itself;
            // a null here is reported as tutorial_view.
            View tutorialView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialView == null) {
                break missingId;
            }
            // If tutorial_view exists but one of its key views is missing, this call throws its
            // own NullPointerException naming that inner id, and the throw below is not reached.
            TutorialKeysBinding binding = TutorialKeysBinding.bind(tutorialView);

            return new PlayerBinding((ConstraintLayout) rootView, artworkView, backStackDetails,
                    backStackDetailsView, delinearPlayerNextVideoPreview, exoplayerQsView,
                    mainContainerLayout, miniGuideZapperContainerLayout, overscan,
                    playerAndArtworkOverlay, playerView, rmcsportMainWrapper, binding);
        }
        // Example: with player_view missing, every earlier lookup succeeded, id ends as
        // R.id.player_view, and neither the wrapper cast nor the tutorial binding runs before the
        // throw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
