/*
 * Binds the image_switcher layout, which holds two parallel sets of a frame, an image and a text
 * view. The layout's views are inflated directly into a caller's parent, and that parent becomes
 * the binding's root, so getRoot() returns the container that was passed in rather than a view
 * created here. bind looks up all six ids under the given root and throws on the first one that is
 * absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class ImageSwitcherBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whichever container the caller supplies, not an
   * element of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout imageSwitcherFrame1;

  @NonNull
  public final FrameLayout imageSwitcherFrame2;

  @NonNull
  public final ImageView imageSwitcherImage1;

  @NonNull
  public final ImageView imageSwitcherImage2;

  @NonNull
  public final TextView imageSwitcherText1;

  @NonNull
  public final TextView imageSwitcherText2;

  private ImageSwitcherBinding(@NonNull View rootView, @NonNull FrameLayout imageSwitcherFrame1,
      @NonNull FrameLayout imageSwitcherFrame2, @NonNull ImageView imageSwitcherImage1,
      @NonNull ImageView imageSwitcherImage2, @NonNull TextView imageSwitcherText1,
      @NonNull TextView imageSwitcherText2) {
    this.rootView = rootView;
    this.imageSwitcherFrame1 = imageSwitcherFrame1;
    this.imageSwitcherFrame2 = imageSwitcherFrame2;
    this.imageSwitcherImage1 = imageSwitcherImage1;
    this.imageSwitcherImage2 = imageSwitcherImage2;
    this.imageSwitcherText1 = imageSwitcherText1;
    this.imageSwitcherText2 = imageSwitcherText2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException that names the argument,
    // before LayoutInflater is called without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent right away, so there is no
    // detached form and no attachToParent flag. Calling this twice on the same parent adds the
    // views a second time.
    inflater.inflate(R.layout.image_switcher, parent);
    // Because the parent is bound rather than the inflated result, the lookups search the parent's
    // children, which include anything the parent already held.
    return bind(parent);
  }

  @NonNull
  public static ImageSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run frame1, frame2, image1, image2, text1, text2, and id follows the current step.
    // For example, a missing image_switcher_image1 stops the sequence there and is the name
    // reported, even if text views are missing too.
    missingId: {
      id = R.id.image_switcher_frame1;
      FrameLayout imageSwitcherFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcherFrame1 == null) {
        break missingId;
      }

      id = R.id.image_switcher_frame2;
      FrameLayout imageSwitcherFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcherFrame2 == null) {
        break missingId;
      }

      id = R.id.image_switcher_image1;
      ImageView imageSwitcherImage1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcherImage1 == null) {
        break missingId;
      }

      id = R.id.image_switcher_image2;
      ImageView imageSwitcherImage2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcherImage2 == null) {
        break missingId;
      }

      id = R.id.image_switcher_text1;
      TextView imageSwitcherText1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcherText1 == null) {
        break missingId;
      }

      id = R.id.image_switcher_text2;
      TextView imageSwitcherText2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcherText2 == null) {
        break missingId;
      }

      // The root is not cast here, so any View can serve as root as long as all six ids are found
      // beneath it.
      return new ImageSwitcherBinding(rootView, imageSwitcherFrame1, imageSwitcherFrame2,
          imageSwitcherImage1, imageSwitcherImage2, imageSwitcherText1, imageSwitcherText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
