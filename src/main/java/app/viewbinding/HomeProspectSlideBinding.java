/*
 * Binds a ConstraintLayout root holding a TextView, an ImageView, an AppCompatButton, an
 * AppCompatTextView and one Guideline, all required. inflate loads the layout without attaching,
 * optionally adds it to a parent and delegates to bind. bind resolves the five children in a fixed
 * order and throws for the first one that is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeProspectSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeProspectSlideDescription;

  @NonNull
  public final ImageView homeProspectSlideScreens;

  /**
   * findChildViewById's result is assigned straight to this exact type, so a view under this id
   * that is not an AppCompatButton fails with ClassCastException during bind; the same holds for
   * the AppCompatTextView title.
   */
  @NonNull
  public final AppCompatButton homeProspectSlideSubscribe;

  @NonNull
  public final AppCompatTextView homeProspectSlideTitle;

  @NonNull
  public final Guideline verticalGuideline;

  private HomeProspectSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeProspectSlideDescription, @NonNull ImageView homeProspectSlideScreens,
      @NonNull AppCompatButton homeProspectSlideSubscribe,
      @NonNull AppCompatTextView homeProspectSlideTitle, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.homeProspectSlideDescription = homeProspectSlideDescription;
    this.homeProspectSlideScreens = homeProspectSlideScreens;
    this.homeProspectSlideSubscribe = homeProspectSlideSubscribe;
    this.homeProspectSlideTitle = homeProspectSlideTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProspectSlideBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the code after it can still read the id of
    // the lookup that failed.
    int id;
    missingId: {
      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_slide_description;
      TextView homeProspectSlideDescription = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectSlideDescription == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_slide_screens;
      ImageView homeProspectSlideScreens = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectSlideScreens == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_slide_subscribe;
      AppCompatButton homeProspectSlideSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectSlideSubscribe == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.home_prospect_slide_title;
      AppCompatTextView homeProspectSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectSlideTitle == null) {
        break missingId;
      }

      // The Guideline is checked last, only after the four content views are found, so an error
      // naming it implies all the others were present.
      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, or bind throws
      // ClassCastException after all lookups passed.
      return new HomeProspectSlideBinding((ConstraintLayout) rootView, homeProspectSlideDescription,
          homeProspectSlideScreens, homeProspectSlideSubscribe, homeProspectSlideTitle,
          verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeProspectSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProspectSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent, which
    // is what bind must receive; attaching happens separately below.
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.ResourceIds.Layouts.home_prospect_slide, parent, false);
    // Adding by hand needs a non-null parent; calling with attachToParent true and a null parent
    // calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
