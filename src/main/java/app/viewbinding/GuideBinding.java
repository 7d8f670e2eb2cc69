/*
 * Inflates or wraps the R.layout.guide view tree and holds typed references to twelve of its views
 * plus the LinearLayout root. Both inflate overloads end in bind, which looks up each view by id
 * in a fixed order. bind either builds the instance through the private constructor or throws,
 * naming the first id it could not find. A caller therefore gets every reference or none, and code
 * holding a GuideBinding can use each public field without null checks.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.GuideProgramDetailedView;

public final class GuideBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind fills it by casting the view it was given, so it is that
     * same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BrowseFrameLayout browseFrameLayout;

    /**
     * Several fields are named apart from their ids: btnNext, btnPrev, btnDate and dateLayout hold
     * tv_guide_btn_next, tv_guide_btn_prev, tv_guide_date and tv_guide_date_layout. empty,
     * emptySorry, grid, programDetailedView and programImage drop the same tv_guide prefix.
     */
    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnPrev;

    @NonNull
    public final Button btnDate;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final TextView empty;

    @NonNull
    public final TextView emptySorry;

    @NonNull
    public final RecyclerView grid;

    @NonNull
    public final LinearLayout tvGuideNoChannel;

    @NonNull
    public final LinearLayout tvGuideProgramDetailedLayout;

    @NonNull
    public final GuideProgramDetailedView programDetailedView;

    @NonNull
    public final ImageView programImage;

    /**
     * Takes the views in the same order bind looks them up and stores them as given; being
     * private, it is reached only from bind.
     */
    private GuideBinding(
            @NonNull LinearLayout rootView,
            @NonNull BrowseFrameLayout browseFrameLayout,
            @NonNull ImageView tvGuideBtnNext,
            @NonNull ImageView tvGuideBtnPrev,
            @NonNull Button tvGuideDate,
            @NonNull LinearLayout tvGuideDateLayout,
            @NonNull TextView tvGuideEmpty,
            @NonNull TextView tvGuideEmptySorry,
            @NonNull RecyclerView tvGuideGrid,
            @NonNull LinearLayout tvGuideNoChannel,
            @NonNull LinearLayout tvGuideProgramDetailedLayout,
            @NonNull GuideProgramDetailedView tvGuideProgramDetailedView,
            @NonNull ImageView tvGuideProgramImage) {
        this.rootView = rootView;
        this.browseFrameLayout = browseFrameLayout;
        this.btnNext = tvGuideBtnNext;
        this.btnPrev = tvGuideBtnPrev;
        this.btnDate = tvGuideDate;
        this.dateLayout = tvGuideDateLayout;
        this.empty = tvGuideEmpty;
        this.emptySorry = tvGuideEmptySorry;
        this.grid = tvGuideGrid;
        this.tvGuideNoChannel = tvGuideNoChannel;
        this.tvGuideProgramDetailedLayout = tvGuideProgramDetailedLayout;
        this.programDetailedView = tvGuideProgramDetailedView;
        this.programImage = tvGuideProgramImage;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build the root's layout params from, and
     * nothing is attached.
     */
    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params here. The explicit addView below does the attaching, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so when a lookup returns null the break
        // leaves id naming exactly that view. Example: if browse_frame_layout through
        // tv_guide_empty_sorry are found but tv_guide_grid is not, the eighth step breaks with id
        // equal to R.id.tv_guide_grid.
        missingId: {
            id = R.id.browse_frame_layout;
            // ViewBindings.findChildViewById searches below rootView, not rootView itself, and
            // returns null rather than throwing when no view has the id.
            BrowseFrameLayout browseFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (browseFrameLayout == null) {
                break missingId;
            }

            id = R.id.tv_guide_btn_next;
            ImageView tvGuideBtnNext = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideBtnNext == null) {
                break missingId;
            }

            id = R.id.tv_guide_btn_prev;
            ImageView tvGuideBtnPrev = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideBtnPrev == null) {
                break missingId;
            }

            id = R.id.tv_guide_date;
            Button tvGuideDate = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideDate == null) {
                break missingId;
            }

            id = R.id.tv_guide_date_layout;
            LinearLayout tvGuideDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideDateLayout == null) {
                break missingId;
            }

            id = R.id.tv_guide_empty;
            TextView tvGuideEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideEmpty == null) {
                break missingId;
            }

            id = R.id.tv_guide_empty_sorry;
            TextView tvGuideEmptySorry = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideEmptySorry == null) {
                break missingId;
            }

            id = R.id.tv_guide_grid;
            RecyclerView tvGuideGrid = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideGrid == null) {
                break missingId;
            }

            id = R.id.tv_guide_no_channel;
            LinearLayout tvGuideNoChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideNoChannel == null) {
                break missingId;
            }

            id = R.id.tv_guide_program_detailed_layout;
            LinearLayout tvGuideProgramDetailedLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideProgramDetailedLayout == null) {
                break missingId;
            }

            id = R.id.tv_guide_program_detailed_view;
            GuideProgramDetailedView tvGuideProgramDetailedView = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideProgramDetailedView == null) {
                break missingId;
            }

            id = R.id.tv_guide_program_image;
            ImageView tvGuideProgramImage = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideProgramImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout, even
            // after all twelve lookups succeed.
            return new GuideBinding((LinearLayout) rootView, browseFrameLayout, tvGuideBtnNext,
                    tvGuideBtnPrev, tvGuideDate, tvGuideDateLayout, tvGuideEmpty, tvGuideEmptySorry,
                    tvGuideGrid, tvGuideNoChannel, tvGuideProgramDetailedLayout,
                    tvGuideProgramDetailedView, tvGuideProgramImage);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the example above yields a message ending in
        // id/tv_guide_grid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
