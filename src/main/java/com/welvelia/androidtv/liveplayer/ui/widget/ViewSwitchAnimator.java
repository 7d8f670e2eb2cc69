/*
 * Swaps which of two stacked views is shown, either instantly or with a slide that can also fade.
 * The current view carries VISIBLE_TAG under tag_visible and the other carries null, and the
 * methods read or write that tag, so callers need no state of their own to know which view is
 * current. switchViews moves the tag to the incoming view at once, then runs an outgoing animation
 * whose start launches the incoming one. The public swap methods only choose direction, fading,
 * listener and slide distance.
 */
package com.welvelia.androidtv.liveplayer.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.welvelia.androidtv.rmcsport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to manage transition between 2 similar views
 */
public class ViewSwitchAnimator {

    private static final Logger LOG = LoggerFactory.getLogger(ViewSwitchAnimator.class);

    /**
     * Base length of each swap; switchViews divides it by speedFactor clamped to 1..3, giving 300,
     * 150 or 100 ms.
     */
    private static final int DURATION_MS = 300;

    private static final float FULL_SCALE = 1.0F;
    /**
     * Fraction of the measured height used by swapUpFade and swapDownFade, so those slides move
     * half as far as the plain vertical slides.
     */
    private static final float HALF_SCALE = 0.5F;
    /**
     * Codes used only inside switchViews. SwitcherImageView numbers its animateTo modes
     * separately: its mode 2 calls swapUp, which passes MODE_UP, 1.
     */
    private static final int MODE_UP = 1;
    private static final int MODE_DOWN = 2;
    private static final int MODE_RIGHT = 3;
    private static final int MODE_LEFT = 4;

    /**
     * Stored under tag_visible on the current view only; the other view holds null there.
     */
    public static final String VISIBLE_TAG = "visible";

    private ViewSwitchAnimator() {
        // Throwing here stops the class from being instantiated even through reflection.
        throw new IllegalStateException("Utility class");
    }

