/*
 * Binds the sport_nothing_to_display layout to a guideline, a constraint group and two
 * AppCompatTextView fields. Unlike the other bindings, inflate here always adds the layout's views
 * into a required parent and then binds that parent, so the parent becomes the binding's root.
 * bind checks the four views in order and throws naming the first id it cannot find. Because the
 * root is typed as View and never cast, bind accepts any root view that contains the four
 * children.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

/**
 * BINDING CLASS for instantiating and binding layout view elements
 */
public final class SportNothingToDisplayBinding
        implements ViewBinding
{

    /**
     * Typed as plain View so no cast is needed; after inflate it is the caller's parent, not a
     * view created by this layout.
     */
    @NonNull
    private final View          root;
    @NonNull
    public final  Guideline     sportErrorGuideline;
    @NonNull
    public final  Group         sportNothingToDisplayGroup;
    @NonNull
    public final  AppCompatTextView sportNothingToDisplayHeadline;
    @NonNull
    public final  AppCompatTextView sportNothingToDisplayTitle;

    private SportNothingToDisplayBinding(@NonNull View rootView, @NonNull Guideline sportErrorGuideline, @NonNull Group sportNothingToDisplayGroup,
                                 @NonNull AppCompatTextView sportNothingToDisplayHeadline, @NonNull AppCompatTextView sportNothingToDisplayTitle) {
        this.root = rootView;
        this.sportErrorGuideline = sportErrorGuideline;
        this.sportNothingToDisplayGroup = sportNothingToDisplayGroup;
        this.sportNothingToDisplayHeadline = sportNothingToDisplayHeadline;
        this.sportNothingToDisplayTitle = sportNothingToDisplayTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The only inflate variant, taking no attach flag: attaching is mandatory, so callers must
     * always supply a container.
     */
    @NonNull
    public static SportNothingToDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent)
    {
        // Rejects a null parent up front with a NullPointerException whose message is just the
        // word parent, before any inflation work is done.
        if (parent == null)
            throw new NullPointerException("parent");
        
        // The two-argument LayoutInflater call attaches the inflated views to parent, because the
        // root argument is not null.
        inflater.inflate(R.layout.sport_nothing_to_display, parent);
        // Binding parent rather than the value returned by the inflater works because the inflated
        // views now sit inside parent, where findChildViewById can reach them.
        return bind(parent);
    }

    @NonNull
    public static SportNothingToDisplayBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.sport_error_guideline;
        Guideline sportErrorGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (sportErrorGuideline != null) {

            id = R.id.sport_nothing_to_display_group;
            Group sportNothingToDisplayGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (sportNothingToDisplayGroup != null) {

                id = R.id.sport_nothing_to_display_headline;
                AppCompatTextView sportNothingToDisplayHeadline = (AppCompatTextView)
                        ViewBindings.findChildViewById(rootView, id);
                if (sportNothingToDisplayHeadline != null) {

                    id = R.id.sport_nothing_to_display_title;
                    AppCompatTextView sportNothingToDisplayTitle = (AppCompatTextView)
                            ViewBindings.findChildViewById(rootView, id);
                    if (sportNothingToDisplayTitle != null) {

                        // rootView is stored as it is, with no cast, so getRoot returns whatever
                        // view was passed to bind.
                        return new SportNothingToDisplayBinding(rootView, sportErrorGuideline,
                               sportNothingToDisplayGroup, sportNothingToDisplayHeadline,
                               sportNothingToDisplayTitle);
                    }
                }
            }
        }

        // For example, if sport_nothing_to_display_group is missing, the guideline was already
        // found, id holds the group's id, and the headline and title lookups are skipped.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

}
