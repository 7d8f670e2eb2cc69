/*
 * Binds the sport_main layout, a FrameLayout root holding one required ImageView found by id. The
 * inflate methods produce the root, and bind either wraps it or throws when the image is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SportMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView sportMain;

    private SportMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView sportMain) {
        this.root = rootView;
        this.sportMain = sportMain;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SportMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SportMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching with attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.sport_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportMainBinding bind(@NonNull View rootView) {
        // A single lookup needs no labelled block: id never changes, so the exception can only
        // name sport_main.
        int id = R.id.sport_main;
        ImageView sportMain = ViewBindings.findChildViewById(rootView, id);
        // The FrameLayout cast runs only once the image is found; another root type throws
        // ClassCastException.
        if (sportMain != null)
            return new SportMainBinding((FrameLayout) rootView, sportMain);

        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
