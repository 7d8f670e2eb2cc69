/*
 * Binds a card made of a CardView plus an included child that is itself bound by
 * ItemActionBinding. bind finds the card under B0, then the included view under D0, and hands that
 * view to ItemActionBinding.bind so that its six inner views are resolved as well. If either outer
 * view is missing, this class throws naming the id. If an inner view is missing,
 * ItemActionBinding.bind throws its own exception before any CardLayoutBinding exists.
 */
package app.ui.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

public final class CardLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ItemActionBinding included;

    private CardLayoutBinding(@NonNull FrameLayout root,
                             @NonNull CardView card,
                             @NonNull ItemActionBinding included) {
        this.root = root;
        this.card = card;
        this.included = included;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates ResourceIds.DrawableIds2.E. When attachToParent is true, parent must be
        // non-null for the addView call.
        View root = inflater.inflate(ResourceIds.DrawableIds2.E, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.ResourceGroupOne.B0;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ResourceIds.ResourceGroupOne.D0;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }

            // The nested bind treats includedView as its own root, so that view must be a
            // ConstraintLayout containing ids A0, C0, E0, F0, G0 and H0.
            ItemActionBinding included = ItemActionBinding.bind(includedView);

            // The cast requires the inflated or supplied root to be a FrameLayout.
            return new CardLayoutBinding((FrameLayout) rootView, card, included);
        }
        // Reached only for B0 or D0; missing views inside the included item fail earlier, in
        // ItemActionBinding.bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
