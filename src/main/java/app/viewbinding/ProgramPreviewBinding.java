package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

/**
 * References to the views of program_preview, which ProgramPreviewView inflates into itself; the
 * root is that view. bind must find every view or it throws.
 */
public final class ProgramPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView channelAsset;

  @NonNull
  public final ImageView channelFocusedAsset;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView programLive;

  @NonNull
  public final ProgressBar progress;

  private ProgramPreviewBinding(@NonNull View rootView, @NonNull ImageView channelAsset,
      @NonNull ImageView channelFocusedAsset, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView startDate, @NonNull TextView endDate, @NonNull TextView programLive,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.channelAsset = channelAsset;
    this.channelFocusedAsset = channelFocusedAsset;
    this.title = title;
    this.subtitle = subtitle;
    this.startDate = startDate;
    this.endDate = endDate;
    this.programLive = programLive;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channel_asset;
      ImageView channelAsset = ViewBindings.findChildViewById(rootView, id);
      if (channelAsset == null) {
        break missingId;
      }
      id = R.id.channel_focused_asset;
      ImageView channelFocusedAsset = ViewBindings.findChildViewById(rootView, id);
      if (channelFocusedAsset == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }
      id = R.id.program_live;
      TextView programLive = ViewBindings.findChildViewById(rootView, id);
      if (programLive == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      return new ProgramPreviewBinding(rootView, channelAsset, channelFocusedAsset, title, subtitle,
          startDate, endDate, programLive, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
