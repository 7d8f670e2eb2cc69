/*
 * Binds the discover layout, whose root is a BrowseFrameLayout, to nineteen typed view references.
 * Eighteen are found by id under the root, and the root itself is exposed a second time as
 * itemFrameLayout. The inflate overloads create the view tree and hand it to bind, and bind may
 * also be called directly on a tree inflated elsewhere. All lookups happen once in bind, in a
 * fixed order, and the first id that resolves to no view stops the process with a
 * NullPointerException carrying that id's resource name. The resulting instance only holds final
 * references and adds no behavior of its own.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;

public final class DiscoverBinding implements ViewBinding {
  @NonNull
  private final BrowseFrameLayout rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final LinearLayout actionsBack;

  @NonNull
  public final LinearLayout actionsMoreInfo;

  @NonNull
  public final LinearLayout actionsNext;

  /**
   * Typed as Button, so the view under this id must be a Button or subclass. Any other widget type
   * fails with a ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final Button actionsSeeButton;

  @NonNull
  public final AppCompatTextView bannerCategory;

  @NonNull
  public final AppCompatImageView bannerChannelLogo;

  @NonNull
  public final AppCompatTextView bannerDash;

  @NonNull
  public final AppCompatTextView bannerDateAndTime;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ConstraintLayout itemConstraintLayout;

  /**
   * This is the same object as rootView, not a separate child: bind assigns it from the root
   * instead of searching for an id, so changes made through either field affect one view.
   */
  @NonNull
  public final BrowseFrameLayout itemFrameLayout;

  @NonNull
  public final AppCompatTextView longDescription;

  @NonNull
  public final AppCompatTextView shortDescription;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Declared as CustomFrameLayout, so the layout must use that class or a subclass for this id; a
   * plain FrameLayout there fails the cast in bind.
   */
  @NonNull
  public final CustomFrameLayout videosRecyclerContainer;

  @NonNull
  public final RecyclerView videosRecyclerView;

  @NonNull
  public final AppCompatTextView videosTitle;

  /**
   * Its id lacks the discover_ prefix the other ids share, but bind treats it as a required view
   * like all the others.
   */
  @NonNull
  public final AppCompatTextView playlistNumber;

  /**
   * Only bind calls this, and only after every argument has been found, so every field is non-null
   * once an instance exists.
   */
  private DiscoverBinding(@NonNull BrowseFrameLayout rootView, @NonNull LinearLayout actions,
      @NonNull LinearLayout actionsBack, @NonNull LinearLayout actionsMoreInfo,
      @NonNull LinearLayout actionsNext, @NonNull Button actionsSeeButton,
      @NonNull AppCompatTextView bannerCategory,
      @NonNull AppCompatImageView bannerChannelLogo, @NonNull AppCompatTextView bannerDash,
      @NonNull AppCompatTextView bannerDateAndTime, @NonNull LinearLayout bannerLayout,
      @NonNull ConstraintLayout itemConstraintLayout, @NonNull BrowseFrameLayout itemFrameLayout,
      @NonNull AppCompatTextView longDescription, @NonNull AppCompatTextView shortDescription,
      @NonNull AppCompatTextView title, @NonNull CustomFrameLayout videosRecyclerContainer,
      @NonNull RecyclerView videosRecyclerView, @NonNull AppCompatTextView videosTitle,
      @NonNull AppCompatTextView playlistNumber) {
    this.rootView = rootView;
    this.actions = actions;
    this.actionsBack = actionsBack;
    this.actionsMoreInfo = actionsMoreInfo;
    this.actionsNext = actionsNext;
    this.actionsSeeButton = actionsSeeButton;
    this.bannerCategory = bannerCategory;
    this.bannerChannelLogo = bannerChannelLogo;
    this.bannerDash = bannerDash;
    this.bannerDateAndTime = bannerDateAndTime;
    this.bannerLayout = bannerLayout;
    this.itemConstraintLayout = itemConstraintLayout;
    this.itemFrameLayout = itemFrameLayout;
    this.longDescription = longDescription;
    this.shortDescription = shortDescription;
    this.title = title;
    this.videosRecyclerContainer = videosRecyclerContainer;
    this.videosRecyclerView = videosRecyclerView;
    this.videosTitle = videosTitle;
    this.playlistNumber = playlistNumber;
  }

  @Override
  @NonNull
  public BrowseFrameLayout getRoot() {
    // Narrows the View return type of ViewBinding to BrowseFrameLayout through a covariant
    // override.
    return rootView;
  }

  @NonNull
  public static DiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root itself
    // rather than the parent; bind needs that root.
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.R.layout.discover, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    // bind checks the same tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still holding the id that was not found;
    // reaching the return means all eighteen lookups succeeded.
    missingId: {
      id = com.welvelia.androidtv.rmcsport.R.id.discover_actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_actions_back;
      LinearLayout actionsBack = ViewBindings.findChildViewById(rootView, id);
      if (actionsBack == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_actions_more_info;
      LinearLayout actionsMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionsMoreInfo == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_actions_next;
      LinearLayout actionsNext = ViewBindings.findChildViewById(rootView, id);
      if (actionsNext == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_actions_see_button;
      Button actionsSeeButton = ViewBindings.findChildViewById(rootView, id);
      if (actionsSeeButton == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_banner_category;
      AppCompatTextView bannerCategory = ViewBindings.findChildViewById(rootView, id);
      if (bannerCategory == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_banner_channel_logo;
      AppCompatImageView bannerChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerChannelLogo == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_banner_dash;
      AppCompatTextView bannerDash = ViewBindings.findChildViewById(rootView, id);
      if (bannerDash == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_banner_date_and_time;
      AppCompatTextView bannerDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (bannerDateAndTime == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_item_constraint_layout;
      ConstraintLayout itemConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemConstraintLayout == null) {
        break missingId;
      }

      // Taken from the root directly rather than looked up, so it can never break the block, and
      // id keeps the previous lookup's value. A root that is not a BrowseFrameLayout throws a
      // ClassCastException here.
      BrowseFrameLayout itemFrameLayout = (BrowseFrameLayout) rootView;

      id = com.welvelia.androidtv.rmcsport.R.id.discover_long_description;
      AppCompatTextView longDescription = ViewBindings.findChildViewById(rootView, id);
      if (longDescription == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_short_description;
      AppCompatTextView shortDescription = ViewBindings.findChildViewById(rootView, id);
      if (shortDescription == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_videos_recycler_container;
      CustomFrameLayout videosRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosRecyclerContainer == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_videos_recycler_view;
      RecyclerView videosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videosRecyclerView == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.discover_videos_title;
      AppCompatTextView videosTitle = ViewBindings.findChildViewById(rootView, id);
      if (videosTitle == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.playlist_number;
      AppCompatTextView playlistNumber = ViewBindings.findChildViewById(rootView, id);
      if (playlistNumber == null) {
        break missingId;
      }

      // The same cast is applied again for rootView, so rootView and itemFrameLayout end up as one
      // object.
      return new DiscoverBinding((BrowseFrameLayout) rootView, actions, actionsBack,
          actionsMoreInfo, actionsNext, actionsSeeButton, bannerCategory, bannerChannelLogo,
          bannerDash, bannerDateAndTime, bannerLayout, itemConstraintLayout, itemFrameLayout,
          longDescription, shortDescription, title, videosRecyclerContainer, videosRecyclerView,
          videosTitle, playlistNumber);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
