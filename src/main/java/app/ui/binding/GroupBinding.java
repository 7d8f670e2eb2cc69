/*
 * Binds a ConstraintLayout screen with title, subtitle, message, step, footer and hint texts, an
 * action button and a ConstraintLayout Group. The inflate overloads load the group layout and hand
 * its root to bind, which can also be called on a view inflated elsewhere. bind looks the eight
 * children up one after another and returns a binding only when all are present. Otherwise it
 * throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources9.ResourceIds;

public final class GroupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * A ConstraintLayout Group is not drawn itself; it applies visibility and elevation changes to
     * the views it references.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView stepText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hintText;

    /**
     * Takes actionButton before contentGroup, the reverse of the field order; bind passes its
     * arguments in this constructor order.
     */
    private GroupBinding(@NonNull final ConstraintLayout rootView,
                         @NonNull final TextView titleText,
                         @NonNull final TextView subtitleText,
                         @NonNull final Button actionButton,
                         @NonNull final Group contentGroup,
                         @NonNull final TextView messageText,
                         @NonNull final TextView stepText,
                         @NonNull final TextView footerText,
                         @NonNull final TextView hintText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.messageText = messageText;
        this.stepText = stepText;
        this.footerText = footerText;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBinding inflate(@NonNull final LayoutInflater inflater,
                                       @Nullable final ViewGroup parent,
                                       final boolean attachToParent) {
        // Always inflates with attachToRoot false so that the returned view is the group root.
        // Attachment, if wanted, happens on the next lines.
        final View root = inflater.inflate(ResourceIds.ResourceIdsA.group, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBinding bind(@NonNull final View rootView) {
        // id tracks the view being looked up; every failed check falls through to the end with id
        // still set to that view.
        int id = ResourceIds.IdsBlockOne.group_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ResourceIds.IdsBlockOne.group_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                // For example, if title and subtitle are found but group_action_button is absent,
                // id still holds group_action_button when control falls out of the nested ifs, so
                // the exception names that resource.
                id = ResourceIds.IdsBlockOne.group_action_button;
                Button action = ViewBindings.findChildViewById(rootView, id);
                if (action != null) {
                    id = ResourceIds.IdsBlockOne.group_content;
                    Group data = ViewBindings.findChildViewById(rootView, id);
                    if (data != null) {
                        id = ResourceIds.IdsBlockOne.group_message;
                        TextView message =
                            ViewBindings.findChildViewById(rootView, id);
                        if (message != null) {
                            id = ResourceIds.IdsBlockOne.group_step;
                            TextView step =
                                ViewBindings.findChildViewById(rootView, id);
                            if (step != null) {
                                id = ResourceIds.IdsBlockOne.group_footer;
                                TextView footer =
                                    ViewBindings.findChildViewById(rootView, id);
                                if (footer != null) {
                                    id = ResourceIds.IdsBlockOne.group_hint;
                                    TextView hint =
                                        ViewBindings.findChildViewById(rootView, id);
                                    if (hint != null) {
                                        // Casts the root to ConstraintLayout; a view of another
                                        // type throws ClassCastException after all eight lookups
                                        // succeed.
                                        return new GroupBinding((ConstraintLayout) rootView,
                                            title, subtitle, action, data, message, step, footer, hint);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
