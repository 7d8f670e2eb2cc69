/*
 * Binds a FrameLayout that holds a background image, an icon and a label. The inflate overloads
 * load the frame layout and pass its root to bind, and bind also works on a view inflated
 * elsewhere. bind looks the three children up in order and returns a binding that holds them with
 * the root. If any child is absent, it throws NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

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

import app.resources9.ResourceIds;

public final class FrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    private FrameBinding(@NonNull final FrameLayout rootView, @NonNull final ImageView backgroundImage, @NonNull final ImageView icon, @NonNull final TextView label) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FrameBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup,
            final boolean isAddToParent
    ) {
        // Inflates unattached so the returned view is the layout root, not the parent. The parent,
        // if given, only supplies layout params, and attaching is done by hand below.
        final View root = layoutInflater.inflate(ResourceIds.ResourceIdsA.frame, viewGroup, false);
        if (isAddToParent) {
            // Requires a non-null viewGroup whenever isAddToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBinding bind(@NonNull final View view) {
        // id is updated before each lookup so that, when a lookup fails, it still names the
        // missing view for the message below.
        int id = ResourceIds.IdsBlockOne.frame_background_image;
        final ImageView backgroundImage = ViewBindings.findChildViewById(view, id);
        if (backgroundImage != null) {
            id = ResourceIds.IdsBlockOne.frame_icon;
            final ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = ResourceIds.IdsBlockOne.frame_label;
                final TextView label = ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    // bind assumes the root is a FrameLayout; any other root type throws
                    // ClassCastException here.
                    return new FrameBinding((FrameLayout) view, backgroundImage, icon, label);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }
}
