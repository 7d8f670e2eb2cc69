/*
 * Inflates the accessibility layout and keeps typed references to its headline text, QR code image
 * and four guidelines, so callers never look these views up by id themselves. Both inflate
 * overloads end in bind, which finds every child by id in a fixed order and calls the private
 * constructor only after all lookups succeed, so a built instance never holds a null field. A
 * missing child makes bind throw a NullPointerException naming its resource. A root that is not a
 * ConstraintLayout fails with a ClassCastException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class AccessibilityBinding implements ViewBinding {
    /**
     * Same object the caller passed to bind; getRoot returns it so it can be added to a hierarchy
     * or set as content.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The public view fields are final and are filled only by bind, after the lookup for each one
     * has succeeded.
     */
    @NonNull
    public final TextView accessibilityHeadline;

    @NonNull
    public final ImageView accessibilityQrcode;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    private AccessibilityBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView accessibilityHeadline,
                                 @NonNull ImageView accessibilityQrcode,
                                 @NonNull Guideline guidelineTextViewBottom,
                                 @NonNull Guideline guidelineTextViewEnd,
                                 @NonNull Guideline guidelineTextViewStart,
                                 @NonNull Guideline guidelineTextViewTop) {
        this.root = rootView;
        this.accessibilityHeadline = accessibilityHeadline;
        this.accessibilityQrcode = accessibilityQrcode;
        this.guidelineBottom = guidelineTextViewBottom;
        this.guidelineEnd = guidelineTextViewEnd;
        this.guidelineStart = guidelineTextViewStart;
        this.guidelineTop = guidelineTextViewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's own root layout attributes get no LayoutParams from a
        // container, so a caller adding the view later must give it its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccessibilityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but never attaches here. Parent can still supply matching
        // LayoutParams, and bind gets the layout root, not the parent that an attaching inflate
        // would return.
        View root = inflater.inflate(R.layout.accessibility, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccessibilityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the view that was
        // not found. For example, if the QR code is absent, id is R.id.accessibilityQrcode and the
        // four guidelines are never searched.
        missingId:
        {
            id = R.id.accessibilityHeadline;
            TextView accessibilityHeadline = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityHeadline == null) {
                break missingId;
            }

            id = R.id.accessibilityQrcode;
            ImageView accessibilityQrcode = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityQrcode == null) {
                break missingId;
            }

            id = R.id.guidelineBottom;
            Guideline guidelineTextViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTextViewBottom == null) {
                break missingId;
            }

            id = R.id.guidelineEnd;
            Guideline guidelineTextViewEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTextViewEnd == null) {
                break missingId;
            }

            id = R.id.guidelineStart;
            Guideline guidelineTextViewStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTextViewStart == null) {
                break missingId;
            }

            id = R.id.guidelineTop;
            Guideline guidelineTextViewTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTextViewTop == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast assumes the layout root is a
            // ConstraintLayout.
            return new AccessibilityBinding((ConstraintLayout) rootView, accessibilityHeadline,
                    accessibilityQrcode, guidelineTextViewBottom, guidelineTextViewEnd,
                    guidelineTextViewStart, guidelineTextViewTop);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
