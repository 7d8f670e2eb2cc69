/*
 * Binds the views of a layout rooted at a LinearLayout: two MaterialButtons, a ConstraintLayout,
 * an ImageView and seven TextViews. bind looks up these eleven children by id in the order the
 * fields are declared. It stops at the first one not found and throws a NullPointerException
 * naming it. The root is cast only when the binding is built, after every lookup has succeeded.
 * inflate creates the layout unattached, adds it to the parent if asked, and then binds it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources7.ResourceIds;

public final class PrivacyDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnConsentDetails;

  /**
   * A ConstraintLayout child of the root, not the root itself; getRoot returns the LinearLayout.
   */
  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView linkDenyAll;

  @NonNull
  public final TextView linkPolicyAndVendors;

  @NonNull
  public final TextView pseudo;

  @NonNull
  public final TextView title;

  /**
   * Stores the references that bind resolved, one argument per field in declaration order, with no
   * checks of its own.
   */
  private PrivacyDataBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton privacyBtnAccept, @NonNull MaterialButton privacyBtnConsentDetails,
      @NonNull ConstraintLayout privacyDataLayout, @NonNull TextView privacyError,
      @NonNull TextView privacyHeadline, @NonNull ImageView privacyImageView,
      @NonNull TextView privacyIntro, @NonNull TextView privacyLinkDenyAll,
      @NonNull TextView privacyLinkPolicyAndVendors, @NonNull TextView privacyPseudo,
      @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.btnAccept = privacyBtnAccept;
    this.btnConsentDetails = privacyBtnConsentDetails;
    this.dataLayout = privacyDataLayout;
    this.error = privacyError;
    this.headline = privacyHeadline;
    this.imageView = privacyImageView;
    this.intro = privacyIntro;
    this.linkDenyAll = privacyLinkDenyAll;
    this.linkPolicyAndVendors = privacyLinkPolicyAndVendors;
    this.pseudo = privacyPseudo;
    this.title = privacyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind was given, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static PrivacyDataBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run from btnAccept through title. Changing this order changes which id is reported
      // when a layout lacks several views.
      id = ResourceIds.PrimaryIds.privacyBtnAccept;
      // The view found here must be a MaterialButton; a plain Button with this id fails at this
      // assignment with ClassCastException.
      MaterialButton privacyBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtnAccept == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyBtnConsentDetails;
      MaterialButton privacyBtnConsentDetails = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtnConsentDetails == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyDataLayout;
      // The generic lookup also types this result as a ConstraintLayout, so a layout of another
      // class under this id fails at the assignment.
      ConstraintLayout privacyDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyDataLayout == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyError;
      TextView privacyError = ViewBindings.findChildViewById(rootView, id);
      if (privacyError == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyHeadline;
      TextView privacyHeadline = ViewBindings.findChildViewById(rootView, id);
      if (privacyHeadline == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyImageView;
      ImageView privacyImageView = ViewBindings.findChildViewById(rootView, id);
      if (privacyImageView == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyIntro;
      TextView privacyIntro = ViewBindings.findChildViewById(rootView, id);
      if (privacyIntro == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyLinkDenyAll;
      TextView privacyLinkDenyAll = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinkDenyAll == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyLinkPolicyAndVendors;
      TextView privacyLinkPolicyAndVendors = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinkPolicyAndVendors == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyPseudo;
      TextView privacyPseudo = ViewBindings.findChildViewById(rootView, id);
      if (privacyPseudo == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyTitle;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last. A root of another type with all eleven children present
      // throws ClassCastException here, whereas one that also lacks a child throws the
      // missing-view NullPointerException first.
      return new PrivacyDataBinding((LinearLayout) rootView, privacyBtnAccept,
          privacyBtnConsentDetails, privacyDataLayout, privacyError, privacyHeadline,
          privacyImageView, privacyIntro, privacyLinkDenyAll, privacyLinkPolicyAndVendors,
          privacyPseudo, privacyTitle);
    }
    // For example, if only the intro view is absent, the six lookups before it succeed and this
    // message names the intro's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivacyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. Attaching is done separately below so that bind receives the
    // inflated root; an attached inflate would return the parent instead.
    View root = inflater.inflate(ResourceIds.Layouts.privacyData, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is added before bind, so
      // it stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
