/*
 * Binds the zapper_player layout, a RelativeLayout root with thirteen required children, to public
 * typed fields. These include top and bottom panel layouts, a progress bar, a live image, four
 * SwitcherTitleView fields, a SwitcherChannelAssetView and a SwitcherImageView. inflate inflates
 * the layout and calls bind. bind looks the twelve views up one at a time, each lookup running
 * only after the previous one succeeded, and builds the binding when all are present. If any is
 * missing, one exception names the first id that was not found.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.liveplayer.ui.widget.SwitcherImageView;
import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.SwitcherChannelAssetView;
import com.welvelia.androidtv.rmcsport.app.widget.SwitcherTitleView;

/**
 * ViewBinding implementation
 */
public final class ZapperPlayerBinding
        implements ViewBinding
{

    /**
     * Private and returned by getRoot; it is the view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final LinearLayout        currentProgramLayout;
    /**
     * endDate, startDate, zapperMainTitle and zapperSubtitle all share the SwitcherTitleView type,
     * so each of their ids must map to that class or bind's cast fails.
     */
    @NonNull
    public final SwitcherTitleView endDate;
    @NonNull
    public final RelativeLayout      playerZapperBottomPanel;
    @NonNull
    public final RelativeLayout      playerZapperTopPanel;
    @NonNull
    public final SwitcherTitleView startDate;
    /**
     * Typed as SwitcherChannelAssetView, distinct from the SwitcherImageView used for
     * zapperCurrentProgramImageSwitcher; the two ids cannot swap widget classes without breaking
     * the casts in bind.
     */
    @NonNull
    public final SwitcherChannelAssetView        zapperChannelImageSwitcher;
    @NonNull
    public final SwitcherImageView zapperCurrentProgramImageSwitcher;
    @NonNull
    public final ConstraintLayout      zapperMainProgramDetails;
    @NonNull
    public final ProgressBar      zapperMainProgress;
    @NonNull
    public final SwitcherTitleView        zapperMainTitle;
    @NonNull
    public final ImageView  zapperProgramLiveImage;
    @NonNull
    public final SwitcherTitleView zapperSubtitle;

    /**
     * Only bind calls this constructor, with arguments in the same order as its lookups, after
     * each one has been checked for non-null.
     */
    private ZapperPlayerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout currentProgramLayout,
                                @NonNull SwitcherTitleView endDate, @NonNull RelativeLayout playerZapperBottomPanel,
                                @NonNull RelativeLayout playerZapperTopPanel, @NonNull SwitcherTitleView startDate,
                                @NonNull SwitcherChannelAssetView zapperChannelImageSwitcher, @NonNull SwitcherImageView zapperCurrentProgramImageSwitcher,
                                @NonNull ConstraintLayout zapperMainProgramDetails, @NonNull ProgressBar zapperMainProgress,
                                @NonNull SwitcherTitleView zapperMainTitle, @NonNull ImageView zapperProgramLiveImage,
                                @NonNull SwitcherTitleView zapperSubtitle) {
        this.root = rootView;
        this.currentProgramLayout = currentProgramLayout;
        this.endDate = endDate;
        this.playerZapperBottomPanel = playerZapperBottomPanel;
        this.playerZapperTopPanel = playerZapperTopPanel;
        this.startDate = startDate;
        this.zapperChannelImageSwitcher = zapperChannelImageSwitcher;
        this.zapperCurrentProgramImageSwitcher = zapperCurrentProgramImageSwitcher;
        this.zapperMainProgramDetails = zapperMainProgramDetails;
        this.zapperMainProgress = zapperMainProgress;
        this.zapperMainTitle = zapperMainTitle;
        this.zapperProgramLiveImage = zapperProgramLiveImage;
        this.zapperSubtitle = zapperSubtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ZapperPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZapperPlayerBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is fixed to false, so a given parent only shapes the layout parameters;
        // attaching is done by addView, and attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.zapper_player, parent, false);
        if (attachToParent)
            parent.addView(root);
        
        return bind(root);
    }

    @NonNull
    public static ZapperPlayerBinding bind(@NonNull View rootView) {

        // Updated before every lookup so that, on failure, it still holds the id that just came
        // back null and feeds the error message.
        int id;

        // Ids are searched alphabetically, from current_program_layout to zapper_subtitle, which
        // decides which name is reported when more than one view is missing.
        id = R.id.current_program_layout;
        LinearLayout currentProgramLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (currentProgramLayout != null) {

            id = R.id.end_date;
            SwitcherTitleView endDate = (SwitcherTitleView) ViewBindings.findChildViewById(rootView, id);
            if (endDate != null) {

                // Both panels are looked up as RelativeLayout; if either id points to a different
                // layout class, the cast throws before the null check runs.
                id = R.id.player_zapper_bottom_panel;
                RelativeLayout playerZapperBottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (playerZapperBottomPanel != null) {

                    id = R.id.player_zapper_top_panel;
                    RelativeLayout playerZapperTopPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (playerZapperTopPanel != null) {

                        id = R.id.start_date;
                        SwitcherTitleView startDate = (SwitcherTitleView) ViewBindings.findChildViewById(rootView, id);
                        if (startDate != null) {

                            // findChildViewById searches below rootView, so none of these ids can
                            // match the root RelativeLayout itself.
                            id = R.id.zapper_channel_image_switcher;
                            SwitcherChannelAssetView zapperChannelImageSwitcher = (SwitcherChannelAssetView)
                                    ViewBindings.findChildViewById(rootView, id);
                            if (zapperChannelImageSwitcher != null) {

                                // This cast expects the liveplayer module's SwitcherImageView at
                                // zapper_current_program_image_switcher; a plain ImageView under
                                // that id would not pass it.
                                id = R.id.zapper_current_program_image_switcher;
                                SwitcherImageView zapperCurrentProgramImageSwitcher = (SwitcherImageView)
                                        ViewBindings.findChildViewById(rootView, id);
                                if (zapperCurrentProgramImageSwitcher != null) {

                                    // zapperMainProgramDetails is a ConstraintLayout nested inside
                                    // the RelativeLayout root; it is bound like the other children
                                    // and is not checked against the root.
                                    id = R.id.zapper_main_program_details;
                                    ConstraintLayout zapperMainProgramDetails = (ConstraintLayout)
                                            ViewBindings.findChildViewById(rootView, id);
                                    if (zapperMainProgramDetails != null) {

                                        id = R.id.zapper_main_progress;
                                        ProgressBar zapperMainProgress = (ProgressBar)
                                                ViewBindings.findChildViewById(rootView, id);
                                        if (zapperMainProgress != null) {

                                            id = R.id.zapper_main_title;
                                            SwitcherTitleView zapperMainTitle = (SwitcherTitleView)
                                                    ViewBindings.findChildViewById(rootView, id);
                                            if (zapperMainTitle != null) {

                                                id = R.id.zapper_program_live_image;
                                                ImageView zapperProgramLiveImage = (ImageView)
                                                        ViewBindings.findChildViewById(rootView, id);
                                                if (zapperProgramLiveImage != null) {

                                                    id = R.id.zapper_subtitle;
                                                    SwitcherTitleView zapperSubtitle = (SwitcherTitleView)
                                                            ViewBindings.findChildViewById(rootView, id);
                                                    if (zapperSubtitle != null) {

                                                        // Reached only after all twelve child lookups
                                                        // succeed; the root cast also requires the layout's
                                                        // top view to be a RelativeLayout, otherwise
                                                        // ClassCastException.
                                                        return new ZapperPlayerBinding((RelativeLayout) rootView,
                                                                currentProgramLayout, endDate, playerZapperBottomPanel,
                                                                playerZapperTopPanel, startDate, zapperChannelImageSwitcher,
                                                                zapperCurrentProgramImageSwitcher, zapperMainProgramDetails,
                                                                zapperMainProgress, zapperMainTitle, zapperProgramLiveImage,
                                                                zapperSubtitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Worked case: if start_date is missing, the first four views have been found, id equals
        // R.id.start_date, and the message ends with that resource name while the seven later
        // lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
