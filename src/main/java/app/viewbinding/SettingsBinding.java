/*
 * Holds the views of the settings layout under a ConstraintLayout root: a recycler, a container,
 * text views for the app version, a debug line and a description title and body, and a Space.
 * inflate creates the layout and delegates to bind. bind finds each child by id in order and stops
 * at the first missing one, throwing with its resource name; otherwise it passes all of them to
 * the private constructor. Callers read the public final fields afterwards, and the binding stores
 * nothing else.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * A Space, so it only occupies layout room; bind still treats its absence as an error like any
   * other child.
   */
  @NonNull
  public final Space extraTopMargin;

  @NonNull
  public final TextView settingDebugText;

  @NonNull
  public final TextView settingDescriptionText;

  @NonNull
  public final TextView settingDescriptionTitle;

  @NonNull
  public final LinearLayout settingsContainer;

  /**
   * Exposed as the RecyclerView itself; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView settingsRecycler;

  private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull Space extraTopMargin, @NonNull TextView settingDebugText,
      @NonNull TextView settingDescriptionText, @NonNull TextView settingDescriptionTitle,
      @NonNull LinearLayout settingsContainer, @NonNull RecyclerView settingsRecycler) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.extraTopMargin = extraTopMargin;
    this.settingDebugText = settingDebugText;
    this.settingDescriptionText = settingDescriptionText;
    this.settingDescriptionTitle = settingDescriptionTitle;
    this.settingsContainer = settingsContainer;
    this.settingsRecycler = settingsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes do not produce layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attaching happens below when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null leaves id at that view's id and jumps past the
    // return to the throw.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.extra_top_margin;
      Space extraTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (extraTopMargin == null) {
        break missingId;
      }

      id = R.id.setting_debug_text;
      TextView settingDebugText = ViewBindings.findChildViewById(rootView, id);
      if (settingDebugText == null) {
        break missingId;
      }

      id = R.id.setting_description_text;
      TextView settingDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (settingDescriptionText == null) {
        break missingId;
      }

      id = R.id.setting_description_title;
      TextView settingDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settings_recycler;
      RecyclerView settingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecycler == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null; the root cast throws a
      // ClassCastException for a root that is not a ConstraintLayout.
      return new SettingsBinding((ConstraintLayout) rootView, appVersion, extraTopMargin,
          settingDebugText, settingDescriptionText, settingDescriptionTitle, settingsContainer,
          settingsRecycler);
    }
    // A layout without settings_recycler ends here with id set to R.id.settings_recycler, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
