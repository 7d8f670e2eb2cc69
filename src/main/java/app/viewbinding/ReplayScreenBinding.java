/*
 * Binds the replay screen layout, a ConstraintLayout holding a ReplayHeaderView and a
 * RecyclerView. inflate creates the layout detached, attaches it to the parent only when asked,
 * and then calls bind. bind looks up the header first and the list second, and throws with the
 * name of the first one it cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.ResourceIds;
import com.welvelia.androidtv.rmcsport.app.widget.ReplayHeaderView;

public final class ReplayScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The lookup result is assigned to this type, so the view under replayHeaderView must be a
   * ReplayHeaderView or the assignment in bind throws.
   */
  @NonNull
  public final ReplayHeaderView replayHeader;

  @NonNull
  public final RecyclerView replayRecycler;

  private ReplayScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReplayHeaderView replayHeader, @NonNull RecyclerView replayRecycler) {
    this.root = rootView;
    this.replayHeader = replayHeader;
    this.replayRecycler = replayRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReplayScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.Layouts.replayScreen, parent, false);
    // A true attachToParent with a null parent throws here, so callers that pass null must also
    // pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.LayoutResourceIds.replayHeaderView;
      ReplayHeaderView replayHeader = ViewBindings.findChildViewById(rootView, id);
      if (replayHeader == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.replayRecycler;
      RecyclerView replayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (replayRecycler == null) {
        break missingId;
      }

      // rootView must itself be the ConstraintLayout root of the layout; the cast throws
      // otherwise.
      return new ReplayScreenBinding((ConstraintLayout) rootView, replayHeader, replayRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
