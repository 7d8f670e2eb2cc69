/*
 * Binds the miniguide_preview layout, whose root is a ConstraintLayout, to an object exposing its
 * channel option image, channel image and channel text views as public final fields. The inflate
 * overloads inflate the layout and call bind. bind looks each child up by id in a fixed order and
 * either builds the instance through the private constructor or throws naming the first missing
 * id.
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

public final class MiniguidePreviewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView miniguideChannelOption;

  @NonNull
  public final ImageView miniguidePreviewChannelImage;

  @NonNull
  public final TextView miniguidePreviewChannelText;

  private MiniguidePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView miniguideChannelOption, @NonNull ImageView miniguidePreviewChannelImage,
      @NonNull TextView miniguidePreviewChannelText) {
    this.rootView = rootView;
    this.miniguideChannelOption = miniguideChannelOption;
    this.miniguidePreviewChannelImage = miniguidePreviewChannelImage;
    this.miniguidePreviewChannelText = miniguidePreviewChannelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniguidePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniguidePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.miniguide_preview, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniguidePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view; with only the
    // channel text missing, the exception names miniguide_preview_channel_text.
    missingId: {
      id = R.id.miniguide_channel_option;
      ImageView miniguideChannelOption = ViewBindings.findChildViewById(rootView, id);
      if (miniguideChannelOption == null) {
        break missingId;
      }

      id = R.id.miniguide_preview_channel_image;
      ImageView miniguidePreviewChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (miniguidePreviewChannelImage == null) {
        break missingId;
      }

      id = R.id.miniguide_preview_channel_text;
      TextView miniguidePreviewChannelText = ViewBindings.findChildViewById(rootView, id);
      if (miniguidePreviewChannelText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new MiniguidePreviewBinding((ConstraintLayout) rootView, miniguideChannelOption,
          miniguidePreviewChannelImage, miniguidePreviewChannelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
