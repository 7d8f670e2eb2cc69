/*
 * Binds a guidance screen: a FrameLayout root holding description, footer, subtitle and title text
 * views, an icon and a custom relative layout. Child ids come from AndroidTvResources.Layout and
 * the inflated resource from AndroidTvResources.GeneralResourceIds.D, not from ResourceIds as in
 * the panels package. bind looks views up in a fixed order and throws naming the first missing id.
 * It then passes the views to the constructor in a different order.
 */
package app.ui.guidance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrera.android.services.account.ui.androidtv.AndroidTvResources;
import com.dalrera.android.services.account.ui.androidtv.utils.MagicNumberGuidanceStylingRelativeLayout;

public final class GuidanceViewBinding implements ViewBinding {
	@NonNull private final FrameLayout root;

	@NonNull public final TextView description;

	@NonNull public final ImageView icon;

	/**
	 * The field is typed to a specific RelativeLayout subclass, so the lookup under W3 throws
	 * ClassCastException if the layout places a plain view there.
	 */
	@NonNull public final MagicNumberGuidanceStylingRelativeLayout guidanceLayout;

	@NonNull public final TextView footer;

	@NonNull public final TextView subtitle;

	@NonNull public final TextView title;

	private GuidanceViewBinding(@NonNull FrameLayout root, @NonNull TextView description,
			@NonNull ImageView icon, @NonNull MagicNumberGuidanceStylingRelativeLayout guidanceLayout,
			@NonNull TextView footer, @NonNull TextView subtitle, @NonNull TextView title) {
		this.root = root;
		this.description = description;
		this.icon = icon;
		this.guidanceLayout = guidanceLayout;
		this.footer = footer;
		this.subtitle = subtitle;
		this.title = title;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static GuidanceViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GuidanceViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent must be non-null when attachToParent is true, because the view is added to it
		// explicitly after an unattached inflate.
		View root = inflater.inflate(AndroidTvResources.GeneralResourceIds.D, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GuidanceViewBinding bind(@NonNull View rootView) {
		// Lookups run V3, W3, X3, Y3, Z3, a4. If both footer (X3) and icon (Y3) are missing, X3 is
		// reported, because it is checked first.
		int id;
		missingId: {
			id = AndroidTvResources.Layout.V3;
			TextView description = ViewBindings.findChildViewById(rootView, id);
			if (description == null) {
				break missingId;
			}

			id = AndroidTvResources.Layout.W3;
			MagicNumberGuidanceStylingRelativeLayout guidanceLayout = ViewBindings.findChildViewById(rootView, id);
			if (guidanceLayout == null) {
				break missingId;
			}

			id = AndroidTvResources.Layout.X3;
			TextView footer = ViewBindings.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			id = AndroidTvResources.Layout.Y3;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = AndroidTvResources.Layout.Z3;
			TextView subtitle = ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			id = AndroidTvResources.Layout.a4;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// The lookup order puts guidanceLayout before icon, but the constructor takes icon
			// first, so the arguments are reordered here to match its parameter list.
			return new GuidanceViewBinding((FrameLayout) rootView, description, icon, guidanceLayout, footer, subtitle, title);
		}
		// id still holds the id of the lookup that returned null, so the message names the first
		// missing view in lookup order.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
