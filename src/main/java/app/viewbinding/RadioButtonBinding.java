/*
 * Binds a layout whose root is itself a RadioButton, so there are no child lookups and the binding
 * exposes only the root. inflate reads the cgu_settings_checkbox layout and passes the result to
 * bind.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelia.androidtv.rmcsport.R;

public final class RadioButtonBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private RadioButtonBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so LayoutParams fit the parent and bind gets
        // the RadioButton itself.
        View root = inflater.inflate(R.layout.cgu_settings_checkbox, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioButtonBinding bind(@NonNull View rootView) {
        // With no children to resolve, the only failure checked here is a null root, and the
        // message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RadioButton.
        return new RadioButtonBinding((RadioButton) rootView);
    }
}
