/*
 * Binds the login_suggestion_button layout, which consists of a single Button. root and
 * loginSuggestionButton refer to the same object, and bind wraps the view directly without
 * searching by id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelia.androidtv.rmcsport.R;

public final class LoginSuggestionButtonBinding implements ViewBinding {
    @NonNull
    private final Button root;

    @NonNull
    public final Button loginSuggestionButton;

    private LoginSuggestionButtonBinding(@NonNull Button rootView,
            @NonNull Button loginSuggestionButton) {
        this.root = rootView;
        this.loginSuggestionButton = loginSuggestionButton;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return root;
    }

    @NonNull
    public static LoginSuggestionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LoginSuggestionButtonBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent true throws NullPointerException at addView; otherwise
        // parent only shapes the layout params.
        View root = inflater.inflate(R.layout.login_suggestion_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSuggestionButtonBinding bind(@NonNull View rootView) {
        // Guards against null despite the annotation: a cast of null would succeed and leave both
        // fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root is the button itself
        Button button = (Button) rootView;
        // A rootView that is not a Button fails at the cast above with ClassCastException, so this
        // line only ever sees a Button.
        return new LoginSuggestionButtonBinding(button, button);
    }
}
