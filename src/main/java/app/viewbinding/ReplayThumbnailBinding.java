/*
 * Binds the replay_thumbnail layout, whose views are inflated directly into the caller's parent.
 * That parent is then searched for a focus overlay, a spinner, a title and an image, and it
 * becomes the binding root. bind can also be called on any existing container that already holds
 * those four ids.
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

import com.welvelia.androidtv.rmcsport.R;

public final class ReplayThumbnailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View focusOverlay;

  @NonNull
  public final ProgressBar replayNetworkSpinner;

  @NonNull
  public final TextView subcategoryTitle;

  @NonNull
  public final ImageView thumbnailImage;

  private ReplayThumbnailBinding(@NonNull View rootView, @NonNull View focusOverlay,
      @NonNull ProgressBar replayNetworkSpinner, @NonNull TextView subcategoryTitle,
      @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.focusOverlay = focusOverlay;
    this.replayNetworkSpinner = replayNetworkSpinner;
    this.subcategoryTitle = subcategoryTitle;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent explicitly, since the views must be attached somewhere and bind would
    // otherwise receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches at once, so repeated calls on the same parent add another copy of the thumbnail
    // views to it.
    inflater.inflate(R.layout.replay_thumbnail, parent);
    // The parent, not a view created here, is what bind searches and what getRoot() later returns.
    return bind(parent);
  }

  @NonNull
  public static ReplayThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is overlay, spinner, title, image; id keeps the current step so the first
      // missing view is the one reported.
      id = R.id.focus_overlay;
      View focusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusOverlay == null) {
        break missingId;
      }

      id = R.id.replay_network_spinner;
      ProgressBar replayNetworkSpinner = ViewBindings.findChildViewById(rootView, id);
      if (replayNetworkSpinner == null) {
        break missingId;
      }

      // This is the same R.id.subcategory_title constant that ReplaySubcategoryBinding looks up,
      // so both bindings locate their title by one shared id.
      id = R.id.subcategory_title;
      TextView subcategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // No cast is applied, so the root stays whatever View the caller passed in.
      return new ReplayThumbnailBinding(rootView, focusOverlay, replayNetworkSpinner,
          subcategoryTitle, thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
