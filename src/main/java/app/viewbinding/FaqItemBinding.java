/*
 * Binds the faq_item layout and exposes the root container together with its question and answer
 * text views. The inflate methods build the tree and pass its root to bind. bind checks for the
 * two text ids and reuses the root itself as the item container, so faqItem and getRoot() refer to
 * the same view object.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView faqAnswer;

  @NonNull
  public final ConstraintLayout faqItem;

  @NonNull
  public final AppCompatTextView faqQuestion;

  private FaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView faqAnswer,
      @NonNull ConstraintLayout faqItem, @NonNull AppCompatTextView faqQuestion) {
    this.rootView = rootView;
    this.faqAnswer = faqAnswer;
    this.faqItem = faqItem;
    this.faqQuestion = faqQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and uses parent only for layout params; attaching afterwards through
    // addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    int id;
    // The answer is looked up before the question, so if both ids are missing the error names
    // faq_answer.
    missingId: {
      id = R.id.faq_answer;
      AppCompatTextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      // The root layout itself is the FAQ item container.
      ConstraintLayout faqItem = (ConstraintLayout) rootView;

      id = R.id.faq_question;
      AppCompatTextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as the binding root and once as faqItem. A root
      // that is not a ConstraintLayout has already failed at the earlier cast with
      // ClassCastException.
      return new FaqItemBinding((ConstraintLayout) rootView, faqAnswer, faqItem, faqQuestion);
    }
    // Only reached through a break, with id still holding the missing view's id; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
