/*
 * Binds an item row made of a primary MaterialButton, a close ImageButton, three text views and an
 * image. It can be used on its own through inflate. CardLayoutBinding and CardWithItemBinding also
 * call bind directly on their included child view, so one bind path serves both uses. bind checks
 * ids in the order A0, C0, E0, F0, G0, H0, stops at the first one missing and throws with that
 * id's resource name. On success, all six children and the root are held in final fields set once
 * by the private constructor.
 */
package app.ui.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.ResourceIds;

public final class ItemActionBinding implements ViewBinding {
    /**
     * Holds the view that was passed to bind. When the item is nested in a card binding, this is
     * the included child view found under D0, not the card's own root.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView thumbnail;

    private ItemActionBinding(@NonNull ConstraintLayout root,
                             @NonNull MaterialButton primaryButton,
                             @NonNull ImageButton closeButton,
                             @NonNull TextView titleText,
                             @NonNull TextView subtitleText,
                             @NonNull TextView durationText,
                             @NonNull ImageView thumbnail) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates ResourceIds.DrawableIds2.F unattached and then adds it to parent when asked, so
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(ResourceIds.DrawableIds2.F, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that the exception below can report exactly which
        // required view was missing.
        int id;
        missingId: {
            id = ResourceIds.ResourceGroupOne.A0;
            // The lookup is generic, so a view of another class under A0 throws ClassCastException
            // at this assignment instead of reaching the null check.
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.ResourceGroupOne.C0;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.ResourceGroupOne.E0;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.ResourceGroupOne.F0;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // G0 is checked after the title and subtitle, so if both F0 and G0 are missing, F0 is
            // the one reported.
            id = ResourceIds.ResourceGroupOne.G0;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = ResourceIds.ResourceGroupOne.H0;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, which also applies to the
            // included views that the card bindings pass in.
            return new ItemActionBinding((ConstraintLayout) rootView, primaryButton, closeButton,
                                        titleText, subtitleText, durationText, thumbnail);
        }
        // When nested, this exception propagates out of the card binding's bind, and the card
        // binding is never created.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
