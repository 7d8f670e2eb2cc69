/*
 * Holds typed references to the views of the program detail layout, which is inflated straight
 * into a caller's container rather than under a root of its own. inflate adds the layout's views
 * to that container and then hands the container to bind, which looks up fifteen children by id in
 * a fixed order and builds the binding only once every one is found. The resulting object stores
 * the container as its root, so getRoot returns the view passed in, not one created here. Any
 * missing child stops the lookup at once and ends in an exception naming that id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.ResourceIds;

/**
 * All fields are final and set once by the private constructor, so a binding reflects the views
 * found at bind time; inflating the layout again needs a new binding.
 */
public final class ProgramDetailBinding2 implements ViewBinding {
  /**
   * Either the container given to inflate or the view given to bind, typed as plain View because
   * this layout has no root element of its own.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView casting;

  @NonNull
  public final TextView castingTitle;

  @NonNull
  public final ImageView csaImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView imageMultiplex;

  @NonNull
  public final ImageView imageRestart;

  @NonNull
  public final TextView informationsText;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleAndLive;

  /**
   * Private, so instances come only from bind, and only after every argument has been found to be
   * non-null.
   */
  private ProgramDetailBinding2(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView casting, @NonNull TextView castingTitle, @NonNull ImageView csaImage,
      @NonNull TextView dateText, @NonNull TextView descriptionText, @NonNull TextView durationText,
      @NonNull ImageView imageMultiplex, @NonNull ImageView imageRestart,
      @NonNull TextView informationsText, @NonNull ImageView liveImage,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull LinearLayout titleAndLive) {
    this.root = rootView;
    this.progressBar = progressBar;
    this.casting = casting;
    this.castingTitle = castingTitle;
    this.csaImage = csaImage;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.imageMultiplex = imageMultiplex;
    this.imageRestart = imageRestart;
    this.informationsText = informationsText;
    this.liveImage = liveImage;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.titleAndLive = titleAndLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProgramDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views are added straight into parent; without a container
    // there is nowhere to put them and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its return value is not
    // needed; the children are then looked up under parent.
    inflater.inflate(ResourceIds.Layouts.programDetail, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgramDetailBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it holding exactly the id that failed;
    // the order of the steps decides which id is reported when several are absent.
    missingId: {
      id = ResourceIds.LayoutResourceIds.homeProgramProgress;
      // findChildViewById searches below rootView rather than rootView itself, and gives null on a
      // miss instead of throwing.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailCasting;
      TextView casting = ViewBindings.findChildViewById(rootView, id);
      if (casting == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailCastingTitle;
      TextView castingTitle = ViewBindings.findChildViewById(rootView, id);
      if (castingTitle == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailCsa;
      ImageView csaImage = ViewBindings.findChildViewById(rootView, id);
      if (csaImage == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailDuration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailImageMultiplex;
      ImageView imageMultiplex = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiplex == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailImageRestart;
      ImageView imageRestart = ViewBindings.findChildViewById(rootView, id);
      if (imageRestart == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailInformations;
      TextView informationsText = ViewBindings.findChildViewById(rootView, id);
      if (informationsText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailLive;
      ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.programDetailTitleAndLive;
      LinearLayout titleAndLive = ViewBindings.findChildViewById(rootView, id);
      if (titleAndLive == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ProgramDetailBinding2(rootView, progressBar, casting, castingTitle, csaImage,
          dateText, descriptionText, durationText, imageMultiplex, imageRestart, informationsText,
          liveImage, subtitleText, timeText, titleText, titleAndLive);
    }
    // For example, if the description view is absent, the block breaks right after the date lookup
    // succeeds, id still holds programDetailDescription, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with its name, instead of surfacing later as a null field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
