/*
 * Binds the homeProspectLame5 layout: a ConstraintLayout root with a subscribe button, background
 * and logo images, left and right slide arrows, a TabLayout, a ViewPager, a Guideline and a down
 * arrow. inflate creates the tree from Layouts.homeProspectLame5 and passes it to bind. bind
 * resolves nine children by LayoutResourceIds in a fixed order. A complete set produces the
 * binding; otherwise the first missing id stops the lookups and is thrown by its resource name.
 * Every field is final and set once, so a binding keeps pointing at the views of the tree it was
 * built from.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvelia.androidtv.rmcsport.LayoutResourceIds;
import com.welvelia.androidtv.rmcsport.resources.Layouts;

public final class HomeProspectLame5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton alreadySubscribed;

  @NonNull
  public final ImageView background;

  /**
   * Filled from the view whose id is horizontalGuideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView rmcSportLogo;

  @NonNull
  public final AppCompatImageView slideLeft;

  @NonNull
  public final AppCompatImageView slideRight;

  @NonNull
  public final TabLayout tabDots;

  /**
   * Filled from the view whose id is sportProspectLame1Down, the one lookup outside the
   * homeProspectLame5 prefix.
   */
  @NonNull
  public final AppCompatImageView sportDown;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order follows the lookup order in bind, not field order. The logo, both slide arrows
   * and the down arrow are all AppCompatImageView, so swapping any two of them compiles and wires
   * the wrong image.
   */
  private HomeProspectLame5Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton homeProspectLame5AlreadySubscribed,
      @NonNull ImageView homeProspectLame5Background,
      @NonNull AppCompatImageView homeProspectLame5RmcSportLogo,
      @NonNull AppCompatImageView homeProspectLame5SlideLeft,
      @NonNull AppCompatImageView homeProspectLame5SlideRight,
      @NonNull TabLayout homeProspectLame5TabDots, @NonNull ViewPager homeProspectLame5ViewPager,
      @NonNull Guideline horizontalGuideline,
      @NonNull AppCompatImageView sportProspectLame1Down) {
    this.rootView = rootView;
    this.alreadySubscribed = homeProspectLame5AlreadySubscribed;
    this.background = homeProspectLame5Background;
    this.rmcSportLogo = homeProspectLame5RmcSportLogo;
    this.slideLeft = homeProspectLame5SlideLeft;
    this.slideRight = homeProspectLame5SlideRight;
    this.tabDots = homeProspectLame5TabDots;
    this.viewPager = homeProspectLame5ViewPager;
    this.guideline = horizontalGuideline;
    this.sportDown = sportProspectLame1Down;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProspectLame5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProspectLame5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params for the root here; attaching waits for the addView below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(Layouts.homeProspectLame5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProspectLame5Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    // The block's only normal exit is the return inside it. Falling past its end is possible only
    // through a break, and the code after it depends on id having been set by the failed lookup.
    missingId: {
      id = LayoutResourceIds.homeProspectLame5AlreadySubscribed;
      AppCompatButton homeProspectLame5AlreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame5AlreadySubscribed == null) {
        break missingId;
      }

      id = LayoutResourceIds.homeProspectLame5Background;
      ImageView homeProspectLame5Background = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame5Background == null) {
        break missingId;
      }

      id = LayoutResourceIds.homeProspectLame5RmcSportLogo;
      AppCompatImageView homeProspectLame5RmcSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame5RmcSportLogo == null) {
        break missingId;
      }

      id = LayoutResourceIds.homeProspectLame5SlideLeft;
      AppCompatImageView homeProspectLame5SlideLeft = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame5SlideLeft == null) {
        break missingId;
      }

      id = LayoutResourceIds.homeProspectLame5SlideRight;
      AppCompatImageView homeProspectLame5SlideRight = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame5SlideRight == null) {
        break missingId;
      }

      // Worked case: if only this view is missing, the first five lookups succeed, the sixth
      // breaks, and the thrown message carries the resource name of homeProspectLame5TabDots.
      id = LayoutResourceIds.homeProspectLame5TabDots;
      TabLayout homeProspectLame5TabDots = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame5TabDots == null) {
        break missingId;
      }

      id = LayoutResourceIds.homeProspectLame5ViewPager;
      ViewPager homeProspectLame5ViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame5ViewPager == null) {
        break missingId;
      }

      id = LayoutResourceIds.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = LayoutResourceIds.sportProspectLame1Down;
      AppCompatImageView sportProspectLame1Down = ViewBindings.findChildViewById(rootView, id);
      if (sportProspectLame1Down == null) {
        break missingId;
      }

      // Arguments must match the constructor order: guideline, declared third among the fields, is
      // passed eighth.
      return new HomeProspectLame5Binding((ConstraintLayout) rootView, homeProspectLame5AlreadySubscribed,
          homeProspectLame5Background, homeProspectLame5RmcSportLogo, homeProspectLame5SlideLeft,
          homeProspectLame5SlideRight, homeProspectLame5TabDots, homeProspectLame5ViewPager,
          horizontalGuideline, sportProspectLame1Down);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
