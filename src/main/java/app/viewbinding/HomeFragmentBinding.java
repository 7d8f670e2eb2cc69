/*
 * Binds the home fragment layout, where two RecyclerViews each sit in a CustomFrameLayout
 * container under a ConstraintLayout root. inflate turns Layouts.homeFragment into a view tree and
 * passes it to bind. bind looks up four children by LayoutResourceIds and throws with the first
 * missing id's resource name. The root itself is not looked up; it is reused as homeFragment.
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

import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;
import com.welvelia.androidtv.rmcsport.LayoutResourceIds;
import com.welvelia.androidtv.rmcsport.resources.Layouts;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final CustomFrameLayout categoryRecyclerContainer;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout homeFragment;

  @NonNull
  public final RecyclerView homeCategoryTitles;

  @NonNull
  public final CustomFrameLayout categoryTitleRecyclerContainer;

  /**
   * Constructor argument order differs from field order. Both containers are CustomFrameLayouts
   * and both recyclers are RecyclerViews, so swapped arguments compile and bind the wrong views.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecycler,
      @NonNull CustomFrameLayout categoryRecyclerContainer,
      @NonNull CustomFrameLayout categoryTitleRecyclerContainer,
      @NonNull RecyclerView homeCategoryTitles, @NonNull ConstraintLayout homeFragmentLayout) {
    this.rootView = rootView;
    this.categoryRecycler = categoryRecycler;
    this.categoryRecyclerContainer = categoryRecyclerContainer;
    this.homeFragment = homeFragmentLayout;
    this.homeCategoryTitles = homeCategoryTitles;
    this.categoryTitleRecyclerContainer = categoryTitleRecyclerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false only lets the inflater build the root's layout params;
    // attaching is done below on request, which needs parent to be non-null.
    View root = inflater.inflate(Layouts.homeFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      id = LayoutResourceIds.categoryRecycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = LayoutResourceIds.categoryRecyclerContainer;
      CustomFrameLayout categoryRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerContainer == null) {
        break missingId;
      }

      // Looked up before homeCategoryTitles, so if both are missing, this container's id is the
      // one reported.
      id = LayoutResourceIds.categoryTitleRecyclerContainer;
      CustomFrameLayout categoryTitleRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleRecyclerContainer == null) {
        break missingId;
      }

      id = LayoutResourceIds.homeCategoryTitles;
      RecyclerView homeCategoryTitles = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTitles == null) {
        break missingId;
      }

      // Lookups search the children of rootView, not rootView itself, so the root's own view is
      // taken by cast. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout homeFragmentLayout = (ConstraintLayout) rootView;

      return new HomeFragmentBinding((ConstraintLayout) rootView, categoryRecycler,
          categoryRecyclerContainer, categoryTitleRecyclerContainer, homeCategoryTitles,
          homeFragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
