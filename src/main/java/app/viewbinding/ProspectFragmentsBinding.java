/*
 * Binds the prospect fragments layout to its ConstraintLayout root and the single FrameLayout
 * found under it by id. The inflate overloads build the tree and route it through bind, which also
 * serves as the entry point for an existing tree. With just one lookup, the error path can only
 * ever report that one id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProspectFragmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed FrameLayout, so a different widget type under this id fails with a ClassCastException in
   * bind, not with the missing-view exception.
   */
  @NonNull
  public final FrameLayout fragmentsContainer;

  private ProspectFragmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentsContainer) {
    this.rootView = rootView;
    this.fragmentsContainer = fragmentsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProspectFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.R.layout.prospect_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectFragmentsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block skips the constructor and falls through to the error built from
    // id.
    missingId: {
      id = com.welvelia.androidtv.rmcsport.R.id.prospect_fragments_container;
      FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainer == null) {
        break missingId;
      }

      return new ProspectFragmentsBinding((ConstraintLayout) rootView, fragmentsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
