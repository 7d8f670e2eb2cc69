/*
 * Binds the info_card layout, rooted at a leanback BrowseFrameLayout, into one object whose 32
 * public fields reference a SeekBar, an image button, several Buttons, text and image views,
 * nested layouts, and a RecyclerView with a CustomFrameLayout. Both inflate overloads inflate the
 * layout and hand its root to bind; bind can also be called on a view that is already inflated.
 * bind resolves 31 children by ID in a fixed order. It either builds a binding whose every field
 * is non-null or throws on the first missing ID. The root view fills two fields, root and
 * cardInfoItemFrameLayoutContainer.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;

public final class InfoCardBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind stores the same object in
   * cardInfoItemFrameLayoutContainer as well.
   */
  @NonNull
  private final BrowseFrameLayout root;

  /**
   * Not looked up by ID: bind casts rootView itself into this field, so it holds the root view
   * rather than a descendant.
   */
  @NonNull
  public final BrowseFrameLayout cardInfoItemFrameLayoutContainer;

  /**
   * Bound from control_seekbar, the first ID bind checks, so this ID is the one named in the error
   * when the layout lacks every child.
   */
  @NonNull
  public final SeekBar controlSeekbar;

  /**
   * Typed AppCompatImageButton, so the layout element for exo_play_pause must inflate to that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton exoPlayPause;

  @NonNull
  public final LinearLayout infoCardActions;

  @NonNull
  public final Button infoCardAlertsAction;

  @NonNull
  public final ImageView infoCardBackIc;

  @NonNull
  public final LinearLayout infoCardCategory;

  @NonNull
  public final ImageView infoCardChannelAsset;

  @NonNull
  public final TextView infoCardContentCategory;

  @NonNull
  public final TextView infoCardContentDetail;

  @NonNull
  public final TextView infoCardContentInformations;

  @NonNull
  public final TextView infoCardContentSubtitle;

  /**
   * One of three ConstraintLayout fields; bind tells them apart only by the IDs
   * info_card_controls, info_card_fragment_layout and views_above_playlist.
   */
  @NonNull
  public final ConstraintLayout infoCardControls;

  @NonNull
  public final ImageView infoCardForwardIc;

  @NonNull
  public final ConstraintLayout infoCardFragmentLayout;

  @NonNull
  public final TextView infoCardItemTitle;

  @NonNull
  public final Button infoCardLiveAction;

  @NonNull
  public final Button infoCardMultiplexAction;

  @NonNull
  public final ImageView infoCardProgramCsa;

  @NonNull
  public final TextView infoCardProgramDiffusionInfo;

  @NonNull
  public final LinearLayout infoCardProgramDiffusionView;

  @NonNull
  public final TextView infoCardProgramEndDate;

  @NonNull
  public final TextView infoCardProgramProgressDate;

  @NonNull
  public final TextView infoCardProgramRediffusionInfo;

  @NonNull
  public final TextView infoCardProgramStartDate;

  @NonNull
  public final Button infoCardRestartAction;

  @NonNull
  public final Button infoCardVideoQualityAction;

  /**
   * Typed with CustomFrameLayout from the app's widget package, and bind casts to it, so the
   * element for info_card_videos_recycler_container must be that widget.
   */
  @NonNull
  public final CustomFrameLayout infoCardVideosRecyclerContainer;

  @NonNull
  public final RecyclerView infoCardVideosRecyclerView;

  /**
   * An AppCompatTextView rather than a plain TextView, matching the cast used for
   * info_card_videos_title in bind.
   */
  @NonNull
  public final AppCompatTextView infoCardVideosTitle;

  @NonNull
  public final Button infoCardWatchAction;

  @NonNull
  public final ConstraintLayout viewsAbovePlaylist;

  /**
   * Takes 33 views by position, and ten of them are TextViews and six are Buttons. Swapping two
   * arguments of the same type in the call from bind would still compile but bind the wrong views,
   * so the argument order there must track this list exactly.
   */
  private InfoCardBinding(@NonNull BrowseFrameLayout rootView,
      @NonNull BrowseFrameLayout cardInfoItemFrameLayoutContainer,
      @NonNull SeekBar controlSeekbar, @NonNull AppCompatImageButton exoPlayPause,
      @NonNull LinearLayout infoCardActions, @NonNull Button infoCardAlertsAction,
      @NonNull ImageView infoCardBackIc, @NonNull LinearLayout infoCardCategory,
      @NonNull ImageView infoCardChannelAsset, @NonNull TextView infoCardContentCategory,
      @NonNull TextView infoCardContentDetail, @NonNull TextView infoCardContentInformations,
      @NonNull TextView infoCardContentSubtitle, @NonNull ConstraintLayout infoCardControls,
      @NonNull ImageView infoCardForwardIc, @NonNull ConstraintLayout infoCardFragmentLayout,
      @NonNull TextView infoCardItemTitle, @NonNull Button infoCardLiveAction,
      @NonNull Button infoCardMultiplexAction, @NonNull ImageView infoCardProgramCsa,
      @NonNull TextView infoCardProgramDiffusionInfo,
      @NonNull LinearLayout infoCardProgramDiffusionView,
      @NonNull TextView infoCardProgramEndDate, @NonNull TextView infoCardProgramProgressDate,
      @NonNull TextView infoCardProgramRediffusionInfo,
      @NonNull TextView infoCardProgramStartDate, @NonNull Button infoCardRestartAction,
      @NonNull Button infoCardVideoQualityAction,
      @NonNull CustomFrameLayout infoCardVideosRecyclerContainer,
      @NonNull RecyclerView infoCardVideosRecyclerView,
      @NonNull AppCompatTextView infoCardVideosTitle, @NonNull Button infoCardWatchAction,
      @NonNull ConstraintLayout viewsAbovePlaylist) {
    // Only assignments; all null and type checks have already happened in bind.
    this.root = rootView;
    this.cardInfoItemFrameLayoutContainer = cardInfoItemFrameLayoutContainer;
    this.controlSeekbar = controlSeekbar;
    this.exoPlayPause = exoPlayPause;
    this.infoCardActions = infoCardActions;
    this.infoCardAlertsAction = infoCardAlertsAction;
    this.infoCardBackIc = infoCardBackIc;
    this.infoCardCategory = infoCardCategory;
    this.infoCardChannelAsset = infoCardChannelAsset;
    this.infoCardContentCategory = infoCardContentCategory;
    this.infoCardContentDetail = infoCardContentDetail;
    this.infoCardContentInformations = infoCardContentInformations;
    this.infoCardContentSubtitle = infoCardContentSubtitle;
    this.infoCardControls = infoCardControls;
    this.infoCardForwardIc = infoCardForwardIc;
    this.infoCardFragmentLayout = infoCardFragmentLayout;
    this.infoCardItemTitle = infoCardItemTitle;
    this.infoCardLiveAction = infoCardLiveAction;
    this.infoCardMultiplexAction = infoCardMultiplexAction;
    this.infoCardProgramCsa = infoCardProgramCsa;
    this.infoCardProgramDiffusionInfo = infoCardProgramDiffusionInfo;
    this.infoCardProgramDiffusionView = infoCardProgramDiffusionView;
    this.infoCardProgramEndDate = infoCardProgramEndDate;
    this.infoCardProgramProgressDate = infoCardProgramProgressDate;
    this.infoCardProgramRediffusionInfo = infoCardProgramRediffusionInfo;
    this.infoCardProgramStartDate = infoCardProgramStartDate;
    this.infoCardRestartAction = infoCardRestartAction;
    this.infoCardVideoQualityAction = infoCardVideoQualityAction;
    this.infoCardVideosRecyclerContainer = infoCardVideosRecyclerContainer;
    this.infoCardVideosRecyclerView = infoCardVideosRecyclerView;
    this.infoCardVideosTitle = infoCardVideosTitle;
    this.infoCardWatchAction = infoCardWatchAction;
    this.viewsAbovePlaylist = viewsAbovePlaylist;
  }

  /**
   * Returns the BrowseFrameLayout root, satisfying ViewBinding with a narrower return type.
   */
  @Override
  @NonNull
  public BrowseFrameLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflate with no parent and no attaching; the root's layout_ attributes then have
   * no parent to resolve against.
   */
  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout
    // parameters, but the call returns the inflated BrowseFrameLayout rather than the parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.info_card, parent, false);
    if (attachToParent) {
      // Attaching here, after inflating, needs a non-null parent; with parent null and
      // attachToParent true this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical order of ID name, from control_seekbar to views_above_playlist.
    // That order decides which ID the error reports when several views are missing. For example,
    // with both info_card_actions and info_card_watch_action absent, the message names
    // info_card_actions.
    missingId: {
      // Cast first and without an ID lookup, so a root of the wrong type throws ClassCastException
      // before any child is searched.
      BrowseFrameLayout cardInfoItemFrameLayoutContainer = (BrowseFrameLayout) rootView;

      // findChildViewById searches beneath rootView, so a view with a matching ID outside this
      // layout is never picked up.
      id = R.id.control_seekbar;
      SeekBar controlSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (controlSeekbar == null) {
        break missingId;
      }

      // A view found here but of another class fails this cast with ClassCastException, not with
      // the missing-ID exception.
      id = R.id.exo_play_pause;
      AppCompatImageButton exoPlayPause =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.info_card_actions;
      LinearLayout infoCardActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoCardActions == null) {
        break missingId;
      }

      id = R.id.info_card_alerts_action;
      Button infoCardAlertsAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoCardAlertsAction == null) {
        break missingId;
      }

      id = R.id.info_card_back_ic;
      ImageView infoCardBackIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardBackIc == null) {
        break missingId;
      }

      id = R.id.info_card_category;
      LinearLayout infoCardCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoCardCategory == null) {
        break missingId;
      }

      id = R.id.info_card_channel_asset;
      ImageView infoCardChannelAsset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardChannelAsset == null) {
        break missingId;
      }

      id = R.id.info_card_content_category;
      TextView infoCardContentCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardContentCategory == null) {
        break missingId;
      }

      id = R.id.info_card_content_detail;
      TextView infoCardContentDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardContentDetail == null) {
        break missingId;
      }

      id = R.id.info_card_content_informations;
      TextView infoCardContentInformations =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardContentInformations == null) {
        break missingId;
      }

      id = R.id.info_card_content_subtitle;
      TextView infoCardContentSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardContentSubtitle == null) {
        break missingId;
      }

      // Each cast must match the element's class in the layout; an ID placed on a different layout
      // class would throw here even though the view exists.
      id = R.id.info_card_controls;
      ConstraintLayout infoCardControls =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoCardControls == null) {
        break missingId;
      }

      id = R.id.info_card_forward_ic;
      ImageView infoCardForwardIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardForwardIc == null) {
        break missingId;
      }

      id = R.id.info_card_fragment_layout;
      ConstraintLayout infoCardFragmentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoCardFragmentLayout == null) {
        break missingId;
      }

      id = R.id.info_card_item_title;
      TextView infoCardItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardItemTitle == null) {
        break missingId;
      }

      // All six Button fields come from lookups like this one; a cast to Button also accepts any
      // Button subclass declared in the layout.
      id = R.id.info_card_live_action;
      Button infoCardLiveAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoCardLiveAction == null) {
        break missingId;
      }

      id = R.id.info_card_multiplex_action;
      Button infoCardMultiplexAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoCardMultiplexAction == null) {
        break missingId;
      }

      id = R.id.info_card_program_csa;
      ImageView infoCardProgramCsa = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardProgramCsa == null) {
        break missingId;
      }

      id = R.id.info_card_program_diffusion_info;
      TextView infoCardProgramDiffusionInfo =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardProgramDiffusionInfo == null) {
        break missingId;
      }

      // Same view type as info_card_actions and info_card_category; only the ID tells these
      // LinearLayouts apart.
      id = R.id.info_card_program_diffusion_view;
      LinearLayout infoCardProgramDiffusionView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoCardProgramDiffusionView == null) {
        break missingId;
      }

      id = R.id.info_card_program_end_date;
      TextView infoCardProgramEndDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardProgramEndDate == null) {
        break missingId;
      }

      id = R.id.info_card_program_progress_date;
      TextView infoCardProgramProgressDate =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardProgramProgressDate == null) {
        break missingId;
      }

      id = R.id.info_card_program_rediffusion_info;
      TextView infoCardProgramRediffusionInfo =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardProgramRediffusionInfo == null) {
        break missingId;
      }

      id = R.id.info_card_program_start_date;
      TextView infoCardProgramStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardProgramStartDate == null) {
        break missingId;
      }

      id = R.id.info_card_restart_action;
      Button infoCardRestartAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoCardRestartAction == null) {
        break missingId;
      }

      id = R.id.info_card_video_quality_action;
      Button infoCardVideoQualityAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoCardVideoQualityAction == null) {
        break missingId;
      }

      // Resolves the CustomFrameLayout. The RecyclerView at info_card_videos_recycler_view is
      // looked up separately, so neither is assumed to contain the other.
      id = R.id.info_card_videos_recycler_container;
      CustomFrameLayout infoCardVideosRecyclerContainer =
          (CustomFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoCardVideosRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.info_card_videos_recycler_view;
      RecyclerView infoCardVideosRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardVideosRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_card_videos_title;
      AppCompatTextView infoCardVideosTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardVideosTitle == null) {
        break missingId;
      }

      id = R.id.info_card_watch_action;
      Button infoCardWatchAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoCardWatchAction == null) {
        break missingId;
      }

      // Last lookup; once it passes, all 31 children are known to be non-null.
      id = R.id.views_above_playlist;
      ConstraintLayout viewsAbovePlaylist =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewsAbovePlaylist == null) {
        break missingId;
      }

      // Passes rootView twice: once cast for root and once as cardInfoItemFrameLayoutContainer.
      // The argument list follows the constructor's order and must stay in step with it.
      return new InfoCardBinding((BrowseFrameLayout) rootView, cardInfoItemFrameLayoutContainer,
          controlSeekbar, exoPlayPause, infoCardActions, infoCardAlertsAction, infoCardBackIc,
          infoCardCategory, infoCardChannelAsset, infoCardContentCategory, infoCardContentDetail,
          infoCardContentInformations, infoCardContentSubtitle, infoCardControls, infoCardForwardIc,
          infoCardFragmentLayout, infoCardItemTitle, infoCardLiveAction, infoCardMultiplexAction,
          infoCardProgramCsa, infoCardProgramDiffusionInfo, infoCardProgramDiffusionView,
          infoCardProgramEndDate, infoCardProgramProgressDate, infoCardProgramRediffusionInfo,
          infoCardProgramStartDate, infoCardRestartAction, infoCardVideoQualityAction,
          infoCardVideosRecyclerContainer, infoCardVideosRecyclerView, infoCardVideosTitle,
          infoCardWatchAction, viewsAbovePlaylist);
    }
    // id still holds the last ID tried, so the message names the first view that was absent. For
    // example, it reads Missing required view with ID: package:id/info_card_program_csa when every
    // earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
