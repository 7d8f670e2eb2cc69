/*
 * Binds the R.layout.guide_channel tree, a RelativeLayout whose child ids cover an image, a title,
 * an option icon and a RecyclerView of programs, into one object of typed fields. Both inflate
 * overloads feed bind, which resolves the ids in order and throws on the first one absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class GuideChannelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * channelImage, channelOption, channelPrograms and channelTitle hold the views with ids
     * tv_guide_channel_image, tv_guide_channel_option, tv_guide_channel_programs and
     * tv_guide_channel_title.
     */
    @NonNull
    public final ImageView channelImage;

    /**
     * Always the same object as rootView, because bind passes the root for both arguments, so
     * getRoot() and channelItemLayout are interchangeable.
     */
    @NonNull
    public final RelativeLayout channelItemLayout;

    @NonNull
    public final RelativeLayout channelLayout;

    @NonNull
    public final ImageView channelOption;

    @NonNull
    public final RecyclerView channelPrograms;

    @NonNull
    public final TextView channelTitle;

    private GuideChannelBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView tvGuideChannelImage,
            @NonNull RelativeLayout tvGuideChannelItemLayout,
            @NonNull RelativeLayout tvGuideChannelLayout,
            @NonNull ImageView tvGuideChannelOption,
            @NonNull RecyclerView tvGuideChannelPrograms,
            @NonNull TextView tvGuideChannelTitle) {
        this.rootView = rootView;
        this.channelImage = tvGuideChannelImage;
        this.channelItemLayout = tvGuideChannelItemLayout;
        this.channelLayout = tvGuideChannelLayout;
        this.channelOption = tvGuideChannelOption;
        this.channelPrograms = tvGuideChannelPrograms;
        this.channelTitle = tvGuideChannelTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideChannelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params without adding the view. The
        // addView below attaches it, and that call needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.guide_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideChannelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned before every lookup, so a break leaves it naming the view that was
        // missing.
        missingId: {
            id = R.id.tv_guide_channel_image;
            ImageView tvGuideChannelImage = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideChannelImage == null) {
                break missingId;
            }

            // The item layout is the root itself, which findChildViewById would not return since
            // it searches only below the root. No id is set here, and a root that is not a
            // RelativeLayout throws ClassCastException at this cast before any later lookup.
            RelativeLayout tvGuideChannelItemLayout = (RelativeLayout) rootView;

            // If tv_guide_channel_layout is missing, id still holds this value when the block is
            // left, since the image lookup above succeeded and the cast set nothing.
            id = R.id.tv_guide_channel_layout;
            RelativeLayout tvGuideChannelLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideChannelLayout == null) {
                break missingId;
            }

            id = R.id.tv_guide_channel_option;
            ImageView tvGuideChannelOption = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideChannelOption == null) {
                break missingId;
            }

            id = R.id.tv_guide_channel_programs;
            RecyclerView tvGuideChannelPrograms = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideChannelPrograms == null) {
                break missingId;
            }

            id = R.id.tv_guide_channel_title;
            TextView tvGuideChannelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideChannelTitle == null) {
                break missingId;
            }

            return new GuideChannelBinding((RelativeLayout) rootView, tvGuideChannelImage,
                    tvGuideChannelItemLayout, tvGuideChannelLayout, tvGuideChannelOption,
                    tvGuideChannelPrograms, tvGuideChannelTitle);
        }
        // getResourceName maps the id to its package:type/entry name for the message. For example,
        // a missing title gives a message ending in id/tv_guide_channel_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
