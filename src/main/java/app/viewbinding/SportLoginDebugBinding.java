/*
 * Binds the sport_login_debug layout: a root FrameLayout holding an inner FrameLayout and a text
 * view. Both inflate paths create the tree detached, attach it on request, and end in bind. bind
 * requires both ids below the root and throws, naming the first one missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SportLoginDebugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final TextView sportLoginDebugText;

  private SportLoginDebugBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull TextView sportLoginDebugText) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.sportLoginDebugText = sportLoginDebugText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLoginDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportLoginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params here; attaching through addView afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_login_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLoginDebugBinding bind(@NonNull View rootView) {
    int id;
    // fragment_layout is checked before sport_login_debug_text, so with both missing the first one
    // is reported.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.sport_login_debug_text;
      TextView sportLoginDebugText = ViewBindings.findChildViewById(rootView, id);
      if (sportLoginDebugText == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed; fragmentLayout is a
      // separate child FrameLayout, not the root.
      return new SportLoginDebugBinding((FrameLayout) rootView, fragmentLayout, sportLoginDebugText);
    }
    // Only reached through a break, with id naming the view that was not found in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