    /**
     * Returns the incoming view, which is already tagged as current. Static synchronized, so calls
     * are serialised on the class. For vertical modes the slide distance comes from
     * getMeasuredHeight, so a view that has not been measured yet gives a distance of 0 and does
     * not move.
     */
    private static synchronized View switchViews(final View valueView, final View switchView, final int mode, final Animation.AnimationListener listener, final boolean enableAlpha, int speedFactor, final float scale) {


        // Select the currently visible view and the view to switch to

        final View finalhiddenView;
        final View finalVisibleView;

        // Only valueView is tested; when it lacks the tag, switchView is taken as current whatever
        // its own tag holds.
        if (VISIBLE_TAG.equals(valueView.getTag(R.id.tag_visible))) {
            finalVisibleView = valueView;
            finalhiddenView = switchView;
        } else {
            finalhiddenView = valueView;
            finalVisibleView = switchView;
        }

        // Clean View State
        finalhiddenView.setAnimation(null);
        // Drops leftovers from an earlier swap and moves the visible tag to the incoming view
        // right away, so lookups during the animation already return it. The incoming view stays
        // GONE until the outgoing animation starts.
        finalVisibleView.setAnimation(null);
        finalVisibleView.setTranslationY(0);
        finalVisibleView.setTranslationX(0);
        finalVisibleView.setVisibility(View.VISIBLE);
        finalVisibleView.setTag(R.id.tag_visible, null);
        finalhiddenView.setVisibility(View.GONE);
        finalhiddenView.setTag(R.id.tag_visible, VISIBLE_TAG);

        // Vertical flag
        boolean isVertical = mode == MODE_DOWN || mode == MODE_UP;
        // Fading starts from a fully opaque outgoing view and a transparent incoming one; without
        // fading, both keep their current alpha.
        if (enableAlpha) {
            // Show the visible view
            finalVisibleView.setAlpha(FULL_SCALE);
            // Hide the hidden view
            finalhiddenView.setAlpha(0);
        }

        // Reference scale according to animation mode
        final float offset;
        // Vertical modes slide by the measured height times scale; for example, 200 px at
        // HALF_SCALE gives 100 for MODE_DOWN and -100 for MODE_UP. Right slides a fixed 20 px, and
        // any other mode falls to the -20 left case.
        if (mode == MODE_DOWN) {
            offset = finalVisibleView.getMeasuredHeight() * scale;
        } else if (mode == MODE_UP) {
            offset = -finalVisibleView.getMeasuredHeight() * scale;
        } else if (mode == MODE_RIGHT) {
            offset = 20.0F;
        } else {
            offset = -20.0F;
        }

        // Define final position of hidden view
        if (isVertical) {
            // The incoming view starts one offset on the opposite side, at -100 when the outgoing
            // view will end at +100, so both move in the same direction.
            finalhiddenView.setTranslationX(0);
            finalhiddenView.setTranslationY(-offset);
        } else {
            finalhiddenView.setTranslationX(-offset);
            finalhiddenView.setTranslationY(0);
        }

        // Moves the outgoing view by setting its alpha and translation directly on each frame; the
        // Transformation is left untouched.
        final Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (enableAlpha) {
                    // Alpha falls in tenths: at t = 0.35, 10 * 0.65 = 6.5 truncates to 6, giving
                    // 0.6, and at t = 1 it reaches 0.
                    if (interpolatedTime == FULL_SCALE) {
                        // Hide current view
                        float alpha = (int) (10 * (1.0F - interpolatedTime)) / 10.0F;
                        finalVisibleView.setAlpha(alpha);
                    } else {
                        // Hide current view
                        float alpha = (int) (10 * (1.0F - interpolatedTime)) / 10.0F;
                        finalVisibleView.setAlpha(alpha);
                    }
                }

                final float translationOffset;
                // Translation grows linearly, for example to 40 at t = 0.4 with an offset of 100,
                // and is exactly offset on the last frame.
                if (interpolatedTime == FULL_SCALE) {
                    translationOffset = offset;
                } else {
                    translationOffset = offset * (interpolatedTime);
                }

                // calculate the new position
                float translationDiff = translationOffset
                        - (isVertical ? finalVisibleView.getTranslationY() : finalVisibleView.getTranslationX());
                // Moves under 1 px are skipped except on the final frame, which is always written
                // so the view lands exactly on offset.
                if (!(Math.abs(translationDiff) < 1 && interpolatedTime < 1)) {
                    // update the position
                    if (isVertical) {
                        finalVisibleView.setTranslationY(translationOffset);
                    } else {
                        finalVisibleView.setTranslationX(translationOffset);
                    }
                }
            }
        };

        // Moves the incoming view from its start position back to 0 while raising its alpha.
        Animation inAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                if (enableAlpha) {
                    float alpha;
                    // Alpha rises in tenths, for example 0.7 at t = 0.75, and is exactly 1 on the
                    // last frame.
                    if (interpolatedTime == FULL_SCALE) {
                        // Show next view
                        alpha = (int) (10 * (FULL_SCALE)) / 10.0F;
                    } else {
                        // Show next view
                        alpha = (int) (10 * (interpolatedTime)) / 10.0F;
                    }
                    finalhiddenView.setAlpha(alpha);
                }

                final float translationOffset;

                // Translation shrinks from -offset to 0, for example -60 at t = 0.4 with an offset
                // of 100, and is forced to 0 at the end.
                if (interpolatedTime == FULL_SCALE) {
                    translationOffset = 0;
                } else {
                    translationOffset = -offset * (FULL_SCALE - interpolatedTime);
                }

                // calculate the new position
                float translationDiff = translationOffset
                        - (isVertical ? finalVisibleView.getTranslationY() : finalVisibleView.getTranslationX());
                // The 1 px test is measured against the outgoing view's current translation; the
                // final frame always passes.
                if (Math.abs(translationDiff) < 1 && interpolatedTime < 1) {
                    return;
                }

                // update the position
                if (isVertical) {
                    finalhiddenView.setTranslationY(translationOffset);
                } else {
                    finalhiddenView.setTranslationX(translationOffset);
                }
            }
        };

        // Clamping keeps the duration between 100 and 300 ms; a speedFactor of 0 acts as 1 and 5
        // acts as 3.
        if (speedFactor < 1) {
            speedFactor = 1;
        } else if (speedFactor > 3) {
            speedFactor = 3;
        }
        final long speedDuration = DURATION_MS / speedFactor;
        animation.setDuration(speedDuration);
        inAnimation.setDuration(speedDuration);
        // The outgoing animation's start launches the incoming one, so both run together with the
        // same duration; the caller's listener is told of the start here.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                // NO-OP
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
                finalhiddenView.setVisibility(View.VISIBLE);
                finalhiddenView.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Returns the outgoing view to rest, hidden, unshifted and opaque, ready to come
                // back in on a later swap.
                finalVisibleView.setAnimation(null);
                finalVisibleView.clearAnimation();
                finalVisibleView.setVisibility(View.GONE);
                finalVisibleView.setTranslationY(0);
                finalVisibleView.setTranslationX(0);
                finalVisibleView.setAlpha(FULL_SCALE);
            }
        });

        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                // NO-OP
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // NO-OP
            }

            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                // The caller's end callback waits until the incoming view finishes, and it
                // receives the outgoing Animation, the same object passed at start.
                finalhiddenView.clearAnimation();
                if (listener != null) {
                    // Report the end with the outgoing animation
                    listener.onAnimationEnd(animation);
                }
            }
        });

        // Start Animations
        finalVisibleView.startAnimation(animation);

        // The view now tagged visible, which is what getOrShowVisible will return.
        return finalhiddenView;
    }

    /**
     * Plain slides pass the caller's listener, add no fade, and move the full measured height.
     */
    public static View swapDown(final View valueView, final View switchView, final Animation.AnimationListener listener,
                                int speedFactor) {
        return switchViews(valueView, switchView, MODE_DOWN, listener, false, speedFactor, FULL_SCALE);
    }

    public static View swapDownFade(final View valueView, final View switchView, final int speedFactor) {
        // HALF_SCALE halves the slide, for example 100 px for a 200 px view; fading variants take
        // no listener.
        return switchViews(valueView, switchView, MODE_DOWN, null, true, speedFactor, HALF_SCALE);
    }

    public static View swapDownFadeScaled(final View valueView, final View switchView, final int speedFactor, float scale) {
        // scale multiplies the measured height, so 0.25 on a 200 px view slides 50 px.
        return switchViews(valueView, switchView, MODE_DOWN, null, true, speedFactor, scale);
    }

    public static View swapRight(final View valueView, final View switchView, final Animation.AnimationListener listener,
                                 int speedFactor) {
        // Horizontal swaps always move 20 px; scale plays no part in them.
        return switchViews(valueView, switchView, MODE_RIGHT, listener, false, speedFactor, FULL_SCALE);
    }

    public static View swapRightFade(final View valueView, final View switchView, final int speedFactor) {
        return switchViews(valueView, switchView, MODE_RIGHT, null, true, speedFactor, FULL_SCALE);
    }

    public static View swapLeft(final View valueView, final View switchView, final Animation.AnimationListener listener,
                                int speedFactor) {
        return switchViews(valueView, switchView, MODE_LEFT, listener, false, speedFactor, FULL_SCALE);
    }

    public static View swapLeftFade(final View valueView, final View switchView, final int speedFactor) {
        return switchViews(valueView, switchView, MODE_LEFT, null, true, speedFactor, FULL_SCALE);
    }

    public static View swapUp(final View valueView, final View switchView, final Animation.AnimationListener listener, int speedFactor) {
        return switchViews(valueView, switchView, MODE_UP, listener, false, speedFactor, FULL_SCALE);
    }

    public static View swapUpFade(final View valueView, final View switchView, final int speedFactor) {
        return switchViews(valueView, switchView, MODE_UP, null, true, speedFactor, HALF_SCALE);
    }

    public static View swapUpFadeScaled(final View valueView, final View switchView, final int speedFactor, float scale) {
        return switchViews(valueView, switchView, MODE_UP, null, true, speedFactor, scale);
    }

    /**
     * Returns the hidden view
     *
     * @param valueView  The first view
     * @param switchView The second view
     * @return The hidden view
     */
    public static View getHiddenView(View valueView, View switchView) {
        // Only valueView's tag is read, so when neither view is tagged the answer is valueView,
        // the same view getOrShowVisible would show.
        if (valueView.getTag(R.id.tag_visible) == null) {
            return valueView;
        }
        return switchView;
    }

    /**
     * Returns the current visible view; if neither view is marked visible, the first one is shown.
     *
     * @param valueView  the first view source of switching
     * @param switchView the second view source of switching
     * @return The visible view
     */
    public static View getOrShowVisible(View valueView, View switchView) {
        // valueView wins if both are tagged. When neither is, showOnly tags and shows valueView,
        // so this lookup can change view state.
        if (valueView.getTag(R.id.tag_visible) != null) {
            return valueView;
        }
        if (switchView.getTag(R.id.tag_visible) != null) {
            return switchView;
        }
        showOnly(valueView, switchView);
        return valueView;
    }

    /**
     * Shows one view and hides the other without animation
     *
     * @param viewToShow The Visible view
     * @param viewToHide The Hidden view
     */
    public static void showOnly(View viewToShow, View viewToHide) {
        // Removing the animation first keeps an earlier swap from driving this view after the
        // reset; then it is placed at rest and fully opaque.
        viewToShow.setAnimation(null);
        viewToShow.clearAnimation();
        viewToShow.setVisibility(View.VISIBLE);
        viewToShow.setTranslationX(0);
        viewToShow.setTranslationY(0);
        viewToShow.setAlpha(FULL_SCALE);
        viewToShow.setTag(R.id.tag_visible, VISIBLE_TAG);

        viewToHide.setAnimation(null);
        viewToHide.clearAnimation();
        // The tag alone decides which view is current; clearing it makes getHiddenView and
        // getOrShowVisible treat this view as hidden.
        viewToHide.setTag(R.id.tag_visible, null);
        viewToHide.setVisibility(View.GONE);
    }
}
