package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

/**
 * ViewBinding of the connected devices page: header, empty label, progress and device list.
 */
public final class ConnectedDevicesBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView connectedDevicesHeader;
    @NonNull
    public final TextView connectedDevicesEmptyLabel;
    @NonNull
    public final ProgressBar connectedDevicesProgress;
    @NonNull
    public final RecyclerView connectedDevicesRecycler;

    private ConnectedDevicesBinding2(@NonNull LinearLayout rootView, @NonNull TextView connectedDevicesHeader,
            @NonNull TextView connectedDevicesEmptyLabel, @NonNull ProgressBar connectedDevicesProgress,
            @NonNull RecyclerView connectedDevicesRecycler) {
        this.root = rootView;
        this.connectedDevicesHeader = connectedDevicesHeader;
        this.connectedDevicesEmptyLabel = connectedDevicesEmptyLabel;
        this.connectedDevicesProgress = connectedDevicesProgress;
        this.connectedDevicesRecycler = connectedDevicesRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConnectedDevicesBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_connected_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectedDevicesBinding2 bind(@NonNull View rootView) {
        int id = R.id.connected_devices_header;
        TextView header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.connected_devices_empty_label;
            TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (emptyLabel != null) {
                id = R.id.connected_devices_progress;
                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    id = R.id.connected_devices_recycler;
                    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                    if (recycler != null) {
                        return new ConnectedDevicesBinding2((LinearLayout) rootView, header, emptyLabel, progress, recycler);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
