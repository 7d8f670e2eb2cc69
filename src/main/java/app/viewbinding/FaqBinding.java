/*
 * Binds the faq layout into an object exposing its ConstraintLayout root, a ProgressBar and a
 * RecyclerView. Both inflate overloads end in bind, which looks up the two children and either
 * returns a binding with all fields non-null or throws.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class FaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ProgressBar faqProgress;

  @NonNull
  public final RecyclerView faqRecycler;

  private FaqBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar faqProgress,
      @NonNull RecyclerView faqRecycler) {
    this.root = rootView;
    this.faqProgress = faqProgress;
    this.faqRecycler = faqRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get layout parameters, then adds the root by hand when
   * attachToParent is true, so bind receives the inflated root. Passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // faq_progress is checked first, so if both children are missing the error names faq_progress.
    missingId: {
      id = R.id.faq_progress;
      ProgressBar faqProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (faqProgress == null) {
        break missingId;
      }

      id = R.id.faq_recycler;
      RecyclerView faqRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (faqRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new FaqBinding((ConstraintLayout) rootView, faqProgress, faqRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
