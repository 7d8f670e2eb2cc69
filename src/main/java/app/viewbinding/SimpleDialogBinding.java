/*
 * Binds the simple_dialog layout: a LinearLayout root with a title, a message and a single
 * continue button. Both inflate overloads end in bind. bind resolves the three children by id in a
 * fixed order and calls the private constructor only when all are present, so no public field is
 * null. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SimpleDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The only action in this layout; it is typed AppCompatButton, so bind expects that class at
     * this id.
     */
    @NonNull
    public final AppCompatButton simpleDialogContinueAction;

    @NonNull
    public final AppCompatTextView simpleDialogMessage;

    @NonNull
    public final AppCompatTextView simpleDialogTitle;

    private SimpleDialogBinding(@NonNull LinearLayout rootView,
                                @NonNull AppCompatButton simpleDialogContinueAction,
                                @NonNull AppCompatTextView simpleDialogMessage,
                                @NonNull AppCompatTextView simpleDialogTitle) {
        this.root = rootView;
        this.simpleDialogContinueAction = simpleDialogContinueAction;
        this.simpleDialogMessage = simpleDialogMessage;
        this.simpleDialogTitle = simpleDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit the parent while bind
        // receives the layout root.
        View root = inflater.inflate(R.layout.simple_dialog, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Order is continue button, message, title. For example, with only the title missing, the
        // first two lookups succeed and the exception names simpleDialogTitle.
        missingId:
        {
            id = R.id.simpleDialogContinueAction;
            AppCompatButton simpleDialogContinueAction = ViewBindings.findChildViewById(rootView, id);
            if (simpleDialogContinueAction == null) {
                break missingId;
            }

            id = R.id.simpleDialogMessage;
            AppCompatTextView simpleDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (simpleDialogMessage == null) {
                break missingId;
            }

            id = R.id.simpleDialogTitle;
            AppCompatTextView simpleDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (simpleDialogTitle == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast assumes a LinearLayout root.
            return new SimpleDialogBinding((LinearLayout) rootView, simpleDialogContinueAction,
                    simpleDialogMessage, simpleDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
