/*
 * Holds typed references to a panel's list, two buttons and two text views. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each child by id and returns
 * a binding that holds them all, or throws an exception naming the first id it could not find. All
 * fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from.
 */
package app.ui.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class ButtonPanelBinding implements ViewBinding {
	@NonNull private final ConstraintLayout root;

	@NonNull public final LinearLayout list;

	@NonNull public final Button negativeButton;

	@NonNull public final Button positiveButton;

	@NonNull public final TextView messageView;

	@NonNull public final TextView titleView;

	private ButtonPanelBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout list,
			@NonNull Button negativeButton, @NonNull Button positiveButton,
			@NonNull TextView messageView, @NonNull TextView titleView) {
		this.root = root;
		this.list = list;
		this.negativeButton = negativeButton;
		this.positiveButton = positiveButton;
		this.messageView = messageView;
		this.titleView = titleView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false and adds the view itself afterwards. parent
		// therefore only supplies layout parameters unless attachToParent is true, in which case
		// parent must be non-null.
		View root = inflater.inflate(ResourceIds.DrawableIds2.D, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ButtonPanelBinding bind(@NonNull View rootView) {
		// id always holds the id currently being looked up, so after any break it names the
		// missing view. Lookups run in the order list, negative, positive, message, title, and
		// only the first missing one is reported.
		int id;
		missingId: {
			id = ResourceIds.ResourceGroupOne.v0;
			LinearLayout list = ViewBindings.findChildViewById(rootView, id);
			if (list == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.w0;
			// The generic lookup returns whatever type the variable declares, so a view of another
			// class under w0 throws ClassCastException here rather than reaching the null check.
			Button negativeButton = ViewBindings.findChildViewById(rootView, id);
			if (negativeButton == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.x0;
			Button positiveButton = ViewBindings.findChildViewById(rootView, id);
			if (positiveButton == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.y0;
			TextView messageView = ViewBindings.findChildViewById(rootView, id);
			if (messageView == null) {
				break missingId;
			}

			id = ResourceIds.ResourceGroupOne.z0;
			TextView titleView = ViewBindings.findChildViewById(rootView, id);
			if (titleView == null) {
				break missingId;
			}

			// The cast requires the root passed to bind to be a ConstraintLayout; any other root
			// type throws ClassCastException.
			return new ButtonPanelBinding((ConstraintLayout) rootView, list, negativeButton, positiveButton, messageView, titleView);
		}
        // getResourceName turns the numeric id into its resource name for the message; for
        // example, a missing title view makes the message end with the name of z0.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
