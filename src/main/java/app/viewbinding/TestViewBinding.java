/*
 * Binds the test_view layout, whose only required child is one TextView; inflate creates the
 * layout, and bind checks for that child and throws with its resource name if it is absent.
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

public final class TestViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView testViewText;

    private TestViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView testViewText) {
        this.rootView = rootView;
        this.testViewText = testViewText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestViewBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root rather than parent;
        // attaching, when asked, follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.test_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestViewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // With a single lookup, leaving this block early can only mean test_view_text was not
        // found, so the message below always names that id.
        missingId: {
            id = R.id.test_view_text;
            TextView testViewText = ViewBindings.findChildViewById(rootView, id);
            if (testViewText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
            return new TestViewBinding((ConstraintLayout) rootView, testViewText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
