/*
 * Wraps the view tree of the miniguide_main_view layout in an object whose public final fields
 * point at its child views, so callers reach them without repeated lookups. Both inflate overloads
 * inflate that layout and hand the root to bind. bind looks up every required child by resource id
 * and throws if any is absent; otherwise it passes the root and all children to the private
 * constructor. Callers can also call bind directly on an already inflated view. The resulting
 * object holds only view references, and every call creates a new instance.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.liveplayer.ui.widget.SwitcherImageView;
import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.SwitcherTitleView;

/**
 * Instances can only be obtained through bind, directly or via inflate, because the constructor is
 * private, so every field comes from a lookup that already passed its null check.
 */
public final class MiniGuideBinding2 implements ViewBinding {
  /**
   * The view that was passed to bind, narrowed to LinearLayout; getRoot returns it so callers can
   * place the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout currentProgramDetails;

  @NonNull
  public final LinearLayout currentProgramLayout;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final SwitcherImageView miniGuideChannelImageSwitcher;

  /**
   * Typed as plain View, so any view type with the miniguide_bottom_view id satisfies bind. For
   * the other fields, bind fails with a ClassCastException at the assignment if the id names a
   * view of another class.
   */
  @NonNull
  public final View miniguideBottomView;

  @NonNull
  public final ImageView miniguideChannelOption;

  @NonNull
  public final ConstraintLayout miniguideMainChannelLayout;

  @NonNull
  public final SwitcherTitleView miniguideMainEndTime;

  @NonNull
  public final ProgressBar miniguideMainProgress;

  @NonNull
  public final SwitcherTitleView miniguideMainStartTime;

  @NonNull
  public final SwitcherTitleView miniguideMainSubtitle;

  @NonNull
  public final SwitcherTitleView miniguideMainTitle;

  @NonNull
  public final SwitcherImageView miniguideMainViewNextProgramImageSwitcher;

  @NonNull
  public final SwitcherImageView miniguideMainViewProgramImageSwitcher;

  @NonNull
  public final ImageView miniguideNextProgramLive;

  @NonNull
  public final SwitcherTitleView miniguideNextProgramStartTime;

  @NonNull
  public final SwitcherTitleView miniguideNextProgramSubtitle;

  @NonNull
  public final SwitcherTitleView miniguideNextProgramTitle;

  @NonNull
  public final ImageView miniguideProgramLive;

  @NonNull
  public final LinearLayout nextProgramContainer;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Only stores the references; it checks nothing itself and relies on bind having rejected nulls
   * before calling it.
   */
  private MiniGuideBinding2(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout currentProgramDetails,
      @NonNull LinearLayout currentProgramLayout, @NonNull ImageView leftArrow,
      @NonNull SwitcherImageView miniGuideChannelImageSwitcher,
      @NonNull View miniguideBottomView, @NonNull ImageView miniguideChannelOption,
      @NonNull ConstraintLayout miniguideMainChannelLayout,
      @NonNull SwitcherTitleView miniguideMainEndTime, @NonNull ProgressBar miniguideMainProgress,
      @NonNull SwitcherTitleView miniguideMainStartTime,
      @NonNull SwitcherTitleView miniguideMainSubtitle,
      @NonNull SwitcherTitleView miniguideMainTitle,
      @NonNull SwitcherImageView miniguideMainViewNextProgramImageSwitcher,
      @NonNull SwitcherImageView miniguideMainViewProgramImageSwitcher,
      @NonNull ImageView miniguideNextProgramLive,
      @NonNull SwitcherTitleView miniguideNextProgramStartTime,
      @NonNull SwitcherTitleView miniguideNextProgramSubtitle,
      @NonNull SwitcherTitleView miniguideNextProgramTitle,
      @NonNull ImageView miniguideProgramLive, @NonNull LinearLayout nextProgramContainer,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.currentProgramDetails = currentProgramDetails;
    this.currentProgramLayout = currentProgramLayout;
    this.leftArrow = leftArrow;
    this.miniGuideChannelImageSwitcher = miniGuideChannelImageSwitcher;
    this.miniguideBottomView = miniguideBottomView;
    this.miniguideChannelOption = miniguideChannelOption;
    this.miniguideMainChannelLayout = miniguideMainChannelLayout;
    this.miniguideMainEndTime = miniguideMainEndTime;
    this.miniguideMainProgress = miniguideMainProgress;
    this.miniguideMainStartTime = miniguideMainStartTime;
    this.miniguideMainSubtitle = miniguideMainSubtitle;
    this.miniguideMainTitle = miniguideMainTitle;
    this.miniguideMainViewNextProgramImageSwitcher = miniguideMainViewNextProgramImageSwitcher;
    this.miniguideMainViewProgramImageSwitcher = miniguideMainViewProgramImageSwitcher;
    this.miniguideNextProgramLive = miniguideNextProgramLive;
    this.miniguideNextProgramStartTime = miniguideNextProgramStartTime;
    this.miniguideNextProgramSubtitle = miniguideNextProgramSubtitle;
    this.miniguideNextProgramTitle = miniguideNextProgramTitle;
    this.miniguideProgramLive = miniguideProgramLive;
    this.nextProgramContainer = nextProgramContainer;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGuideBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params, and the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater build layout params for
    // the root from the parent's type without adding it, so attaching stays under the control of
    // the flag below.
    View root = inflater.inflate(R.layout.miniguide_main_view, parent, false);
    // attachToParent true needs a non-null parent: with null, parent.addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGuideBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup below assigns id first and then breaks out on null, so only the first missing
    // view in this order is reported even if several are absent. For example, if both left_arrow
    // and right_arrow were missing, the message would name left_arrow.
    missingId: {
      id = R.id.current_program_details;
      // findChildViewById searches the children of rootView, so an id carried only by the root
      // view itself would not count as found.
      ConstraintLayout currentProgramDetails = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramDetails == null) {
        break missingId;
      }

      id = R.id.current_program_layout;
      LinearLayout currentProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramLayout == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.mini_guide_channel_image_switcher;
      SwitcherImageView miniGuideChannelImageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (miniGuideChannelImageSwitcher == null) {
        break missingId;
      }

      id = R.id.miniguide_bottom_view;
      View miniguideBottomView = ViewBindings.findChildViewById(rootView, id);
      if (miniguideBottomView == null) {
        break missingId;
      }

      id = R.id.miniguide_channel_option;
      ImageView miniguideChannelOption = ViewBindings.findChildViewById(rootView, id);
      if (miniguideChannelOption == null) {
        break missingId;
      }

      id = R.id.miniguide_main_channel_layout;
      ConstraintLayout miniguideMainChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainChannelLayout == null) {
        break missingId;
      }

