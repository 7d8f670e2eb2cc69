/*
 * Binds the replay_subcategory layout, a ConstraintLayout that holds a progress bar, a
 * RecyclerView and a title text view. The inflate methods create the tree detached, add it to a
 * parent only when asked, and pass it to bind. bind finds each of the three views by id and
 * throws, naming the first one that is missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class ReplaySubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar replayProgress;

  @NonNull
  public final RecyclerView subcategoryRecycler;

  @NonNull
  public final TextView subcategoryTitle;

  private ReplaySubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar replayProgress, @NonNull RecyclerView subcategoryRecycler,
      @NonNull TextView subcategoryTitle) {
    this.rootView = rootView;
    this.replayProgress = replayProgress;
    this.subcategoryRecycler = subcategoryRecycler;
    this.subcategoryTitle = subcategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaySubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaySubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done separately with addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.replay_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaySubcategoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks run progress, recycler, then title. Because id is reassigned before each lookup, a
    // failed check leaves id on that view, for example subcategory_recycler when only the list is
    // absent.
    missingId: {
      id = R.id.replay_progress;
      ProgressBar replayProgress = ViewBindings.findChildViewById(rootView, id);
      if (replayProgress == null) {
        break missingId;
      }

      id = R.id.subcategory_recycler;
      RecyclerView subcategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryRecycler == null) {
        break missingId;
      }

      id = R.id.subcategory_title;
      TextView subcategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot() returns; a root of a different
      // type throws ClassCastException here.
      return new ReplaySubcategoryBinding((ConstraintLayout) rootView, replayProgress,
          subcategoryRecycler, subcategoryTitle);
    }
    // Only reached through a break; the resource name of the view id that was not found is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
