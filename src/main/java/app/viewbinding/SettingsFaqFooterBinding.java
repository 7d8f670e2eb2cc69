/*
 * Binds the settings_faq_footer layout, a ConstraintLayout with a notice text view and a title
 * text view. inflate builds the tree detached, adds it to a parent only on request, and hands it
 * to bind. bind resolves both ids and throws, naming the first one that is missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SettingsFaqFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView settingsFaqFooterNotice;

  @NonNull
  public final AppCompatTextView settingsFaqFooterTitle;

  private SettingsFaqFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView settingsFaqFooterNotice,
      @NonNull AppCompatTextView settingsFaqFooterTitle) {
    this.rootView = rootView;
    this.settingsFaqFooterNotice = settingsFaqFooterNotice;
    this.settingsFaqFooterTitle = settingsFaqFooterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFaqFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFaqFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes layout params; the later addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings_faq_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFaqFooterBinding bind(@NonNull View rootView) {
    int id;
    // The notice is checked before the title, so with both absent the reported name is
    // settings_faq_footer_notice.
    missingId: {
      id = R.id.settings_faq_footer_notice;
      AppCompatTextView settingsFaqFooterNotice = ViewBindings.findChildViewById(rootView, id);
      if (settingsFaqFooterNotice == null) {
        break missingId;
      }

      id = R.id.settings_faq_footer_title;
      AppCompatTextView settingsFaqFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsFaqFooterTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout matches getRoot()'s return type; any other root type
      // fails here with ClassCastException.
      return new SettingsFaqFooterBinding((ConstraintLayout) rootView, settingsFaqFooterNotice,
          settingsFaqFooterTitle);
    }
    // Only reached through a break; id still holds the view that was not found, and its resource
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
