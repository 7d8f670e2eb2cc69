/*
 * Binds the nine views of the third prospect banner layout, whose root is a ConstraintLayout. The
 * inflate overloads build the layout detached from any parent, optionally add it to one, and then
 * pass the new root to bind. bind looks up each child by id in a fixed order. Only when all are
 * present does it cast the root to ConstraintLayout and store everything in final fields. The
 * first missing child ends the search with an exception naming its id.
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

public final class ProspectLame3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatButton alreadySubscribedButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView rmcSportLogo;

  @NonNull
  public final ImageView screensImage;

  @NonNull
  public final AppCompatButton subscribeButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView downArrow;

  /**
   * Private, so instances come only from bind; the already-subscribed button arrives under its
   * resource-style parameter name and is stored as alreadySubscribedButton.
   */
  private ProspectLame3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull AppCompatButton homeProspectLame3AlreadySubscribed,
      @NonNull ImageView backgroundImage, @NonNull TextView descriptionText,
      @NonNull AppCompatImageView rmcSportLogo, @NonNull ImageView screensImage,
      @NonNull AppCompatButton subscribeButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView downArrow) {
    this.root = rootView;
    this.bottomGuideline = bottomGuideline;
    this.alreadySubscribedButton = homeProspectLame3AlreadySubscribed;
    this.backgroundImage = backgroundImage;
    this.descriptionText = descriptionText;
    this.rmcSportLogo = rmcSportLogo;
    this.screensImage = screensImage;
    this.subscribeButton = subscribeButton;
    this.titleText = titleText;
    this.downArrow = downArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProspectLame3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone hierarchy: a null parent with attachToParent false, so nothing is
    // added anywhere and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProspectLame3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent, when given, only to build
    // layout params; attaching is done by hand below so that the value returned is the layout's
    // own root rather than parent.
    View root = inflater.inflate(ResourceIds.Layouts.prospectLame3, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws.
      parent.addView(root);
    }
    // bind runs after any addView, so the binding is built around a view that is already attached
    // when the caller asked for that.
    return bind(root);
  }

  @NonNull
  public static ProspectLame3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that on a break it names the view that was not found; with
    // several views missing, only the first in this order is reported.
    missingId: {
      id = ResourceIds.LayoutResourceIds.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame3AlreadySubscribed;
      AppCompatButton homeProspectLame3AlreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (homeProspectLame3AlreadySubscribed == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame3Background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame3Description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame3RmcSportLogo;
      AppCompatImageView rmcSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (rmcSportLogo == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame3Screens;
      ImageView screensImage = ViewBindings.findChildViewById(rootView, id);
      if (screensImage == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame3Subscribe;
      AppCompatButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.homeProspectLame3Title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.sportProspectLame3Down;
      AppCompatImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding another view type that
      // holds these ids fails here with a ClassCastException rather than a missing-view error.
      return new ProspectLame3Binding((ConstraintLayout) rootView, bottomGuideline,
          homeProspectLame3AlreadySubscribed, backgroundImage, descriptionText, rmcSportLogo,
          screensImage, subscribeButton, titleText, downArrow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
