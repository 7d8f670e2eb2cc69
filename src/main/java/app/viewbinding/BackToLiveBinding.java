/*
 * Binds the back-to-live layout, whose root is a leanback BrowseFrameLayout holding a back-to-live
 * button and a restart-video button. Both inflate overloads end in bind. bind looks up the two
 * buttons by id and builds the instance only if both exist, otherwise it throws a
 * NullPointerException naming the missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class BackToLiveBinding implements ViewBinding {
    @NonNull
    private final BrowseFrameLayout root;

    @NonNull
    public final Button backToLiveAction;

    /**
     * Same object as root, since bind casts the root view itself instead of searching for it.
     */
    @NonNull
    public final BrowseFrameLayout backToLiveLayoutContainer;

    @NonNull
    public final Button restartVideoAction;

    private BackToLiveBinding(@NonNull BrowseFrameLayout rootView,
                              @NonNull Button backToLiveAction,
                              @NonNull BrowseFrameLayout backToLiveLayoutContainer,
                              @NonNull Button restartVideoAction) {
        this.root = rootView;
        this.backToLiveAction = backToLiveAction;
        this.backToLiveLayoutContainer = backToLiveLayoutContainer;
        this.restartVideoAction = restartVideoAction;
    }

    @Override
    @NonNull
    public BrowseFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BackToLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackToLiveBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so LayoutParams match; attaching happens below so bind receives
        // the inflated root.
        View root = inflater.inflate(R.layout.back_to_live, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackToLiveBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.backToLiveAction;
            Button backToLiveAction = ViewBindings.findChildViewById(rootView, id);
            if (backToLiveAction == null) {
                break missingId;
            }

            // Needs no lookup because the container is the root itself. This step can never break
            // out, but it throws ClassCastException if the root is another type.
            BrowseFrameLayout backToLiveLayoutContainer = (BrowseFrameLayout) rootView;

            id = R.id.restartVideoAction;
            Button restartVideoAction = ViewBindings.findChildViewById(rootView, id);
            if (restartVideoAction == null) {
                break missingId;
            }

            return new BackToLiveBinding((BrowseFrameLayout) rootView, backToLiveAction,
                    backToLiveLayoutContainer, restartVideoAction);
        }
        // id here is either the back-to-live or the restart button id, whichever lookup failed
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
