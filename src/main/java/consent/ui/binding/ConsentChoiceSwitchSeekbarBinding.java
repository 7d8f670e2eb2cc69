/*
 * Wraps a layout whose views are added straight into a caller-supplied parent, keeping that parent
 * as the root and the single seek bar found beneath it. inflate adds the layout's views to the
 * parent and then calls bind on that parent; code that already has the views in place can call
 * bind directly.
 */
package consent.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources7.ResourceIds;

public final class ConsentChoiceSwitchSeekbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar seekBar;

  private ConsentChoiceSwitchSeekbarBinding(@NonNull View rootView,
      @NonNull SeekBar privacyConsentChoiceSwitchSeekbar) {
    this.rootView = rootView;
    this.seekBar = privacyConsentChoiceSwitchSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentChoiceSwitchSeekbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId: {
      id = ResourceIds.PrimaryIds.privacyConsentChoiceSwitchSeekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when the seek bar was found, so both fields are non-null.
      return new ConsentChoiceSwitchSeekbarBinding((View) rootView, seekBar);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConsentChoiceSwitchSeekbarBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent, so
    // binding against parent finds the seek bar among its children.
    inflater.inflate(ResourceIds.Layouts.consentChoiceSwitchSeekbar, parent);
    return bind(parent);
  }
}
