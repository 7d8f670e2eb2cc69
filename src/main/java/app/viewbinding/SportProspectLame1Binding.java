/*
 * Binds the views of the sport_prospect_lame1 layout: a ConstraintLayout root with thirteen
 * required children, namely two guidelines, two buttons, an ImageSwitcher background, four image
 * views, a RecyclerView, a label, a separator image and a plain view. inflate builds the layout
 * and passes its root to bind. bind searches for each id in a fixed order and returns a binding
 * only when all are found; otherwise it throws, naming the first id not found. Every public field
 * is therefore non-null, and callers use them directly, for example to set an adapter on the
 * RecyclerView or attach listeners to the buttons.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SportProspectLame1Binding implements ViewBinding {
    /**
     * The inflated root, taken from the view given to bind rather than found by id, and cast to
     * ConstraintLayout only after all child lookups succeed.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found by the unprefixed id bottom_guideline, the same R entry home_prospect_lame2 uses; ids
     * in R are app-wide, so the lookup finds whichever view carries it in this layout.
     */
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final AppCompatButton alreadySubscribed;

    /**
     * An ImageSwitcher is a ViewSwitcher whose two children are ImageViews, so the background can
     * be changed by switching images instead of replacing the view.
     */
    @NonNull
    public final ImageSwitcher background;

    @NonNull
    public final AppCompatImageView down;

    @NonNull
    public final RecyclerView eventsRecycler;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView left;

    @NonNull
    public final AppCompatImageView right;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final AppCompatButton subscribe;

    @NonNull
    public final ImageView triangleSeparator;

    @NonNull
    public final View whiteBackground;

    /**
     * Like bottomGuideline, found by an unprefixed id, top_guideline, which does not follow the
     * sport_prospect_lame1 naming of the other children.
     */
    @NonNull
    public final Guideline topGuideline;

    private SportProspectLame1Binding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomGuideline, @NonNull AppCompatButton sportProspectLame1AlreadySubscribed,
            @NonNull ImageSwitcher sportProspectLame1Background,
            @NonNull AppCompatImageView sportProspectLame1Down,
            @NonNull RecyclerView sportProspectLame1EventsRecycler,
            @NonNull AppCompatTextView sportProspectLame1Label,
            @NonNull AppCompatImageView sportProspectLame1Left,
            @NonNull AppCompatImageView sportProspectLame1Right,
            @NonNull AppCompatImageView sportProspectLame1RmcSportLogo,
            @NonNull AppCompatButton sportProspectLame1Subscribe,
            @NonNull ImageView sportProspectLame1TriangleSeparator,
            @NonNull View sportProspectLame1WhiteBackground,
            @NonNull Guideline topGuideline) {
        this.root = rootView;
        this.bottomGuideline = bottomGuideline;
        this.alreadySubscribed = sportProspectLame1AlreadySubscribed;
        this.background = sportProspectLame1Background;
        this.down = sportProspectLame1Down;
        this.eventsRecycler = sportProspectLame1EventsRecycler;
        this.label = sportProspectLame1Label;
        this.left = sportProspectLame1Left;
        this.right = sportProspectLame1Right;
        this.logo = sportProspectLame1RmcSportLogo;
        this.subscribe = sportProspectLame1Subscribe;
        this.triangleSeparator = sportProspectLame1TriangleSeparator;
        this.whiteBackground = sportProspectLame1WhiteBackground;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and with no parent, so the root's layout params are not resolved against a
     * container; the caller adds getRoot() itself.
     */
    @NonNull
    public static SportProspectLame1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportProspectLame1Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        int resId;
        resId = R.layout.sport_prospect_lame1;
        // Giving parent with attachToRoot false lets the inflater build layout params that fit
        // parent while returning the layout root for bind. parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(resId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportProspectLame1Binding bind(@NonNull View rootView) {
        // Thirteen lookups run in declaration order, each nested in the previous success. id is
        // reassigned before each search, so after the first null result it still names that view.
        // The declared type of each variable fixes the generic cast, so a view with a matching id
        // but another class throws ClassCastException rather than taking the missing-view path.
        int id = R.id.bottom_guideline;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
        if (bottomGuideline != null) {
            id = R.id.sport_prospect_lame1_already_subscribed;
            AppCompatButton alreadySubscribedAction = ViewBindings.findChildViewById(rootView, id);
            if (alreadySubscribedAction != null) {
                id = R.id.sport_prospect_lame1_background;
                ImageSwitcher background = ViewBindings.findChildViewById(rootView, id);
                if (background != null) {
                    id = R.id.sport_prospect_lame1_down;
                    AppCompatImageView down = ViewBindings.findChildViewById(rootView, id);
                    if (down != null) {
                        id = R.id.sport_prospect_lame1_events_recycler;
                        RecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
                        if (eventsRecycler != null) {
                            id = R.id.sport_prospect_lame1_label;
                            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                id = R.id.sport_prospect_lame1_left;
                                AppCompatImageView left = ViewBindings.findChildViewById(rootView, id);
                                if (left != null) {
                                    id = R.id.sport_prospect_lame1_right;
                                    AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
                                    if (right != null) {
                                        id = R.id.sport_prospect_lame1_logo;
                                        AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
                                        if (logo != null) {
                                            id = R.id.sport_prospect_lame1_subscribe;
                                            AppCompatButton subscribe = ViewBindings.findChildViewById(rootView, id);
                                            if (subscribe != null)  {
                                                id = R.id.sport_prospect_lame1_triangle_separator;
                                                ImageView triangleSeparator = ViewBindings.findChildViewById(rootView, id);
                                                if (triangleSeparator != null) {
                                                    id = R.id.sport_prospect_lame1_white_background;
                                                    View whiteBackground = ViewBindings.findChildViewById(rootView, id);
                                                    if (whiteBackground != null) {
                                                        id = R.id.top_guideline;
                                                        Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
                                                        if (topGuideline != null) {
                                                            // The root is cast to ConstraintLayout only here, so
                                                            // a root of another ViewGroup type passes every
                                                            // lookup and then throws ClassCastException.
                                                            return new SportProspectLame1Binding((ConstraintLayout)rootView,
                                                                    bottomGuideline,
                                                                    alreadySubscribedAction,
                                                                    background,
                                                                    down,
                                                                    eventsRecycler,
                                                                    label,
                                                                    left,
                                                                    right,
                                                                    logo,
                                                                    subscribe,
                                                                    triangleSeparator,
                                                                    whiteBackground,
                                                                    topGuideline
                                                            );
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
        }

        // Reached only when a lookup returned null. getResourceName converts the numeric id into
        // its package:type/entry name; for example, if every view up to the white background
        // exists but the top guideline does not, id holds top_guideline and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
