/*
 * Binds the views of the home_prospect_lame2 layout: a ConstraintLayout root with ten required
 * children, namely a guideline, two buttons, a background image, description and title texts, a
 * logo, a TabLayout, a ViewPager and one more image view. inflate builds the layout and hands its
 * root to bind. bind finds the children by id in a fixed order and returns a binding only when
 * every one is present; otherwise it throws, naming the first missing id. Callers read the public
 * fields directly and can rely on each being non-null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvelia.androidtv.rmcsport.R;

public final class HomeProspectLame2Binding implements ViewBinding {
    /**
     * The inflated layout root. Unlike the child fields it is not looked up; it is the view passed
     * to bind, cast to ConstraintLayout when the binding is built.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A Guideline is a ConstraintLayout helper that takes part in layout but draws nothing. It is
     * still required, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final AppCompatButton alreadySubscribed;

    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView description;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final AppCompatButton subscribe;

    @NonNull
    public final TabLayout tabDots;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ViewPager viewPagerLogos;

    /**
     * bind looks this view up by sport_prospect_lame2_down, while every other child uses the
     * home_prospect_lame2 prefix; renaming ids in the layout has to keep this exact name.
     */
    @NonNull
    public final AppCompatImageView down;

    private HomeProspectLame2Binding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomGuideline, @NonNull AppCompatButton homeProspectLame2AlreadySubscribed,
            @NonNull ImageView homeProspectLame2Background,
            @NonNull TextView homeProspectLame2Description,
            @NonNull AppCompatImageView homeProspectLame2RmcSportLogo,
            @NonNull AppCompatButton homeProspectLame2Subscribe,
            @NonNull TabLayout homeProspectLame2TabDots,
            @NonNull AppCompatTextView homeProspectLame2Title,
            @NonNull ViewPager homeProspectLame2ViewPagerLogos,
            @NonNull AppCompatImageView sportProspectLame2Down) {
        this.root = rootView;
        this.bottomGuideline = bottomGuideline;
        this.alreadySubscribed = homeProspectLame2AlreadySubscribed;
        this.background = homeProspectLame2Background;
        this.description = homeProspectLame2Description;
        this.logo = homeProspectLame2RmcSportLogo;
        this.subscribe = homeProspectLame2Subscribe;
        this.tabDots = homeProspectLame2TabDots;
        this.title = homeProspectLame2Title;
        this.viewPagerLogos = homeProspectLame2ViewPagerLogos;
        this.down = sportProspectLame2Down;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and without a parent, so the root's layout params come from no container;
     * the caller adds getRoot() where needed.
     */
    @NonNull
    public static HomeProspectLame2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeProspectLame2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        int resId;
        resId = R.layout.home_prospect_lame2;
        // Giving the inflater parent with attachToRoot false yields layout params that fit parent
        // while returning the layout root itself, which bind needs. Attaching is done by hand
        // afterwards, and parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(resId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeProspectLame2Binding bind(@NonNull View rootView) {
        // The ten lookups run in declaration order, each nested in the previous success. id is
        // reassigned before every search, so after a failure it names the view that was missing.
        // bottom_guideline is one app-wide id in R, not one tied to this layout, so it resolves to
        // the guideline of whichever layout is being bound.
        int id = R.id.bottom_guideline;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
        if (bottomGuideline != null) {
            id = R.id.home_prospect_lame2_already_subscribed;
            AppCompatButton alreadySubscribedAction = ViewBindings.findChildViewById(rootView, id);
            if (alreadySubscribedAction != null) {
                id = R.id.home_prospect_lame2_background;
                ImageView background = ViewBindings.findChildViewById(rootView, id);
                if (background != null) {
                    id = R.id.home_prospect_lame2_description;
                    TextView description = ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        id = R.id.home_prospect_lame2_logo;
                        AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
                        if (logo != null) {
                            id = R.id.home_prospect_lame2_subscribe;
                            AppCompatButton subscribe = ViewBindings.findChildViewById(rootView, id);
                            if (subscribe != null) {
                                id = R.id.home_prospect_lame2_tab_dots;
                                TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
                                if (tabDots != null) {
                                    id = R.id.home_prospect_lame2_title;
                                    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        id = R.id.home_prospect_lame2_view_pager_logos;
                                        ViewPager logos = ViewBindings.findChildViewById(rootView, id);
                                        if (logos != null) {
                                            id = R.id.sport_prospect_lame2_down;
                                            AppCompatImageView down = ViewBindings.findChildViewById(rootView, id);
                                            if (down != null) {
                                                // The root is cast to ConstraintLayout only here,
                                                // after all ten lookups succeed; a root of another
                                                // ViewGroup type passes the lookups and then throws
                                                // ClassCastException.
                                                return new HomeProspectLame2Binding((ConstraintLayout)rootView,
                                                        bottomGuideline,
                                                        alreadySubscribedAction,
                                                        background,
                                                        description,
                                                        logo,
                                                        subscribe,
                                                        tabDots,
                                                        title,
                                                        logos,
                                                        down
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

        // Reached only after a null lookup. getResourceName gives the package:type/entry name for
        // the message; for example, if every view up to the TabLayout exists but the title does
        // not, id holds home_prospect_lame2_title at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
