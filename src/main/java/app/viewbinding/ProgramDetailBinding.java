/*
 * Binds the views of the program_detail layout, whose root is a LinearLayout, to fourteen required
 * children: a progress bar, two images, eight texts, a nested LinearLayout and three buttons.
 * inflate builds the layout and passes its root to bind, which searches below that root for each
 * id in a fixed order. If every search succeeds, the private constructor stores the views in
 * public fields. If any search fails, bind throws a NullPointerException whose message names the
 * first id not found, so no binding exists with a null field. Screens use the fields to fill in
 * program details and to attach listeners to the three buttons.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class ProgramDetailBinding implements ViewBinding {
    /**
     * The inflated root itself. It is never searched for by id; bind casts the given view to
     * LinearLayout after all child lookups succeed.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * bind finds this view by home_program_progress, the only child whose id lacks the
     * program_detail prefix; any rename of that id in the layout must keep this name in step.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView csa;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView informations;

    @NonNull
    public final ImageView live;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * A container that is itself bound as a field. Lookups search at any depth below the root, so
     * views nested inside it are still found by their own ids.
     */
    @NonNull
    public final LinearLayout titleAndLive;

    /**
     * The three buttons use the program_detailed prefix, not program_detail, in the ids bind
     * searches for.
     */
    @NonNull
    public final Button backAction;

    @NonNull
    public final Button restartAction;

    @NonNull
    public final Button watchAction;

    private ProgramDetailBinding(@NonNull LinearLayout rootView,
                                 @NonNull ProgressBar homeProgramProgress,
                                 @NonNull ImageView programDetailCsa,
                                 @NonNull TextView programDetailDate,
                                 @NonNull TextView programDetailDescription,
                                 @NonNull TextView programDetailDuration,
                                 @NonNull TextView programDetailInformations,
                                 @NonNull ImageView programDetailLive,
                                 @NonNull TextView programDetailSubtitle,
                                 @NonNull TextView programDetailTime,
                                 @NonNull TextView programDetailTitle,
                                 @NonNull LinearLayout programDetailTitleAndLive,
                                 @NonNull Button programDetailedBackAction,
                                 @NonNull Button programDetailedRestartAction,
                                 @NonNull Button programDetailedWatchAction) {
        this.root = rootView;
        this.progress = homeProgramProgress;
        this.csa = programDetailCsa;
        this.date = programDetailDate;
        this.description = programDetailDescription;
        this.duration = programDetailDuration;
        this.informations = programDetailInformations;
        this.live = programDetailLive;
        this.subtitle = programDetailSubtitle;
        this.time = programDetailTime;
        this.title = programDetailTitle;
        this.titleAndLive = programDetailTitleAndLive;
        this.backAction = programDetailedBackAction;
        this.restartAction = programDetailedRestartAction;
        this.watchAction = programDetailedWatchAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment; the root's layout params are not resolved against
     * a container until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static ProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        int resId;
        resId = R.layout.program_detail;
        // Passing parent with attachToRoot false builds layout params suited to parent but returns
        // the layout root, which bind requires. parent must be non-null when attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(resId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgramDetailBinding bind(@NonNull View rootView) {
        // Fourteen lookups run in declaration order, each nested inside the previous success. id
        // is reassigned before every search, so after the first null result it still names the
        // missing view. Each variable's declared type drives the generic cast, so a view with a
        // matching id but a different class throws ClassCastException rather than reaching the
        // missing-view path.
        int id = R.id.home_program_progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
            id = R.id.program_detail_csa;
            ImageView csa = ViewBindings.findChildViewById(rootView, id);
            if (csa != null) {
                id = R.id.program_detail_date;
                TextView date = ViewBindings.findChildViewById(rootView, id);
                if (date != null) {
                    id = R.id.program_detail_description;
                    TextView description = ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        id = R.id.program_detail_duration;
                        TextView duration = ViewBindings.findChildViewById(rootView, id);
                        if (duration != null) {
                            id = R.id.program_detail_informations;
                            TextView informations = ViewBindings.findChildViewById(rootView, id);
                            if (informations != null) {
                                id = R.id.program_detail_live;
                                ImageView live = ViewBindings.findChildViewById(rootView, id);
                                if (live != null) {
                                    id = R.id.program_detail_subtitle;
                                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitle != null) {
                                        id = R.id.program_detail_time;
                                        TextView time = ViewBindings.findChildViewById(rootView, id);
                                        if (time != null) {
                                            id = R.id.program_detail_title;
                                            TextView title = ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                id = R.id.program_detail_title_and_live;
                                                LinearLayout titleAndLive = ViewBindings.findChildViewById(rootView, id);
                                                if (titleAndLive != null) {
                                                    id = R.id.program_detailed_back_action;
                                                    Button backAction = ViewBindings.findChildViewById(rootView, id);
                                                    if (backAction != null) {
                                                        id = R.id.program_detailed_restart_action;
                                                        Button restartAction = ViewBindings.findChildViewById(rootView, id);
                                                        if (restartAction != null) {
                                                            id = R.id.program_detailed_watch_action;
                                                            Button watchAction = ViewBindings.findChildViewById(rootView, id);
                                                            if (watchAction != null) {
                                                                // The cast of the root to LinearLayout happens only
                                                                // here. A root of another ViewGroup type passes
                                                                // every lookup and then throws ClassCastException; a
                                                                // root that is not a ViewGroup has no children to
                                                                // search, so bind throws the missing-view error for
                                                                // home_program_progress.
                                                                return new ProgramDetailBinding((LinearLayout)rootView,
                                                                        progress,
                                                                        csa,
                                                                        date,
                                                                        description,
                                                                        duration,
                                                                        informations,
                                                                        live,
                                                                        subtitle,
                                                                        time,
                                                                        title,
                                                                        titleAndLive,
                                                                        backAction,
                                                                        restartAction,
                                                                        watchAction);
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
        }
        // Reached only on a null lookup. getResourceName converts the numeric id into its
        // package:type/entry form; for example, if every view before the restart button exists but
        // that button does not, the message names program_detailed_restart_action.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
