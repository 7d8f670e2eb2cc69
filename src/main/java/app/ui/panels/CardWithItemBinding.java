/*
 * Binds a CardView and an included item view exactly as CardLayoutBinding does. It uses the same
 * ids, B0 and D0, and nests an ItemActionBinding the same way; the only difference is that inflate
 * uses ResourceIds.DrawableIds2.H instead of E. bind fails on the first missing outer view and
 * names its id. Inner lookups are delegated to ItemActionBinding.bind, which throws its own
 * exception for a missing inner view.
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

public final class CardWithItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ItemActionBinding included;

    private CardWithItemBinding(@NonNull FrameLayout root,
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
    public static CardWithItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardWithItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the view is added to it
        // explicitly after an unattached inflate.
        View root = inflater.inflate(ResourceIds.DrawableIds2.H, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardWithItemBinding bind(@NonNull View rootView) {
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

            // Any failure in the nested bind propagates out of this method unchanged, so a missing
            // A0 is reported by ItemActionBinding.bind, not by this class.
            ItemActionBinding included = ItemActionBinding.bind(includedView);

            // The cast requires the root to be a FrameLayout; a different root type throws
            // ClassCastException before the constructor runs.
            return new CardWithItemBinding((FrameLayout) rootView, card, included);
        }
        // id is B0 or D0 here, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
