/*
 * Wraps a root LinearLayout that has no bound children. bind only rejects a null root and casts
 * it, so getRoot is the only accessor the binding provides.
 */
package app.ui.guidance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrera.android.services.account.ui.androidtv.AndroidTvResources;

public final class LinearContentBinding implements ViewBinding {
	@NonNull private final LinearLayout rootView;

	private LinearContentBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LinearContentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LinearContentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates AndroidTvResources.GeneralResourceIds.E; attachToParent with a null parent
		// fails in addView.
		View root = inflater.inflate(AndroidTvResources.GeneralResourceIds.E, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LinearContentBinding bind(@NonNull View rootView) {
		// No child lookups exist that could fail first. Without this check, a null rootView would
		// pass the cast and the binding would hold null.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root of any class other than LinearLayout throws ClassCastException here.
		return new LinearContentBinding((LinearLayout) rootView);
	}
}
