/*
 * Binds a TV-guide program item: a ConstraintLayout root holding multiplex, restart and live
 * images, an info LinearLayout, an inner text ConstraintLayout with a pattern image, and time and
 * title TextViews. inflate builds the tree from Layouts.tvGuideProgramItem and passes it to bind.
 * bind resolves eight children by LayoutResourceIds and reuses the root itself as
 * tvGuideProgramItemLayout. The first missing id stops the lookups and is thrown by its resource
 * name; otherwise all fields are set once.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.LayoutResourceIds;
import com.welvelia.androidtv.rmcsport.resources.Layouts;

public final class TvGuideProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMultiplex;

  @NonNull
  public final ImageView imageRestart;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Same object as rootView; bind obtains it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout tvGuideProgramItemLayout;

  /**
   * Filled from the view whose id is tvGuideProgramLive.
   */
  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final ImageView textLayoutPattern;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * The four ImageView parameters, the two ConstraintLayout ones and the two TextViews share types
   * in groups, so swapping two arguments within a group compiles and binds the wrong view.
   */
  private TvGuideProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvGuideProgramImageMultiplex, @NonNull ImageView tvGuideProgramImageRestart,
      @NonNull LinearLayout tvGuideProgramInfoLayout, @NonNull ConstraintLayout tvGuideProgramItemLayout,
      @NonNull ImageView tvGuideProgramLive, @NonNull ConstraintLayout tvGuideProgramTextLayout,
      @NonNull ImageView tvGuideProgramTextLayoutPattern, @NonNull TextView tvGuideProgramTime,
      @NonNull TextView tvGuideProgramTitle) {
    this.rootView = rootView;
    this.imageMultiplex = tvGuideProgramImageMultiplex;
    this.imageRestart = tvGuideProgramImageRestart;
    this.infoLayout = tvGuideProgramInfoLayout;
    this.tvGuideProgramItemLayout = tvGuideProgramItemLayout;
    this.liveImage = tvGuideProgramLive;
    this.textLayout = tvGuideProgramTextLayout;
    this.textLayoutPattern = tvGuideProgramTextLayoutPattern;
    this.time = tvGuideProgramTime;
    this.title = tvGuideProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvGuideProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvGuideProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only provides layout params for the root; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.tvGuideProgramItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvGuideProgramItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      id = LayoutResourceIds.tvGuideProgramImageMultiplex;
      ImageView tvGuideProgramImageMultiplex = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramImageMultiplex == null) {
        break missingId;
      }

      id = LayoutResourceIds.tvGuideProgramImageRestart;
      ImageView tvGuideProgramImageRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramImageRestart == null) {
        break missingId;
      }

      id = LayoutResourceIds.tvGuideProgramInfoLayout;
      LinearLayout tvGuideProgramInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramInfoLayout == null) {
        break missingId;
      }

      // Taken between the third and fourth lookups. A cast of the non-null root cannot yield null,
      // so it needs no check, but a root that is not a ConstraintLayout throws ClassCastException
      // here, before any later id is checked.
      ConstraintLayout tvGuideProgramItemLayout = (ConstraintLayout) rootView;

      id = LayoutResourceIds.tvGuideProgramLive;
      ImageView tvGuideProgramLive = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramLive == null) {
        break missingId;
      }

      id = LayoutResourceIds.tvGuideProgramTextLayout;
      // This inner ConstraintLayout is a child found by id, separate from the root taken by cast
      // above.
      ConstraintLayout tvGuideProgramTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramTextLayout == null) {
        break missingId;
      }

      id = LayoutResourceIds.tvGuideProgramTextLayoutPattern;
      ImageView tvGuideProgramTextLayoutPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramTextLayoutPattern == null) {
        break missingId;
      }

      id = LayoutResourceIds.tvGuideProgramTime;
      TextView tvGuideProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramTime == null) {
        break missingId;
      }

      // Last lookup: if only the title is missing, seven views are found first and the message
      // names the resource of tvGuideProgramTitle.
      id = LayoutResourceIds.tvGuideProgramTitle;
      TextView tvGuideProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideProgramTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor; rootView and tvGuideProgramItemLayout are passed
      // as the same object.
      return new TvGuideProgramItemBinding((ConstraintLayout) rootView, tvGuideProgramImageMultiplex,
          tvGuideProgramImageRestart, tvGuideProgramInfoLayout, tvGuideProgramItemLayout,
          tvGuideProgramLive, tvGuideProgramTextLayout, tvGuideProgramTextLayoutPattern,
          tvGuideProgramTime, tvGuideProgramTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
