/*
 * Binds the views of a list item whose top-level view is a ConstraintLayout. bind casts the root,
 * then looks up eight child views by id in a fixed order, and builds the binding only once all of
 * them are present. The first id not found is reported in a NullPointerException. Both inflate
 * overloads inflate the item layout unattached, add it to the parent if asked, and pass its root
 * to bind.
 */
package consent.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrera.android.services.privacy.ui.widget.ConsentChoiceSwitch;

import app.resources7.ResourceIds;

public final class PrivacyConsentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the root, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView aboutLabel;

  @NonNull
  public final TextView aboutLink;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ConsentChoiceSwitch consentSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier titleBarrier;

  /**
   * Takes every view that bind has already resolved and runs no checks of its own.
   */
  private PrivacyConsentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout privacyConsentItemView, @NonNull TextView privacyItemAboutLabel,
      @NonNull TextView privacyItemAboutLink, @NonNull ImageView privacyItemChevron,
      @NonNull TextView privacyItemDescription, @NonNull LinearLayout privacyItemDescriptionLayout,
      @NonNull ConsentChoiceSwitch privacyItemSwitch, @NonNull TextView privacyItemTitle,
      @NonNull Barrier privacyItemTitleBarrier) {
    this.rootView = rootView;
    this.itemView = privacyConsentItemView;
    this.aboutLabel = privacyItemAboutLabel;
    this.aboutLink = privacyItemAboutLink;
    this.chevron = privacyItemChevron;
    this.description = privacyItemDescription;
    this.descriptionLayout = privacyItemDescriptionLayout;
    this.consentSwitch = privacyItemSwitch;
    this.title = privacyItemTitle;
    this.titleBarrier = privacyItemTitleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyConsentItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout privacyConsentItemView = (ConstraintLayout) rootView;
      id = ResourceIds.PrimaryIds.privacyItemAboutLabel;
      // findChildViewById returns whatever type the call site expects, so a view that has this id
      // but is of another class fails here with ClassCastException.
      TextView privacyItemAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemAboutLabel == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemAboutLink;
      TextView privacyItemAboutLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemAboutLink == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemChevron;
      ImageView privacyItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemChevron == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemDescription;
      TextView privacyItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemDescription == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemDescriptionLayout;
      LinearLayout privacyItemDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemDescriptionLayout == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemSwitch;
      ConsentChoiceSwitch privacyItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemSwitch == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemTitle;
      TextView privacyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemTitle == null) {
        break missingId;
      }

      // Even as a ConstraintLayout helper, the Barrier must be present under this id, or binding
      // fails like any other missing view.
      id = ResourceIds.PrimaryIds.privacyItemTitleBarrier;
      Barrier privacyItemTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemTitleBarrier == null) {
        break missingId;
      }

      return new PrivacyConsentItemBinding((ConstraintLayout) rootView, privacyConsentItemView,
          privacyItemAboutLabel, privacyItemAboutLink, privacyItemChevron, privacyItemDescription,
          privacyItemDescriptionLayout, privacyItemSwitch, privacyItemTitle,
          privacyItemTitleBarrier);
    }
    // Names only the first view that could not be found. For example, if both the description and
    // the title are absent, only the description's id is reported, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivacyConsentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyConsentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent without adding the view yet. It also makes inflate return the item's own root rather
    // than parent.
    View root = inflater.inflate(ResourceIds.Layouts.privacyConsentItem, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException. The view is added before bind runs, so if a child is missing it
      // stays in parent while bind throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
