/*
 * Binds one navigation entry: a RelativeLayout root holding a text label and an underline view.
 * Both inflate overloads end in bind, which finds the label and then the underline by id. The
 * private constructor runs only when both are found; otherwise bind throws a NullPointerException
 * naming the first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class NavigationItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatTextView navigationItem;

    /**
     * Typed as plain View, so the layout may use any view class for the underline.
     */
    @NonNull
    public final View navigationItemUnderline;

    private NavigationItemBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AppCompatTextView navigationItem,
                                  @NonNull View navigationItemUnderline) {
        this.root = rootView;
        this.navigationItem = navigationItem;
        this.navigationItemUnderline = navigationItemUnderline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit the parent while bind
        // gets the layout root.
        View root = inflater.inflate(R.layout.navigation_item, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The label is looked up first, so if both views are absent the exception names
        // navigationItem and the underline is never searched.
        missingId:
        {
            id = R.id.navigationItem;
            AppCompatTextView navigationItem = ViewBindings.findChildViewById(rootView, id);
            if (navigationItem == null) {
                break missingId;
            }

            id = R.id.navigationItemUnderline;
            View navigationItemUnderline = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemUnderline == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new NavigationItemBinding((RelativeLayout) rootView, navigationItem, navigationItemUnderline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
