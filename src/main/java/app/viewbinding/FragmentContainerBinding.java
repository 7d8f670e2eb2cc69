/*
 * Binds a layout whose ConstraintLayout root wraps a single FrameLayout with the
 * fragment_container id, which other code can use as a host for content. Both inflate overloads
 * end in bind. bind finds that one child and builds the instance, or throws a NullPointerException
 * naming the missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found below the root by id, so the root itself never matches even if it carries the same id.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private FragmentContainerBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull FrameLayout fragmentContainer) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit the parent and bind still
        // receives the layout root.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the missing view.
        int id;
        // With only one required view, the label just sends its failure to the shared throw below.
        missingId:
        {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentContainerBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
