/*
 * Binds a layout rooted at a FrameLayout that holds twenty-one required child views. They are four
 * MaterialButtons, an ImageButton, a CardView, a LinearLayout, a ScrollView, three
 * ConstraintLayouts, nine TextViews and one field typed as plain View. bind resolves them one by
 * one by id, in the order the fields are declared, and throws a NullPointerException naming the
 * first id it cannot find. Both inflate overloads create the layout unattached, add it to the
 * parent if asked, and then bind it, so getRoot always returns the inflated FrameLayout.
 */
package consent.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources7.ResourceIds;

public final class PrivacyItemlistBinding implements ViewBinding {
  /**
   * The root that bind was given, kept separately from the twenty-one child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id is accepted. This lookup fails only
   * when the id is absent.
   */
  @NonNull
  public final View headerDivider;

  /**
   * One of four MaterialButton fields. Each must really be a MaterialButton, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnValid;

  /**
   * An ImageButton, unlike layoutRestartViewBtnClose, which is a MaterialButton. The two are found
   * by different ids and cannot be swapped without changing their types.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton consentsAcceptAll;

  /**
   * Typed as the androidx CardView, so the view with this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final CardView consentsAcceptWrapper;

  @NonNull
  public final MaterialButton consentsDenyAll;

  @NonNull
  public final LinearLayout consentsWrapper;

  /**
   * A ScrollView child of the root. Its contents are not bound here unless they appear under one
   * of the other ids.
   */
  @NonNull
  public final ScrollView dataView;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView footer;

  /**
   * One of three ConstraintLayout fields, each found by its own id; none of them is the root.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerMain;

  @NonNull
  public final TextView headerSub;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ConstraintLayout layoutConsents;

  /**
   * The close button and text that follow are looked up from the root like every other view. They
   * are found anywhere below it, whether or not they sit inside this layout.
   */
  @NonNull
  public final ConstraintLayout layoutRestartView;

  @NonNull
  public final MaterialButton layoutRestartViewBtnClose;

  @NonNull
  public final TextView layoutRestartViewText;

  @NonNull
  public final TextView validationError;

  @NonNull
  public final TextView linkPolicy;

  @NonNull
  public final TextView linkVendors;

  /**
   * Takes the views in the same order bind resolves them. Nine arguments are TextViews and four
   * are MaterialButtons, so swapping two of the same type still compiles but binds the wrong view
   * to a field.
   */
  private PrivacyItemlistBinding(@NonNull FrameLayout rootView,
      @NonNull View privacyHeaderDivider, @NonNull MaterialButton privacyItemlistBtnValid,
      @NonNull ImageButton privacyItemlistClose,
      @NonNull MaterialButton privacyItemlistConsentsAcceptAll,
      @NonNull CardView privacyItemlistConsentsAcceptWrapper,
      @NonNull MaterialButton privacyItemlistConsentsDenyAll,
      @NonNull LinearLayout privacyItemlistConsentsWrapper,
      @NonNull ScrollView privacyItemlistDataView, @NonNull TextView privacyItemlistError,
      @NonNull TextView privacyItemlistFooter, @NonNull ConstraintLayout privacyItemlistHeader,
      @NonNull TextView privacyItemlistHeaderMain, @NonNull TextView privacyItemlistHeaderSub,
      @NonNull TextView privacyItemlistIntro,
      @NonNull ConstraintLayout privacyItemlistLayoutConsents,
      @NonNull ConstraintLayout privacyItemlistLayoutRestartView,
      @NonNull MaterialButton privacyItemlistLayoutRestartViewBtnClose,
      @NonNull TextView privacyItemlistLayoutRestartViewText,
      @NonNull TextView privacyItemlistValidationError, @NonNull TextView privacyLinkPolicy,
      @NonNull TextView privacyLinkVendors) {
    this.rootView = rootView;
    this.headerDivider = privacyHeaderDivider;
    this.btnValid = privacyItemlistBtnValid;
    this.btnClose = privacyItemlistClose;
    this.consentsAcceptAll = privacyItemlistConsentsAcceptAll;
    this.consentsAcceptWrapper = privacyItemlistConsentsAcceptWrapper;
    this.consentsDenyAll = privacyItemlistConsentsDenyAll;
    this.consentsWrapper = privacyItemlistConsentsWrapper;
    this.dataView = privacyItemlistDataView;
    this.error = privacyItemlistError;
    this.footer = privacyItemlistFooter;
    this.header = privacyItemlistHeader;
    this.headerMain = privacyItemlistHeaderMain;
    this.headerSub = privacyItemlistHeaderSub;
    this.intro = privacyItemlistIntro;
    this.layoutConsents = privacyItemlistLayoutConsents;
    this.layoutRestartView = privacyItemlistLayoutRestartView;
    this.layoutRestartViewBtnClose = privacyItemlistLayoutRestartViewBtnClose;
    this.layoutRestartViewText = privacyItemlistLayoutRestartViewText;
    this.validationError = privacyItemlistValidationError;
    this.linkPolicy = privacyLinkPolicy;
    this.linkVendors = privacyLinkVendors;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, not any of the ConstraintLayout or ScrollView children.
    return rootView;
  }

