/*
 * Binds the next_video layout, a ConstraintLayout root holding three text views, two image views
 * and a floating action button, to public typed fields. inflate inflates the layout and passes the
 * result to bind. bind looks up the six children by id in a fixed order, and each lookup runs only
 * after the previous one succeeded. It builds the binding only when all six are found, and
 * otherwise throws an exception naming the first id that is missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvelia.androidtv.rmcsport.R;

/**
 * ViewBinding implementation
 */
public final class NextVideoBinding
        implements ViewBinding
{

    @NonNull
    private final ConstraintLayout  root;
    @NonNull
    public final  TextView          nextVideoLabel;
    @NonNull
    public final  TextView          nextVideoTitle;
    @NonNull
    public final  TextView          nextVideoType;
    @NonNull
    public final  ImageView         videoProgress;
    @NonNull
    public final  FloatingActionButton videoProgressPlay;
    @NonNull
    public final  ImageView         videoThumbnail;

    /**
     * Only bind calls this private constructor, and only after every lookup returned non-null, so
     * each final field holds a view for the life of the binding.
     */
    private NextVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nextVideoLabel,
                             @NonNull TextView nextVideoTitle, @NonNull TextView nextVideoType,
                             @NonNull ImageView videoProgress, @NonNull FloatingActionButton videoProgressPlay,
                             @NonNull ImageView videoThumbnail) {
        this.root = rootView;
        this.nextVideoLabel = nextVideoLabel;
        this.nextVideoTitle = nextVideoTitle;
        this.nextVideoType = nextVideoType;
        this.videoProgress = videoProgress;
        this.videoProgressPlay = videoProgressPlay;
        this.videoThumbnail = videoThumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NextVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NextVideoBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent, when given, is used only for layout parameters at inflation; attaching
        // happens through addView, so passing attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.next_video, parent, false);
        if (attachToParent)
            parent.addView(root);
        
        return bind(root);
    }

    @NonNull
    public static NextVideoBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup, so when a check fails the code falls through to the
        // throw with id still naming the view that was not found.
        int id;

        id = R.id.next_video_label;
        TextView nextVideoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nextVideoLabel != null) {

            id = R.id.next_video_title;
            TextView nextVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextVideoTitle != null) {

                id = R.id.next_video_type;
                TextView nextVideoType = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (nextVideoType != null) {

                    id = R.id.video_progress;
                    ImageView videoProgress = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (videoProgress != null) {

                        id = R.id.video_progress_play;
                        // This lookup expects a FloatingActionButton at video_progress_play; a
                        // different widget type with that id fails with ClassCastException rather
                        // than with the missing-view message.
                        FloatingActionButton videoProgressPlay = (FloatingActionButton)
                                ViewBindings.findChildViewById(rootView, id);
                        if (videoProgressPlay != null) {

                            id = R.id.video_thumbnail;
                            ImageView videoThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (videoThumbnail != null) {

                                // The root itself is not looked up, only cast, so the layout's top
                                // view must be a ConstraintLayout for this line to succeed.
                                return new NextVideoBinding((ConstraintLayout) rootView, nextVideoLabel,
                                        nextVideoTitle, nextVideoType, videoProgress, videoProgressPlay, videoThumbnail);
                            }
                        }
                    }
                }
            }
        }

        // For example, if next_video_title and video_thumbnail are both absent, the title check
        // fails first, id is still R.id.next_video_title, and the message carries that resource
        // name in the package:type/entry form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
