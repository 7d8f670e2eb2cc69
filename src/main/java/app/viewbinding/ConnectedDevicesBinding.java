/*
 * Wraps the connected_devices layout so callers reach its root LinearLayout and its label TextView
 * as typed fields instead of repeating id lookups. A binding comes either from inflate, which
 * inflates the layout and then hands the new view to bind, or from bind on a view that is already
 * inflated. bind throws if the label is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

/**
 * ViewBinding implementation
 */
public final class ConnectedDevicesBinding
        implements ViewBinding
{

    @NonNull
    private final LinearLayout  root;
    @NonNull
    public final  TextView          label;

    private ConnectedDevicesBinding(@NonNull LinearLayout rootView, @NonNull TextView connectedDevicesLabel) {
        this.root = rootView;
        this.label = connectedDevicesLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is always false here, so a given parent only supplies layout parameters;
        // attaching is done by addView below, which means attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.connected_devices, parent, false);
        if (attachToParent)
            parent.addView(root);
        
        return bind(root);
    }

    @NonNull
    public static ConnectedDevicesBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.connected_devices_label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label != null) {

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // with ClassCastException, not the missing-view error.
            return new ConnectedDevicesBinding((LinearLayout) rootView, label);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