  @NonNull
  public static PrivacyItemlistBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    missingId: {
      // The first lookup. Each step below sets id before searching, so when a search fails, id
      // still holds the id that failed.
      id = ResourceIds.PrimaryIds.privacyHeaderDivider;
      View privacyHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (privacyHeaderDivider == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistBtnValid;
      // A view found under this id but of another class throws ClassCastException here, since the
      // generic lookup casts to the assigned type.
      MaterialButton privacyItemlistBtnValid = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistBtnValid == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistClose;
      ImageButton privacyItemlistClose = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistClose == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistConsentsAcceptAll;
      // The same id-then-search pattern repeats for all twenty-one views. Adding a view means
      // adding a step here, a field and a constructor argument.
      MaterialButton privacyItemlistConsentsAcceptAll = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistConsentsAcceptAll == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistConsentsAcceptWrapper;
      CardView privacyItemlistConsentsAcceptWrapper = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistConsentsAcceptWrapper == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistConsentsDenyAll;
      MaterialButton privacyItemlistConsentsDenyAll = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistConsentsDenyAll == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistConsentsWrapper;
      LinearLayout privacyItemlistConsentsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistConsentsWrapper == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistDataView;
      ScrollView privacyItemlistDataView = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistDataView == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistError;
      TextView privacyItemlistError = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistError == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistFooter;
      TextView privacyItemlistFooter = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistFooter == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistHeader;
      ConstraintLayout privacyItemlistHeader = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistHeader == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistHeaderMain;
      TextView privacyItemlistHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistHeaderMain == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistHeaderSub;
      TextView privacyItemlistHeaderSub = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistHeaderSub == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistIntro;
      TextView privacyItemlistIntro = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistIntro == null) {
        break missingId;
      }

      // A second ConstraintLayout under its own id. A view with this id that is not a
      // ConstraintLayout fails at this assignment.
      id = ResourceIds.PrimaryIds.privacyItemlistLayoutConsents;
      ConstraintLayout privacyItemlistLayoutConsents = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistLayoutConsents == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistLayoutRestartView;
      ConstraintLayout privacyItemlistLayoutRestartView = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistLayoutRestartView == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistLayoutRestartViewBtnClose;
      MaterialButton privacyItemlistLayoutRestartViewBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistLayoutRestartViewBtnClose == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistLayoutRestartViewText;
      TextView privacyItemlistLayoutRestartViewText = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistLayoutRestartViewText == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyItemlistValidationError;
      TextView privacyItemlistValidationError = ViewBindings.findChildViewById(rootView, id);
      if (privacyItemlistValidationError == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyLinkPolicy;
      TextView privacyLinkPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinkPolicy == null) {
        break missingId;
      }

      id = ResourceIds.PrimaryIds.privacyLinkVendors;
      // The last lookup. Reaching the return below means all twenty-one views were found with the
      // expected types.
      TextView privacyLinkVendors = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinkVendors == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every lookup. A root of another class with all
      // children present fails here with ClassCastException, not with the missing-view message.
      return new PrivacyItemlistBinding((FrameLayout) rootView, privacyHeaderDivider,
          privacyItemlistBtnValid, privacyItemlistClose, privacyItemlistConsentsAcceptAll,
          privacyItemlistConsentsAcceptWrapper, privacyItemlistConsentsDenyAll,
          privacyItemlistConsentsWrapper, privacyItemlistDataView, privacyItemlistError,
          privacyItemlistFooter, privacyItemlistHeader, privacyItemlistHeaderMain,
          privacyItemlistHeaderSub, privacyItemlistIntro, privacyItemlistLayoutConsents,
          privacyItemlistLayoutRestartView, privacyItemlistLayoutRestartViewBtnClose,
          privacyItemlistLayoutRestartViewText, privacyItemlistValidationError, privacyLinkPolicy,
          privacyLinkVendors);
    }
    // For example, if the divider and the valid button exist but the ImageButton's id does not,
    // the third lookup breaks out. The message then names only that id, even if later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivacyItemlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyItemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns this layout's own root. With attach set to true it
    // would return parent, and bind would then cast the wrong view.
    View root = inflater.inflate(ResourceIds.Layouts.privacyItemlist, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. The view is added before
      // binding, so it remains in parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
