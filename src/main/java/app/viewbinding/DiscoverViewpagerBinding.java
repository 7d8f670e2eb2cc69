/*
 * Binds a layout whose root is a CustomFrameLayout holding one required ViewPager. Callers either
 * use inflate, which loads the layout and then calls bind, or pass an existing root straight to
 * bind. bind finds the pager, fails fast if it is absent, and wraps the views in an immutable
 * holder.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;

public final class DiscoverViewpagerBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  @NonNull
  public final ViewPager discoverViewpager;

  /**
   * This is the same object as rootView, because bind passes the root in for both, so this field
   * and getRoot() return one view.
   */
  @NonNull
  public final CustomFrameLayout discoverViewpagerContainer;

  private DiscoverViewpagerBinding(@NonNull CustomFrameLayout rootView,
      @NonNull ViewPager discoverViewpager, @NonNull CustomFrameLayout discoverViewpagerContainer) {
    this.rootView = rootView;
    this.discoverViewpager = discoverViewpager;
    this.discoverViewpagerContainer = discoverViewpagerContainer;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverViewpagerBinding bind(@NonNull View rootView) {
    int id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.discover_viewpager;
    ViewPager discoverViewpager = ViewBindings.findChildViewById(rootView, id);
    // A failed lookup ends binding with a NullPointerException, not a null return. The message
    // uses the resource name, which needs the root's Resources.
    if (discoverViewpager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root itself must be a CustomFrameLayout; any other root type fails here with
    // ClassCastException.
    CustomFrameLayout discoverViewpagerContainer = (CustomFrameLayout) rootView;
    return new DiscoverViewpagerBinding((CustomFrameLayout) rootView, discoverViewpager,
        discoverViewpagerContainer);
  }

  @NonNull
  public static DiscoverViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which is what bind needs;
    // parent, if given, only supplies layout params. Attaching is done by hand below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.ResourceIds.Layouts.discover_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