      id = R.id.miniguide_main_end_time;
      SwitcherTitleView miniguideMainEndTime = ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainEndTime == null) {
        break missingId;
      }

      id = R.id.miniguide_main_progress;
      ProgressBar miniguideMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainProgress == null) {
        break missingId;
      }

      id = R.id.miniguide_main_start_time;
      SwitcherTitleView miniguideMainStartTime = ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainStartTime == null) {
        break missingId;
      }

      id = R.id.miniguide_main_subtitle;
      SwitcherTitleView miniguideMainSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainSubtitle == null) {
        break missingId;
      }

      id = R.id.miniguide_main_title;
      SwitcherTitleView miniguideMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainTitle == null) {
        break missingId;
      }

      id = R.id.miniguide_main_view_next_program_image_switcher;
      SwitcherImageView miniguideMainViewNextProgramImageSwitcher =
          ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainViewNextProgramImageSwitcher == null) {
        break missingId;
      }

      id = R.id.miniguide_main_view_program_image_switcher;
      SwitcherImageView miniguideMainViewProgramImageSwitcher =
          ViewBindings.findChildViewById(rootView, id);
      if (miniguideMainViewProgramImageSwitcher == null) {
        break missingId;
      }

      id = R.id.miniguide_next_program_live;
      ImageView miniguideNextProgramLive = ViewBindings.findChildViewById(rootView, id);
      if (miniguideNextProgramLive == null) {
        break missingId;
      }

      id = R.id.miniguide_next_program_start_time;
      SwitcherTitleView miniguideNextProgramStartTime = ViewBindings.findChildViewById(rootView, id);
      if (miniguideNextProgramStartTime == null) {
        break missingId;
      }

      id = R.id.miniguide_next_program_subtitle;
      SwitcherTitleView miniguideNextProgramSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (miniguideNextProgramSubtitle == null) {
        break missingId;
      }

      id = R.id.miniguide_next_program_title;
      SwitcherTitleView miniguideNextProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniguideNextProgramTitle == null) {
        break missingId;
      }

      id = R.id.miniguide_program_live;
      ImageView miniguideProgramLive = ViewBindings.findChildViewById(rootView, id);
      if (miniguideProgramLive == null) {
        break missingId;
      }

      id = R.id.next_program_container;
      LinearLayout nextProgramContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramContainer == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws a ClassCastException if bind was
      // handed a root that is not a LinearLayout.
      return new MiniGuideBinding2((LinearLayout) rootView, currentProgramDetails,
          currentProgramLayout, leftArrow, miniGuideChannelImageSwitcher, miniguideBottomView,
          miniguideChannelOption, miniguideMainChannelLayout, miniguideMainEndTime,
          miniguideMainProgress, miniguideMainStartTime, miniguideMainSubtitle, miniguideMainTitle,
          miniguideMainViewNextProgramImageSwitcher, miniguideMainViewProgramImageSwitcher,
          miniguideNextProgramLive, miniguideNextProgramStartTime, miniguideNextProgramSubtitle,
          miniguideNextProgramTitle, miniguideProgramLive, nextProgramContainer, rightArrow);
    }
    // Reached only through a break. getResourceName turns the int id into the package:type/entry
    // form, so a missing right_arrow gives a message ending in id/right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
