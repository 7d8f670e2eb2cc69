/*
 * Wraps the replay_sub_category_item layout, whose root is itself a ReplaySubCategoryView. The
 * binding has no children to look up, so it cannot fail with a missing-ID error.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.ReplaySubCategoryView;

public final class ReplaySubCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ReplaySubCategoryView root;

  /**
   * Always the same object as root, since bind passes rootView for both.
   */
  @NonNull
  public final ReplaySubCategoryView subcategoryItemView;

  private ReplaySubCategoryItemBinding(@NonNull ReplaySubCategoryView rootView,
      @NonNull ReplaySubCategoryView subcategoryItemView) {
    this.root = rootView;
    this.subcategoryItemView = subcategoryItemView;
  }

  @Override
  @NonNull
  public ReplaySubCategoryView getRoot() {
    return root;
  }

  @NonNull
  public static ReplaySubCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, parent only shapes layout parameters; attaching is done by addView.
   */
  @NonNull
  public static ReplaySubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.replay_sub_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaySubCategoryItemBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView rather than at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    ReplaySubCategoryView subcategoryItemView = (ReplaySubCategoryView) rootView;

    return new ReplaySubCategoryItemBinding((ReplaySubCategoryView) rootView, subcategoryItemView);
  }
}
