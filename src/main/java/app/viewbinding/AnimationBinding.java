/*
 * Wraps the inflated animation layout and keeps direct references to its root ConstraintLayout and
 * four child views, so callers read fields instead of searching the tree. Both inflate methods end
 * in bind, and bind can also be given a root that was inflated elsewhere. bind resolves every
 * child once, and the instance keeps those references for its lifetime. It fails with a
 * NullPointerException that names the first id it cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView diffusionDate;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button watchAction;

  private AnimationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diffusionDate,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Button watchAction) {
    this.rootView = rootView;
    this.diffusionDate = diffusionDate;
    this.subtitle = subtitle;
    this.title = title;
    this.watchAction = watchAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. The add happens below only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.R.layout.animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, so if both title and watchAction are missing, title is the
    // one reported.
    missingId: {
      id = com.welvelia.androidtv.rmcsport.R.id.animation_diffusion_date;
      TextView diffusionDate = ViewBindings.findChildViewById(rootView, id);
      if (diffusionDate == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.animation_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.animation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.animation_watch_action;
      Button watchAction = ViewBindings.findChildViewById(rootView, id);
      if (watchAction == null) {
        break missingId;
      }

      return new AnimationBinding((ConstraintLayout) rootView, diffusionDate, subtitle, title,
          watchAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
