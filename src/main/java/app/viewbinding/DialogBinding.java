/*
 * Binds the dialog layout: a ConstraintLayout root with a title, a message and cancel and OK
 * buttons. Both inflate overloads end in bind. bind resolves the four children by id and calls the
 * private constructor only when all are present, so every public field is non-null. If any child
 * is absent, bind throws a NullPointerException naming its resource id. A root of another type
 * fails with a ClassCastException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class DialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Both action fields are typed AppCompatButton, and bind's lookups use that type, so the
     * layout must put buttons at these ids.
     */
    @NonNull
    public final AppCompatButton dialogCancelTextView;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final AppCompatButton dialogOkTextView;

    @NonNull
    public final TextView dialogTitle;

    private DialogBinding(@NonNull ConstraintLayout rootView,
                          @NonNull AppCompatButton dialogCancelTextView,
                          @NonNull TextView dialogMessage,
                          @NonNull AppCompatButton dialogOkTextView,
                          @NonNull TextView dialogTitle) {
        this.root = rootView;
        this.dialogCancelTextView = dialogCancelTextView;
        this.dialogMessage = dialogMessage;
        this.dialogOkTextView = dialogOkTextView;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit that parent while bind
        // still gets the layout root.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in the order cancel, message, OK, title, and only the first failure is
        // reported. For example, if message and title are both missing, the exception names
        // dialogMessage alone.
        missingId:
        {
            id = R.id.dialogCancelTextView;
            AppCompatButton dialogCancelTextView = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancelTextView == null) {
                break missingId;
            }

            id = R.id.dialogMessage;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialogOkTextView;
            AppCompatButton dialogOkTextView = ViewBindings.findChildViewById(rootView, id);
            if (dialogOkTextView == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view; the cast assumes a ConstraintLayout
            // root.
            return new DialogBinding((ConstraintLayout) rootView, dialogCancelTextView, dialogMessage,
                    dialogOkTextView, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
