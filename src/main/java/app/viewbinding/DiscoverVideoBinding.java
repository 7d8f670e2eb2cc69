/*
 * Binds the views of the discover_video layout: a ConstraintLayout root holding a duration text,
 * an image, two overlay views, a subtitle and a title. Callers get an instance from inflate, which
 * builds the layout and passes its root to bind, or from bind on a view inflated elsewhere, since
 * the constructor is private. bind looks up each child in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find, so every public
 * field is non-null once an instance exists.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class DiscoverVideoBinding implements ViewBinding {
    /**
     * The inflated layout root; bind passes rootView for both this and discoverVideoLayout, so the
     * two fields hold the same object.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The layout root itself, not a child found by id; it is never looked up, only cast from the
     * view given to bind.
     */
    @NonNull
    public final ConstraintLayout discoverVideoLayout;

    @NonNull
    public final AppCompatTextView duration;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View imageOverlayNonSelected;

    @NonNull
    public final View imageOverlaySelected;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    private DiscoverVideoBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout discoverVideoLayout,
                                 @NonNull AppCompatTextView videoDuration,
                                 @NonNull ImageView videoImage,
                                 @NonNull View videoImageOverlayNonSelected,
                                 @NonNull View videoImageOverlaySelected,
                                 @NonNull AppCompatTextView videoSubtitle,
                                 @NonNull AppCompatTextView videoTitle) {
        this.root = rootView;
        this.discoverVideoLayout = discoverVideoLayout;
        this.duration = videoDuration;
        this.image = videoImage;
        this.imageOverlayNonSelected = videoImageOverlayNonSelected;
        this.imageOverlaySelected = videoImageOverlaySelected;
        this.subtitle = videoSubtitle;
        this.title = videoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static DiscoverVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverVideoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        int resId;
        resId = R.layout.discover_video;
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while leaving the view detached, so bind still receives the layout root rather
        // than parent. When attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        View root = inflater.inflate(resId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverVideoBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-child check.
        ConstraintLayout discoverVideoLayout = (ConstraintLayout) rootView;
        // Each step reassigns id before searching, so when a search returns null, id still names
        // that view and the nested checks stop at the first miss. The declared type of each
        // variable fixes the generic cast, so a view with the right id but another class throws
        // ClassCastException.
        int id = R.id.video_duration;
        AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
        if (duration != null) {
            id = R.id.video_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.video_image_overlay_non_selected;
                View imageOverlayNonSelected = ViewBindings.findChildViewById(rootView, id);
                if (imageOverlayNonSelected != null) {
                    id = R.id.video_image_overlay_selected;
                    View imageOverlaySelected = ViewBindings.findChildViewById(rootView, id);
                    if (imageOverlaySelected != null) {
                        id = R.id.video_subtitle;
                        AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            id = R.id.video_title;
                            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new DiscoverVideoBinding((ConstraintLayout)rootView,
                                        discoverVideoLayout,
                                        duration,
                                        image,
                                        imageOverlayNonSelected,
                                        imageOverlaySelected,
                                        subtitle,
                                        title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry form for the message; for example, if only the title is absent, id
        // still holds video_title here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
