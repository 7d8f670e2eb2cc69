/*
 * Binds the season_replay layout into an object exposing its ConstraintLayout root, a ProgressBar
 * and a RecyclerView. It follows the same inflate-then-bind path as the other bindings in this
 * package: inflate builds the view tree, and bind verifies both children and builds the instance.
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

public final class SeasonReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ProgressBar replayProgress;

  @NonNull
  public final RecyclerView seasonRecycler;

  /**
   * Private; bind is its only caller, so neither child field is null on a constructed binding.
   */
  private SeasonReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar replayProgress, @NonNull RecyclerView seasonRecycler) {
    this.root = rootView;
    this.replayProgress = replayProgress;
    this.seasonRecycler = seasonRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to inflate with a null parent and no attaching.
   */
  @NonNull
  public static SeasonReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.season_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonReplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // replay_progress is looked up before season_recycler, so when both are absent the exception
    // names replay_progress.
    missingId: {
      id = R.id.replay_progress;
      ProgressBar replayProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (replayProgress == null) {
        break missingId;
      }

      id = R.id.season_recycler;
      RecyclerView seasonRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (seasonRecycler == null) {
        break missingId;
      }

      return new SeasonReplayBinding((ConstraintLayout) rootView, replayProgress, seasonRecycler);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
