/*
 * Binds the settings_webview layout: a FrameLayout root that holds another FrameLayout used as a
 * container. Both inflate overloads end in bind, which finds that inner container by id and builds
 * the instance, or throws a NullPointerException naming the missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SettingsWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * A separate FrameLayout found below the root by id, so it is never the same object as root.
     */
    @NonNull
    public final FrameLayout settingsWebviewActivityContainer;

    private SettingsWebviewBinding(@NonNull FrameLayout rootView,
                                   @NonNull FrameLayout settingsWebviewActivityContainer) {
        this.root = rootView;
        this.settingsWebviewActivityContainer = settingsWebviewActivityContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit the parent and bind still
        // gets the layout root.
        View root = inflater.inflate(R.layout.settings_webview, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsWebviewBinding bind(@NonNull View rootView) {
        // Only one view to resolve, so the failure is thrown inline instead of through a labeled
        // block.
        int id = R.id.settingsWebviewActivityContainer;
        FrameLayout settingsWebviewActivityContainer = ViewBindings.findChildViewById(rootView, id);
        if (settingsWebviewActivityContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout root is not a FrameLayout.
        return new SettingsWebviewBinding((FrameLayout) rootView, settingsWebviewActivityContainer);
    }
}
