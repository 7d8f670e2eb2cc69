/*
 * Binds the yes_no_dialog layout: a LinearLayout root with a title, a message and two buttons for
 * the two answers. Both inflate overloads end in bind. bind resolves the four children by their
 * snake_case ids and builds the instance only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing resource. Field names are camelCase forms of those
 * ids, for example no_action becomes noAction.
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

public final class YesNoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The two answer buttons are both AppCompatButton. Each is found by its own id, so swapping
     * the ids in the layout would swap the fields.
     */
    @NonNull
    public final AppCompatButton noAction;

    @NonNull
    public final AppCompatButton yesAction;

    @NonNull
    public final AppCompatTextView yesNoDialogMessage;

    @NonNull
    public final AppCompatTextView yesNoDialogTitle;

    private YesNoDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton noAction,
                               @NonNull AppCompatButton yesAction,
                               @NonNull AppCompatTextView yesNoDialogMessage,
                               @NonNull AppCompatTextView yesNoDialogTitle) {
        this.root = rootView;
        this.noAction = noAction;
        this.yesAction = yesAction;
        this.yesNoDialogMessage = yesNoDialogMessage;
        this.yesNoDialogTitle = yesNoDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static YesNoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YesNoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit the parent and bind still
        // gets the layout root.
        View root = inflater.inflate(R.layout.yes_no_dialog, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YesNoDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run no, yes, message, title. For example, if both buttons are missing, only
        // no_action is reported because the break happens before yes_action is searched.
        missingId:
        {
            id = R.id.no_action;
            AppCompatButton noAction = ViewBindings.findChildViewById(rootView, id);
            if (noAction == null) {
                break missingId;
            }

            id = R.id.yes_action;
            AppCompatButton yesAction = ViewBindings.findChildViewById(rootView, id);
            if (yesAction == null) {
                break missingId;
            }

            id = R.id.yes_no_dialog_message;
            AppCompatTextView yesNoDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (yesNoDialogMessage == null) {
                break missingId;
            }

            id = R.id.yes_no_dialog_title;
            AppCompatTextView yesNoDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (yesNoDialogTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast assumes a LinearLayout root.
            return new YesNoDialogBinding((LinearLayout) rootView, noAction, yesAction,
                    yesNoDialogMessage, yesNoDialogTitle);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
