/*
 * Binds the fourteen views of the fourth prospect banner layout, a ConstraintLayout whose children
 * include price text split into separate euro and centime views. Creation follows one path:
 * inflate builds the layout without attaching it, adds it to the parent only on request, then
 * passes the root to bind. bind checks each id in turn and keeps the current id so that a missing
 * view can be reported by name. It builds the binding only when every lookup succeeds.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.ResourceIds;

public final class ProspectLame4Binding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so that getRoot can return the concrete type without a cast at call
   * sites.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatButton alreadySubscribedButton;

  @NonNull
  public final TextView bindingLabel;

  @NonNull
  public final AppCompatTextView frequencyText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final AppCompatTextView priceCentimesText;

  @NonNull
  public final AppCompatTextView priceEuroText;

  @NonNull
  public final TextView recommendedRetailPriceText;

  @NonNull
  public final AppCompatImageView rmcSportLogo;

  @NonNull
  public final AppCompatButton subscribeButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView triangleSeparator;

  /**
   * Typed as plain View, so only generic view operations are available on it without a cast.
   */
  @NonNull
  public final View whiteBackground;

  /**
   * Parameters keep the resource-derived names while the fields use shorter ones; the mapping is
   * by position, so reordering the parameters here and the arguments in bind must be done
   * together.
   */
  private ProspectLame4Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull AppCompatButton homeProspectLame4AlreadySubscribed,
      @NonNull TextView homeProspectLame4BindingLabel,
      @NonNull AppCompatTextView homeProspectLame4Frequency, @NonNull TextView homeProspectLame4From,
      @NonNull AppCompatTextView homeProspectLame4PriceCentimes,
      @NonNull AppCompatTextView homeProspectLame4PriceEuro,
      @NonNull TextView homeProspectLame4RecommendedRetailPrice,
      @NonNull AppCompatImageView rmcSportLogo, @NonNull AppCompatButton subscribeButton,
      @NonNull AppCompatTextView titleText, @NonNull ImageView backgroundImage,
      @NonNull ImageView triangleSeparator, @NonNull View whiteBackground) {
    this.root = rootView;
    this.bottomGuideline = bottomGuideline;
    this.alreadySubscribedButton = homeProspectLame4AlreadySubscribed;
    this.bindingLabel = homeProspectLame4BindingLabel;
    this.frequencyText = homeProspectLame4Frequency;
    this.fromText = homeProspectLame4From;
    this.priceCentimesText = homeProspectLame4PriceCentimes;
    this.priceEuroText = homeProspectLame4PriceEuro;
    this.recommendedRetailPriceText = homeProspectLame4RecommendedRetailPrice;
    this.rmcSportLogo = rmcSportLogo;
    this.subscribeButton = subscribeButton;
    this.titleText = titleText;
    this.backgroundImage = backgroundImage;
    this.triangleSeparator = triangleSeparator;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProspectLame4Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and with no parent the
    // inflater generates no layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectLame4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater resolve the root's layout
    // attributes against parent while leaving the view detached.
    View root = inflater.inflate(ResourceIds.Layouts.prospectLame4, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument overload never reaches this line because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectLame4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The fourteen lookups run in the order the fields are declared; the first null result breaks
    // out with id still set to that lookup's id, so the later lookups never run.
    missingId: {
      id = ResourceIds.LayoutResourceIds.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4AlreadySubscribed;
      AppCompatButton homeProspectLame4AlreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame4AlreadySubscribed == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4BindingLabel;
      TextView homeProspectLame4BindingLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame4BindingLabel == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4Frequency;
      AppCompatTextView homeProspectLame4Frequency = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame4Frequency == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4From;
      TextView homeProspectLame4From = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame4From == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4PriceCentimes;
      AppCompatTextView homeProspectLame4PriceCentimes = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame4PriceCentimes == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4PriceEuro;
      AppCompatTextView homeProspectLame4PriceEuro = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame4PriceEuro == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4RecommendedRetailPrice;
      TextView homeProspectLame4RecommendedRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame4RecommendedRetailPrice == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4RmcSportLogo;
      AppCompatImageView rmcSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (rmcSportLogo == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4Subscribe;
      AppCompatButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame4Title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.prospectLame4Background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.prospectLame4TriangleSeparator;
      ImageView triangleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (triangleSeparator == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.prospectLame4WhiteBackground;
      // Looked up as a plain View, so a view of any type under this id passes the check.
      View whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all children are found, so a missing child
      // is reported before a wrong root type is noticed.
      return new ProspectLame4Binding((ConstraintLayout) rootView, bottomGuideline,
          homeProspectLame4AlreadySubscribed, homeProspectLame4BindingLabel,
          homeProspectLame4Frequency, homeProspectLame4From, homeProspectLame4PriceCentimes,
          homeProspectLame4PriceEuro, homeProspectLame4RecommendedRetailPrice, rmcSportLogo,
          subscribeButton, titleText, backgroundImage, triangleSeparator, whiteBackground);
    }
    // Example: if the triangle separator is missing, the first twelve lookups succeed, the
    // thirteenth returns null, and the message ends with the full resource name of
    // prospectLame4TriangleSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
