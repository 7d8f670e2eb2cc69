/*
 * Binds a ConstraintLayout root holding twelve ImageViews and five Guidelines, every one of them
 * required. inflate loads the layout detached, optionally adds it to a parent, then hands the root
 * to bind. bind looks up all seventeen children in a fixed order and either returns an immutable
 * holder of them or throws, naming the first one it could not find. A layout variant lacking any
 * of these views cannot be bound at all.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeProspectLogosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is final and set once from bind's lookups, so each stays non-null for the
   * life of the binding and callers need no null checks.
   */
  @NonNull
  public final Guideline firstColumnGuideline;

  @NonNull
  public final Guideline firstRowGuideline;

  /**
   * Logo fields are declared in string order of their names, so 10, 11 and 12 come between 1 and
   * 2; the constructor parameters and bind's lookups follow that same order.
   */
  @NonNull
  public final ImageView homeProspectHomeLame2Logo1;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo10;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo11;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo12;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo2;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo3;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo4;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo5;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo6;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo7;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo8;

  @NonNull
  public final ImageView homeProspectHomeLame2Logo9;

  @NonNull
  public final Guideline secondColumnGuideline;

  @NonNull
  public final Guideline secondRowGuideline;

  @NonNull
  public final Guideline thirdColumnGuideline;

  /**
   * Takes all seventeen views positionally, twelve of them ImageViews. Swapping two same-typed
   * arguments still compiles but attaches a field to the wrong view, so keep each argument aligned
   * with its parameter when editing.
   */
  private HomeProspectLogosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstColumnGuideline, @NonNull Guideline firstRowGuideline,
      @NonNull ImageView homeProspectHomeLame2Logo1, @NonNull ImageView homeProspectHomeLame2Logo10,
      @NonNull ImageView homeProspectHomeLame2Logo11, @NonNull ImageView homeProspectHomeLame2Logo12,
      @NonNull ImageView homeProspectHomeLame2Logo2, @NonNull ImageView homeProspectHomeLame2Logo3,
      @NonNull ImageView homeProspectHomeLame2Logo4, @NonNull ImageView homeProspectHomeLame2Logo5,
      @NonNull ImageView homeProspectHomeLame2Logo6, @NonNull ImageView homeProspectHomeLame2Logo7,
      @NonNull ImageView homeProspectHomeLame2Logo8, @NonNull ImageView homeProspectHomeLame2Logo9,
      @NonNull Guideline secondColumnGuideline, @NonNull Guideline secondRowGuideline,
      @NonNull Guideline thirdColumnGuideline) {
    this.rootView = rootView;
    this.firstColumnGuideline = firstColumnGuideline;
    this.firstRowGuideline = firstRowGuideline;
    this.homeProspectHomeLame2Logo1 = homeProspectHomeLame2Logo1;
    this.homeProspectHomeLame2Logo10 = homeProspectHomeLame2Logo10;
    this.homeProspectHomeLame2Logo11 = homeProspectHomeLame2Logo11;
    this.homeProspectHomeLame2Logo12 = homeProspectHomeLame2Logo12;
    this.homeProspectHomeLame2Logo2 = homeProspectHomeLame2Logo2;
    this.homeProspectHomeLame2Logo3 = homeProspectHomeLame2Logo3;
    this.homeProspectHomeLame2Logo4 = homeProspectHomeLame2Logo4;
    this.homeProspectHomeLame2Logo5 = homeProspectHomeLame2Logo5;
    this.homeProspectHomeLame2Logo6 = homeProspectHomeLame2Logo6;
    this.homeProspectHomeLame2Logo7 = homeProspectHomeLame2Logo7;
    this.homeProspectHomeLame2Logo8 = homeProspectHomeLame2Logo8;
    this.homeProspectHomeLame2Logo9 = homeProspectHomeLame2Logo9;
    this.secondColumnGuideline = secondColumnGuideline;
    this.secondRowGuideline = secondRowGuideline;
    this.thirdColumnGuideline = thirdColumnGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its resource id in id before searching, so when a search returns null the
   * break leaves id holding exactly the id that failed. Example: if logo4 and logo9 are both
   * absent, the search stops at logo4 (the ninth lookup, after two guidelines and logos 1, 10, 11,
   * 12, 2, 3). The message names only logo4's resource, and logo9 is never checked.
   */
  @NonNull
  public static HomeProspectLogosBinding bind(@NonNull View rootView) {
    int id;
    // The return sits inside this labelled block, so success never falls out of it. The only way
    // past its closing brace is a break, which always leads to the throw below.
    missingId: {
      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.first_column_guideline;
      Guideline firstColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstColumnGuideline == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.first_row_guideline;
      Guideline firstRowGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstRowGuideline == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo1;
      ImageView homeProspectHomeLame2Logo1 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo1 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo10;
      ImageView homeProspectHomeLame2Logo10 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo10 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo11;
      ImageView homeProspectHomeLame2Logo11 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo11 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo12;
      ImageView homeProspectHomeLame2Logo12 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo12 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo2;
      ImageView homeProspectHomeLame2Logo2 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo2 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo3;
      ImageView homeProspectHomeLame2Logo3 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo3 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo4;
      ImageView homeProspectHomeLame2Logo4 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo4 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo5;
      ImageView homeProspectHomeLame2Logo5 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo5 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo6;
      ImageView homeProspectHomeLame2Logo6 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo6 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo7;
      ImageView homeProspectHomeLame2Logo7 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo7 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo8;
      ImageView homeProspectHomeLame2Logo8 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo8 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_home_lame2_logo9;
      ImageView homeProspectHomeLame2Logo9 = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectHomeLame2Logo9 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.second_column_guideline;
      Guideline secondColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnGuideline == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.second_row_guideline;
      Guideline secondRowGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondRowGuideline == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.third_column_guideline;
      Guideline thirdColumnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdColumnGuideline == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException even after every child was found.
      return new HomeProspectLogosBinding((ConstraintLayout) rootView, firstColumnGuideline,
          firstRowGuideline, homeProspectHomeLame2Logo1, homeProspectHomeLame2Logo10,
          homeProspectHomeLame2Logo11, homeProspectHomeLame2Logo12, homeProspectHomeLame2Logo2,
          homeProspectHomeLame2Logo3, homeProspectHomeLame2Logo4, homeProspectHomeLame2Logo5,
          homeProspectHomeLame2Logo6, homeProspectHomeLame2Logo7, homeProspectHomeLame2Logo8,
          homeProspectHomeLame2Logo9, secondColumnGuideline, secondRowGuideline,
          thirdColumnGuideline);
    }
    // Turns the failed id into its resource name for the error message. The thrown
    // NullPointerException is how callers learn that the layout lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeProspectLogosBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no container layout params and no attachment, so the caller must
    // place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProspectLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root and not parent. parent
    // only helps build layout params here.
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.ResourceIds.Layouts.home_prospect_logos, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
