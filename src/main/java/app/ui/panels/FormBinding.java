/*
 * Binds a form whose views fall into two groups. Required views are resolved with a null check
 * that aborts to the exception below. Optional views (ids I1, K1, P1, U1 and V1) are stored as
 * found, even when null. bind walks the ids in a fixed order; the first required one that is
 * missing is named in a NullPointerException. The root view is stored twice, once as the value
 * returned by getRoot and once as container, so both point to one object.
 */
package app.ui.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.ResourceIds;

public final class FormBinding implements ViewBinding {
	@NonNull private final ConstraintLayout root;

	@Nullable public final LinearLayout optionalLayout;

	@NonNull public final View divider;

	@Nullable public final View secondDivider;

	@NonNull public final EditText input;

	/**
	 * Refers to the same instance as root; the constructor receives rootView for both parameters.
	 */
	@NonNull public final ConstraintLayout container;

	@NonNull public final LinearLayout buttonRow;

	@NonNull public final MaterialButton submitButton;

	@Nullable public final View optionalDivider;

	@NonNull public final TextView label;

	@NonNull public final TextView helperText;

	@NonNull public final TextView caption;

	@NonNull public final TextView hint;

	@NonNull public final TextView errorText;

	@Nullable public final TextView optionalHint;

	@Nullable public final ScrollView scrollView;

	/**
	 * The parameter order differs from the field declaration order, so any new call must follow
	 * this list. For example, container comes after scrollView, not after input.
	 */
	private FormBinding(@NonNull ConstraintLayout root, @Nullable LinearLayout optionalLayout,
			@NonNull View divider, @Nullable View secondDivider, @NonNull EditText input,
			@NonNull TextView label, @NonNull TextView helperText, @NonNull TextView caption,
			@NonNull TextView hint, @NonNull TextView errorText, @Nullable TextView optionalHint,
			@Nullable View optionalDivider, @Nullable ScrollView scrollView,
			@NonNull ConstraintLayout container, @NonNull LinearLayout buttonRow,
			@NonNull MaterialButton submitButton) {
		this.root = root;
		this.optionalLayout = optionalLayout;
		this.divider = divider;
		this.secondDivider = secondDivider;
		this.input = input;
		this.label = label;
		this.helperText = helperText;
		this.caption = caption;
		this.hint = hint;
		this.errorText = errorText;
		this.optionalHint = optionalHint;
		this.optionalDivider = optionalDivider;
		this.scrollView = scrollView;
		this.container = container;
		this.buttonRow = buttonRow;
		this.submitButton = submitButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static FormBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates ResourceIds.DrawableIds2.I; parent must be non-null when attachToParent is
		// true.
		View root = inflater.inflate(ResourceIds.DrawableIds2.I, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FormBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Optional lookups do not assign id. A missing optional view therefore never reaches
			// the throw, and id keeps naming the last required view checked.
			@Nullable LinearLayout optionalLayout = ViewBindings.findChildViewById(rootView, ResourceIds.ResourceGroupOne.I1);

			id = ResourceIds.ResourceGroupOne.J1;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			// K1 is optional, so a null result is kept and passed through as secondDivider.
			@Nullable View secondDivider = ViewBindings.findChildViewById(rootView, ResourceIds.ResourceGroupOne.K1);

			id = ResourceIds.ResourceGroupOne.L1;
			EditText input = ViewBindings.findChildViewById(rootView, id);
			if (input == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.M1;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.N1;
			TextView helperText = ViewBindings.findChildViewById(rootView, id);
			if (helperText == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.O1;
			TextView caption = ViewBindings.findChildViewById(rootView, id);
			if (caption == null) {
				break missingId;
			}

			// P1 is optional and is checked between caption and hint, but its absence does not
			// change which required id gets reported.
			@Nullable TextView optionalHint = ViewBindings.findChildViewById(rootView, ResourceIds.ResourceGroupOne.P1);

			id = ResourceIds.ResourceGroupOne.Q1;
			TextView hint = ViewBindings.findChildViewById(rootView, id);
			if (hint == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.R1;
			LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
			if (buttonRow == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.S1;
			MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
			if (submitButton == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.T1;
			TextView errorText = ViewBindings.findChildViewById(rootView, id);
			if (errorText == null) {
				break missingId;
			}

			@Nullable View optionalDivider = ViewBindings.findChildViewById(rootView, ResourceIds.ResourceGroupOne.U1);

			// After this lookup every view has been resolved; only the root cast below can still
			// fail, and it throws ClassCastException if the root is not a ConstraintLayout.
			@Nullable ScrollView scrollView = ViewBindings.findChildViewById(rootView, ResourceIds.ResourceGroupOne.V1);

			// The root view itself is also exposed as the container.
			ConstraintLayout container = (ConstraintLayout) rootView;

			// The first argument fills the private root field and the fourteenth fills container;
			// both receive the same cast rootView.
			return new FormBinding(container, optionalLayout, divider, secondDivider, input, label, helperText, caption, hint, errorText, optionalHint, optionalDivider, scrollView, container, buttonRow, submitButton);
		}
		// Only required ids get here. For example, when errorText is absent, id is T1, and T1's
		// resource name ends the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
