/*
 * Binds the single_text_view layout, whose root is itself the only view, an AppCompatTextView, so
 * no child lookups are done and there is no missing-id error path.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welvelia.androidtv.rmcsport.R;

public final class SingleTextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SingleTextViewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.single_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only missing input, so it is reported
    // directly by argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any other view type, this cast throws ClassCastException.
    return new SingleTextViewBinding((AppCompatTextView) rootView);
  }
}
