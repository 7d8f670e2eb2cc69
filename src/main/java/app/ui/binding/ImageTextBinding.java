package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources9.ResourceIds;

/**
 * Holds the root and the two required child views of the image/text layout; every field is
 * non-null once constructed.
 */
public final class ImageTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ImageTextBinding(@NonNull final ConstraintLayout rootView,
                             @NonNull final ImageView imageView,
                             @NonNull final TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout without a parent.
     *
     * @param inflater The inflater used to load the view.
     *
     * @return A new {@link ImageTextBinding} instance.
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout for the provided parent.
     *
     * @param inflater The inflater used to load the view.
     * @param parent The parent being inflated. Can be null.
     * @param attachToRoot Whether to attach the inflated view hierarchy to the parent.
     *
     * @return A new {@link ImageTextBinding} instance.
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup parent,
                                           boolean attachToRoot) {
        // attachToRoot is false here so the inflated root is returned; attaching happens
        // separately below.
        final View view = inflater.inflate(ResourceIds.ResourceIdsA.image_text, parent, false);
        // parent must be non-null whenever attachToRoot is true, because addView is called on it.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind the provided `root` to a new `ImageTextBinding` instance.
     *
     * @param root The root view of the hierarchy being bound. Never `null`.
     *
     * @return An instance of `ImageTextBinding`. Never `null`.
     */
    @NonNull
    public static ImageTextBinding bind(@NonNull final View root) {
        // id always holds the id of the view currently being looked up, so a failed lookup can
        // name exactly that view in the exception.
        int id = ResourceIds.IdsBlockOne.image_text_image;
        ImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            // Lookups run in order and stop at the first missing view, so only that one is
            // reported.
            id = ResourceIds.IdsBlockOne.image_text_text;
            TextView textView = ViewBindings.findChildViewById(root, id);
            if (textView != null) {
                return new ImageTextBinding((ConstraintLayout) root, imageView, textView);
            }
        }
        // Reached only when a required view is missing; the resource name in the message
        // identifies which one.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
