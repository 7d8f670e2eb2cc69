/*
 * Binds the surface_view layout, whose only view is a SurfaceView, so root and the surfaceView
 * field are the same object and bind does no id lookup.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelia.androidtv.rmcsport.R;

public final class SurfaceViewBinding implements ViewBinding {
    @NonNull
    private final SurfaceView root;

    @NonNull
    public final SurfaceView surfaceView;

    private SurfaceViewBinding(@NonNull SurfaceView rootView, @NonNull SurfaceView surfaceView) {
        this.root = rootView;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public SurfaceView getRoot() {
        return root;
    }

    @NonNull
    public static SurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SurfaceViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is the SurfaceView itself; bind below receives it whether or not it
        // was added to parent.
        View root = inflater.inflate(R.layout.surface_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurfaceViewBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull: without it the cast would pass null through, and the
        // binding would hold null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root is the surface view itself
        SurfaceView surfaceView = (SurfaceView) rootView;
        return new SurfaceViewBinding(surfaceView, surfaceView);
    }
}
