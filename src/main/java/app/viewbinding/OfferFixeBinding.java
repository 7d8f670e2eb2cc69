/*
 * Binds the offer_fixe layout: a ConstraintLayout root with a title text and a cancel button. Both
 * inflate overloads end in bind, which looks up the button and then the title by id. The instance
 * is built only when both exist; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class OfferFixeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as a framework Button, so bind's lookup expects a Button at this id.
     */
    @NonNull
    public final Button offerFixeCancelButton;

    @NonNull
    public final TextView offerFixeTitleTv;

    private OfferFixeBinding(@NonNull ConstraintLayout rootView,
                             @NonNull Button offerFixeCancelButton,
                             @NonNull TextView offerFixeTitleTv) {
        this.root = rootView;
        this.offerFixeCancelButton = offerFixeCancelButton;
        this.offerFixeTitleTv = offerFixeTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OfferFixeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferFixeBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit the parent and bind still
        // receives the layout root.
        View root = inflater.inflate(R.layout.offer_fixe, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferFixeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The button is checked before the title, so if both are missing the message names
        // offerFixeCancelButton only.
        missingId:
        {
            id = R.id.offerFixeCancelButton;
            Button offerFixeCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (offerFixeCancelButton == null) {
                break missingId;
            }

            id = R.id.offerFixeTitleTv;
            TextView offerFixeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (offerFixeTitleTv == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast assumes a ConstraintLayout root.
            return new OfferFixeBinding((ConstraintLayout) rootView, offerFixeCancelButton,
                    offerFixeTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
