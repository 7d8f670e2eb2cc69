/*
 * Binds the replay_product layout, whose root is a ReplayProductContentView with no children
 * looked up by id, so bind only checks for null and casts the root, and both fields hold the same
 * view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.ReplayProductContentView;

public final class ReplayProductBinding implements ViewBinding {
    /**
     * The same object as replayItem; bind passes the one cast view for both.
     */
    @NonNull
    private final ReplayProductContentView root;

    @NonNull
    public final ReplayProductContentView replayItem;

    private ReplayProductBinding(@NonNull ReplayProductContentView rootView,
                                 @NonNull ReplayProductContentView replayItem) {
        this.root = rootView;
        this.replayItem = replayItem;
    }

    @Override
    @NonNull
    public ReplayProductContentView getRoot() {
        return root;
    }

    @NonNull
    public static ReplayProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplayProductBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        int resId;
        resId = R.layout.replay_product;
        View root = inflater.inflate(resId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplayProductBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check makes a null argument fail at once
        // with a message that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the layout root is not a ReplayProductContentView, this cast throws
        // ClassCastException; bind has no missing-view path.
        ReplayProductContentView replayItem = (ReplayProductContentView) rootView;

        return new ReplayProductBinding((ReplayProductContentView) rootView, replayItem);
    }
}
