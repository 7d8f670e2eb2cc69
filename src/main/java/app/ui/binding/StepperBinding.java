/*
 * Binds a ConstraintLayout stepper screen: background image, icon, title, progress bar, next
 * button, dot stepper view and ViewPager2 pager. The inflate overloads load the stepper layout and
 * pass its root to bind, which can also bind a view inflated elsewhere. bind looks the seven
 * children up in a fixed order and returns a binding only when all exist. Otherwise it throws
 * NullPointerException naming the first missing id. The root is stored twice, as rootView and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources9.ResourceIds;

import com.dalrera.android.services.common.ui.widget.DalreraDotStepperView;

/**
 * View binding for the stepper layout.
 */
public final class StepperBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child: bind assigns the root view itself here, so contentLayout and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final DalreraDotStepperView stepper;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameter order differs from field order, with contentLayout third and progressBar before
     * nextButton; bind passes arguments in this constructor order.
     */
    private StepperBinding(@NonNull final ConstraintLayout rootView,
                           @NonNull final ImageView backgroundImage,
                           @NonNull final ImageView icon,
                           @NonNull final ConstraintLayout contentLayout,
                           @NonNull final TextView titleText,
                           @NonNull final ProgressBar progressBar,
                           @NonNull final Button nextButton,
                           @NonNull final DalreraDotStepperView stepper,
                           @NonNull final ViewPager2 pager) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.nextButton = nextButton;
        this.stepper = stepper;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepperBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepperBinding inflate(@NonNull final LayoutInflater inflater,
                                         @Nullable final ViewGroup parent,
                                         final boolean attachToParent) {
        // attachToRoot is always false so the returned view is the stepper root rather than the
        // parent; attaching is done manually below.
        final View root = inflater.inflate(ResourceIds.ResourceIdsA.stepper, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepperBinding bind(@NonNull final View rootView) {
        // id is set before each lookup so that a failed check reaches the end with id naming the
        // view that was missing.
        int id = ResourceIds.IdsBlockOne.stepper_background_image;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = ResourceIds.IdsBlockOne.stepper_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                // The cast happens after only two lookups, so a root that is not a
                // ConstraintLayout throws ClassCastException here, before title and the later
                // views are checked.
                ConstraintLayout contentLayout =
                    (ConstraintLayout) rootView;
                id = ResourceIds.IdsBlockOne.stepper_title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // Example: with background, icon and title found but no stepper_progress view,
                    // id stays stepper_progress and the exception message names that resource.
                    id = ResourceIds.IdsBlockOne.stepper_progress;
                    ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
                    if (mProgress != null) {
                        id = ResourceIds.IdsBlockOne.stepper_next_button;
                        Button nextButton = ViewBindings.findChildViewById(rootView, id);
                        if (nextButton != null) {
                            id = ResourceIds.IdsBlockOne.stepper_dots;
                            DalreraDotStepperView stepper = ViewBindings.findChildViewById(rootView, id);
                            if (stepper != null) {
                                id = ResourceIds.IdsBlockOne.stepper_pager;
                                ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                                if (pager != null) {
                                    return new StepperBinding((ConstraintLayout) rootView,
                                            backgroundImage, icon, contentLayout, title, mProgress, nextButton, stepper, pager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
