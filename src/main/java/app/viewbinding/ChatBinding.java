/*
 * Binds the chat layout, a ConstraintLayout root holding a headline, a QR-code image and four
 * Guidelines, to typed public fields. inflate builds the view tree from R.layout.chat and hands it
 * to bind. bind resolves each child by R.id in a fixed order and either builds the binding or
 * throws, naming the first id it did not find. Callers keep the returned object and reach the
 * views through its fields and getRoot.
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

public final class ChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Parameters follow the R.id names while the fields use shorter ones, so guidelineTextViewBottom
   * lands in bottomGuideline. The four Guidelines share a type, which means swapping two of them
   * still compiles.
   */
  private ChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatHeadline,
      @NonNull ImageView chatQrcode, @NonNull Guideline guidelineTextViewBottom,
      @NonNull Guideline guidelineTextViewEnd, @NonNull Guideline guidelineTextViewStart,
      @NonNull Guideline guidelineTextViewTop) {
    this.rootView = rootView;
    this.bottomGuideline = guidelineTextViewBottom;
    this.endGuideline = guidelineTextViewEnd;
    this.headline = chatHeadline;
    this.qrcode = chatQrcode;
    this.startGuideline = guidelineTextViewStart;
    this.topGuideline = guidelineTextViewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching sizes the root with parent's layout params. The
    // root is attached only when attachToParent is true, and that path calls parent.addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. With both chatQrcode
      // and guidelineTextViewTop missing, the break happens at chatQrcode, and that name is the
      // one thrown.
      id = R.id.chatHeadline;
      TextView chatHeadline = ViewBindings.findChildViewById(rootView, id);
      if (chatHeadline == null) {
        break missingId;
      }

      id = R.id.chatQrcode;
      ImageView chatQrcode = ViewBindings.findChildViewById(rootView, id);
      if (chatQrcode == null) {
        break missingId;
      }

      id = R.id.guidelineTextViewBottom;
      Guideline guidelineTextViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTextViewEnd;
      Guideline guidelineTextViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewEnd == null) {
        break missingId;
      }

      id = R.id.guidelineTextViewStart;
      Guideline guidelineTextViewStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewStart == null) {
        break missingId;
      }

      id = R.id.guidelineTextViewTop;
      Guideline guidelineTextViewTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextViewTop == null) {
        break missingId;
      }

      return new ChatBinding((ConstraintLayout) rootView, chatHeadline, chatQrcode,
          guidelineTextViewBottom, guidelineTextViewEnd, guidelineTextViewStart,
          guidelineTextViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
