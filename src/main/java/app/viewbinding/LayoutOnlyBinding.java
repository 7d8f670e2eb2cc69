/*
 * Binds a layout that needs no child references, keeping only its root cast to ConstraintLayout.
 * The inflate overloads produce that root and pass it to bind, which checks only for null and for
 * the root type.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutOnlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.R.layout.layout_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this explicit check makes a null root fail at once with the
    // message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutOnlyBinding((ConstraintLayout) rootView);
  }
}
