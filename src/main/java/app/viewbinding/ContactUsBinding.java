/*
 * Binds the views of the contact_us layout into one object whose public fields hold a TextView, an
 * ImageView and four Guidelines under a ConstraintLayout root. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or call bind on a view they
 * already hold. bind checks each required child in a fixed order and either returns a fully
 * populated binding or throws. Every field of a returned instance is therefore non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class ContactUsBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind; it is the same view getRoot returns.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView contactUsHeadline;

  @NonNull
  public final ImageView contactUsQrcode;

  @NonNull
  public final Guideline guidelineTextViewBottom;

  @NonNull
  public final Guideline guidelineTextViewEnd;

  @NonNull
  public final Guideline guidelineTextViewStart;

  @NonNull
  public final Guideline guidelineTextViewTop;

  /**
   * Private, so instances come only from bind, which passes every view after checking it for null.
   */
  private ContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactUsHeadline, @NonNull ImageView contactUsQrcode,
      @NonNull Guideline guidelineTextViewBottom, @NonNull Guideline guidelineTextViewEnd,
      @NonNull Guideline guidelineTextViewStart, @NonNull Guideline guidelineTextViewTop) {
    this.root = rootView;
    this.contactUsHeadline = contactUsHeadline;
    this.contactUsQrcode = contactUsQrcode;
    this.guidelineTextViewBottom = guidelineTextViewBottom;
    this.guidelineTextViewEnd = guidelineTextViewEnd;
    this.guidelineTextViewStart = guidelineTextViewStart;
    this.guidelineTextViewTop = guidelineTextViewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no container to be
   * resolved against.
   */
  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // parent's type while still returning the inflated root itself, which bind needs. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.contact_us, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID that failed. For example, if the headline is found but
    // contact_us_qrcode is not, the message is Missing required view with ID: followed by that
    // resource's name, such as package:id/contact_us_qrcode.
    missingId: {
      id = R.id.contact_us_headline;
      TextView contactUsHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeadline == null) {
        break missingId;
      }

      id = R.id.contact_us_qrcode;
      ImageView contactUsQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsQrcode == null) {
        break missingId;
      }

      id = R.id.guideline_text_view_bottom;
      Guideline guidelineTextViewBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewBottom == null) {
        break missingId;
      }

      id = R.id.guideline_text_view_end;
      Guideline guidelineTextViewEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewEnd == null) {
        break missingId;
      }

      id = R.id.guideline_text_view_start;
      Guideline guidelineTextViewStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewStart == null) {
        break missingId;
      }

      id = R.id.guideline_text_view_top;
      Guideline guidelineTextViewTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout, even when all six children are present.
      return new ContactUsBinding((ConstraintLayout) rootView, contactUsHeadline, contactUsQrcode,
          guidelineTextViewBottom, guidelineTextViewEnd, guidelineTextViewStart, guidelineTextViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
