/*
 * Binds a layout whose only bound view is its ConstraintLayout root. inflate loads the
 * root_constraint layout and passes it to bind, which checks for null and wraps the root without
 * any child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources9.ResourceIds;

/**
 * A view binding for a `ConstraintLayout` resource.
 */
public final class RootConstraintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RootConstraintBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RootConstraintBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootConstraintBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup parent,
                                                final boolean attachToParent) {
        // Inflated unattached so the layout root itself is returned; the parent, when present,
        // only supplies layout params.
        final View view = inflater.inflate(ResourceIds.ResourceIdsA.root_constraint, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RootConstraintBinding bind(@NonNull final View rootView) {
        // Fails fast on null, since casting null would succeed and leave a null root in the
        // binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new RootConstraintBinding((ConstraintLayout) rootView);
    }
}
