/*
 * Binds the five TextViews of the tutorial_keys layout, one each for up, down, left, right and ok.
 * bind looks them up in alphabetical order of their ids and throws with the first missing one.
 * Besides its own inflate, PlayerBinding.bind calls it on the tutorial_view found in the player
 * layout, so in both uses the root must be a ConstraintLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class TutorialKeysBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tutorialKeyDown;

    @NonNull
    public final TextView tutorialKeyLeft;

    @NonNull
    public final TextView tutorialKeyOk;

    @NonNull
    public final TextView tutorialKeyRight;

    @NonNull
    public final TextView tutorialKeyUp;

    /**
     * The parameter order down, left, ok, right, up must match the call in bind; all five are
     * TextView, so a swap would compile yet mix up the keys.
     */
    private TutorialKeysBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tutorialKeyDown, @NonNull TextView tutorialKeyLeft,
            @NonNull TextView tutorialKeyOk, @NonNull TextView tutorialKeyRight,
            @NonNull TextView tutorialKeyUp) {
        this.rootView = rootView;
        this.tutorialKeyDown = tutorialKeyDown;
        this.tutorialKeyLeft = tutorialKeyLeft;
        this.tutorialKeyOk = tutorialKeyOk;
        this.tutorialKeyRight = tutorialKeyRight;
        this.tutorialKeyUp = tutorialKeyUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialKeysBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are ignored; the three-argument form keeps
        // them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialKeysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tutorial_keys, parent, false);
        // parent must be non-null when attachToParent is true; the view returned by inflate stays
        // the layout root either way, which bind requires.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialKeysBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Example: if tutorial_key_ok is missing, down and left have already been found, right and
        // up are never searched, and tutorial_key_ok is the id reported.
        missingId: {
            id = R.id.tutorial_key_down;
            TextView tutorialKeyDown = ViewBindings.findChildViewById(rootView, id);
            if (tutorialKeyDown == null) {
                break missingId;
            }

            id = R.id.tutorial_key_left;
            TextView tutorialKeyLeft = ViewBindings.findChildViewById(rootView, id);
            if (tutorialKeyLeft == null) {
                break missingId;
            }

            id = R.id.tutorial_key_ok;
            TextView tutorialKeyOk = ViewBindings.findChildViewById(rootView, id);
            if (tutorialKeyOk == null) {
                break missingId;
            }

            id = R.id.tutorial_key_right;
            TextView tutorialKeyRight = ViewBindings.findChildViewById(rootView, id);
            if (tutorialKeyRight == null) {
                break missingId;
            }

            id = R.id.tutorial_key_up;
            TextView tutorialKeyUp = ViewBindings.findChildViewById(rootView, id);
            if (tutorialKeyUp == null) {
                break missingId;
            }

            // When reached from PlayerBinding, rootView is the included tutorial_view, so this
            // cast is what requires that view to be a ConstraintLayout.
            return new TutorialKeysBinding((ConstraintLayout) rootView, tutorialKeyDown,
                    tutorialKeyLeft, tutorialKeyOk, tutorialKeyRight, tutorialKeyUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
