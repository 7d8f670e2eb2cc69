/*
 * Wraps a view tree built from the animation_details layout and keeps typed references to its two
 * image views and four text views, each looked up once so callers can use fields instead of
 * repeated id searches. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root straight to bind. bind checks each
 * required id in turn and throws on the first one it cannot find. As a result, any instance that
 * is returned has every field set.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class AnimationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationChannelAsset;

  @NonNull
  public final ImageView animationCsa;

  @NonNull
  public final TextView animationDetails;

  @NonNull
  public final TextView animationDiffusionDate;

  @NonNull
  public final TextView animationSubtitle;

  @NonNull
  public final TextView animationTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * all six views exist.
   */
  private AnimationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationChannelAsset, @NonNull ImageView animationCsa,
      @NonNull TextView animationDetails, @NonNull TextView animationDiffusionDate,
      @NonNull TextView animationSubtitle, @NonNull TextView animationTitle) {
    this.rootView = rootView;
    this.animationChannelAsset = animationChannelAsset;
    this.animationCsa = animationCsa;
    this.animationDetails = animationDetails;
    this.animationDiffusionDate = animationDiffusionDate;
    this.animationSubtitle = animationSubtitle;
    this.animationTitle = animationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached and its layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only helps resolve
    // layout params. Attaching is done afterwards with addView, so passing true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.animation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds the missing view. Lookups run in field order, so if several views are absent,
    // animation_channel_asset is checked first and reported first.
    missingId: {
      id = R.id.animation_channel_asset;
      ImageView animationChannelAsset = ViewBindings.findChildViewById(rootView, id);
      if (animationChannelAsset == null) {
        break missingId;
      }

      id = R.id.animation_csa;
      ImageView animationCsa = ViewBindings.findChildViewById(rootView, id);
      if (animationCsa == null) {
        break missingId;
      }

      id = R.id.animation_details;
      TextView animationDetails = ViewBindings.findChildViewById(rootView, id);
      if (animationDetails == null) {
        break missingId;
      }

      id = R.id.animation_diffusion_date;
      TextView animationDiffusionDate = ViewBindings.findChildViewById(rootView, id);
      if (animationDiffusionDate == null) {
        break missingId;
      }

      id = R.id.animation_subtitle;
      TextView animationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (animationSubtitle == null) {
        break missingId;
      }

      id = R.id.animation_title;
      TextView animationTitle = ViewBindings.findChildViewById(rootView, id);
      if (animationTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new AnimationDetailsBinding((ConstraintLayout) rootView, animationChannelAsset,
          animationCsa, animationDetails, animationDiffusionDate, animationSubtitle, animationTitle);
    }
    // Reached only through a break. getResourceName turns the int id back into its
    // package-qualified resource name, so the message names the view by its layout id, for example
    // animation_csa when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
