/*
 * Binds the animation_title layout to a ConstraintLayout root plus two required TextViews, so
 * callers use typed fields instead of id lookups. Both inflate methods end in bind. bind finds
 * each child by id and only then calls the private constructor, so any instance holds all three
 * views.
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

public final class AnimationTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView animationSubtitle;

    @NonNull
    public final TextView animationTitle;

    private AnimationTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView animationSubtitle, @NonNull TextView animationTitle) {
        this.root = rootView;
        this.animationSubtitle = animationSubtitle;
        this.animationTitle = animationTitle;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AnimationTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static AnimationTitleBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params and attaching is done by hand, so attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.animation_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnimationTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and kept after a miss. If animation_subtitle is found but
        // animation_title is not, the exception below names animation_title.
        missingId: {
            id = R.id.animation_subtitle;
            TextView animationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (animationSubtitle != null) {
                id = R.id.animation_title;
                TextView animationTitle = ViewBindings.findChildViewById(rootView, id);
                if (animationTitle != null) {
                    return new AnimationTitleBinding((ConstraintLayout) rootView, animationSubtitle,
                            animationTitle);
                }
            }
            break missingId;
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
