/*
 * Binds the video_quality_dialog layout: inflate creates the view tree and calls bind, which looks
 * up a button, a title and a RadioGroup by id under the ConstraintLayout root. bind then builds
 * the instance through the private constructor or throws naming the first missing id. The public
 * final fields give callers those three views.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class VideoQualityDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is only checked at the assignment in bind; a view of another class under
   * diagnostic_button raises a ClassCastException.
   */
  @NonNull
  public final Button diagnosticButton;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Exposed as the group; the individual radio buttons are not bound and must be reached through
   * it.
   */
  @NonNull
  public final RadioGroup videoQualityRadioGroup;

  private VideoQualityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button diagnosticButton, @NonNull TextView dialogTitle,
      @NonNull RadioGroup videoQualityRadioGroup) {
    this.rootView = rootView;
    this.diagnosticButton = diagnosticButton;
    this.dialogTitle = dialogTitle;
    this.videoQualityRadioGroup = videoQualityRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQualityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQualityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_quality_dialog, parent, false);
    // Requires a non-null parent when true; addView would otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQualityDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diagnostic_button;
      Button diagnosticButton = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.video_quality_radio_group;
      RadioGroup videoQualityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityRadioGroup == null) {
        break missingId;
      }

      return new VideoQualityDialogBinding((ConstraintLayout) rootView, diagnosticButton,
          dialogTitle, videoQualityRadioGroup);
    }
    // Reached only by a break, with id still naming the failed lookup, for example
    // R.id.dialog_title if the title is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
