/*
 * Binds a replay item whose views are inflated straight into a caller-supplied parent rather than
 * under a root of their own. inflate adds the Layouts.replayItem contents to parent and then binds
 * parent, so getRoot returns that parent. The root is kept as a plain View with no cast. bind
 * looks up eight children by LayoutResourceIds and throws with the first missing id's resource
 * name.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.LayoutResourceIds;
import com.welvelia.androidtv.rmcsport.resources.Layouts;

public final class ReplayItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind; no layout type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView contentThumbnail;

  @NonNull
  public final ProgressBar cwProgress;

  /**
   * Typed as a plain View, so bind requires no particular widget type for the focusOverlay id.
   */
  @NonNull
  public final View focusOverlay;

  @NonNull
  public final TextView diffusionDuration;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ProgressBar networkSpinner;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Four TextView parameters sit side by side, so swapping the durations, subtitle or title
   * compiles and binds the wrong text.
   */
  private ReplayItemBinding(@NonNull View rootView, @NonNull View focusOverlay,
      @NonNull ImageView replayContentThumbnail, @NonNull ProgressBar replayCwProgress,
      @NonNull TextView replayItemDiffusionDuration, @NonNull TextView replayItemDuration,
      @NonNull TextView replayItemSubtitle, @NonNull TextView replayItemTitle,
      @NonNull ProgressBar replayNetworkSpinner) {
    this.rootView = rootView;
    this.focusOverlay = focusOverlay;
    this.contentThumbnail = replayContentThumbnail;
    this.cwProgress = replayCwProgress;
    this.diffusionDuration = replayItemDiffusionDuration;
    this.duration = replayItemDuration;
    this.subtitle = replayItemSubtitle;
    this.title = replayItemTitle;
    this.networkSpinner = replayNetworkSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the new views become parent's
    // children and no separate addView is needed. The view it returns is not used.
    inflater.inflate(Layouts.replayItem, parent);
    // Binding parent rather than the inflated view means the lookups search everything under
    // parent. Views already in parent that reuse these ids can therefore be returned instead of
    // the new ones.
    return bind(parent);
  }

  @NonNull
  public static ReplayItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      id = LayoutResourceIds.focusOverlay;
      View focusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusOverlay == null) {
        break missingId;
      }

      id = LayoutResourceIds.replayContentThumbnail;
      ImageView replayContentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (replayContentThumbnail == null) {
        break missingId;
      }

      id = LayoutResourceIds.replayCwProgress;
      ProgressBar replayCwProgress = ViewBindings.findChildViewById(rootView, id);
      if (replayCwProgress == null) {
        break missingId;
      }

      id = LayoutResourceIds.replayItemDiffusionDuration;
      TextView replayItemDiffusionDuration = ViewBindings.findChildViewById(rootView, id);
      if (replayItemDiffusionDuration == null) {
        break missingId;
      }

      id = LayoutResourceIds.replayItemDuration;
      TextView replayItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (replayItemDuration == null) {
        break missingId;
      }

      id = LayoutResourceIds.replayItemSubtitle;
      TextView replayItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (replayItemSubtitle == null) {
        break missingId;
      }

      id = LayoutResourceIds.replayItemTitle;
      TextView replayItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (replayItemTitle == null) {
        break missingId;
      }

      id = LayoutResourceIds.replayNetworkSpinner;
      ProgressBar replayNetworkSpinner = ViewBindings.findChildViewById(rootView, id);
      if (replayNetworkSpinner == null) {
        break missingId;
      }

      // No cast is needed: rootView is stored as given, whatever its type.
      return new ReplayItemBinding(rootView, focusOverlay, replayContentThumbnail, replayCwProgress,
          replayItemDiffusionDuration, replayItemDuration, replayItemSubtitle, replayItemTitle,
          replayNetworkSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
