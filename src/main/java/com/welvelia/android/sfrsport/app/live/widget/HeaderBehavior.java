/*
 * Resizes the media player inside the attached view as a nested vertical scroll or fling passes
 * through the coordinator. Scrolling content upward shrinks the player and its container step by
 * step toward half size. Scrolling down while the list's first item is fully visible grows them
 * back to full size. The first scroll or fling that finds both views stores their measured sizes
 * as the full sizes that every later step is computed from. The expanded, expanding and collapsing
 * flags record whether the player rests at half size or is mid-drag; onStopNestedScroll and flings
 * use them to run a 200 ms ResizeAnimation, and the animating flag blocks drags until it ends.
 */
package com.welvelia.android.sfrsport.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvelia.android.sfrsport.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import animation.AnimationListenerAdapter;

/**
 * Behavior to apply to a view declared inside a {@link androidx.coordinatorlayout.widget.CoordinatorLayout}
 * in order to shrink or restore its media player when the user scrolls or flings a nested scrolling child.
 */
public class HeaderBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Logger log = LoggerFactory.getLogger(HeaderBehavior.class);
    private View nestedTarget = null;
    private CoordinatorLayout coordinatorLayout;
    private BottomNavigationView bottomNav;
    /**
     * Stays true until a scroll or fling finds both the player container and the player, so the
     * full sizes are taken once from their measured dimensions; every half-size target and snap
     * bound depends on them.
     */
    private boolean needsSizeCapture = true;
    /**
     * Captured full-size container dimensions, used as the snap target when growing and as the
     * aspect ratio that scales the container during a grow drag.
     */
    private int containerHeight;
    private int containerWidth;
    /**
     * Captured full-size player dimensions; half of them is the shrink limit, and reaching
     * fullPlayerHeight ends a grow drag.
     */
    private int fullPlayerHeight;
    private int fullPlayerWidth;
    /**
     * collapsing is set while a downward drag grows the player, expanding while an upward drag
     * shrinks it; each drag step sets one and clears the other, and both are cleared when a size
     * limit is reached or an animation ends.
     */
    private boolean collapsing = false;
    private boolean expanding = false;

    /**
     * Last two dy values seen by onNestedPreScroll, used to skip scroll events right after a
     * change of direction.
     */
    private float scrollDelta = 0;
    private float previousDelta = 0;
    
    /**
     * Set before a ResizeAnimation starts and cleared only in its end listener; while set, drags
     * and flings leave the sizes alone so they don't fight the animation's per-frame layout
     * params.
     */
    private AtomicBoolean animating = new AtomicBoolean(false);

    /**
     * True once the player rests at half size, after a shrink drag reaches its limit or the shrink
     * animation ends; cleared when full size is restored.
     */
    private boolean expanded = false;

    @SuppressWarnings("UnusedParameters")
    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Compares the container's current measured width with the captured full container width; if
     * the container can't be found the width is taken as 0, which counts as full only when the
     * captured width is also 0.
     */
    private boolean isPlayerAtFullWidth(View child) {
        boolean isFullWidth = true;
        int width = 0;

        final View playerView = child.findViewById(R.id.live_media_player_container);

        if (playerView != null) {
            width = playerView.getMeasuredWidth();
        }
        if (width != this.containerWidth) {
            isFullWidth = false;
        }
        return isFullWidth;
    }

    /**
     * Grows the player by dy pixels (a positive magnitude) while it rests at half size or is
     * mid-drag, keeping its current aspect ratio, and snaps both views to the captured full sizes
     * once the step would reach full height or width. Example: a 500x250 player and dy 50 give
     * 600x300; with a captured 1000x600 container, the container becomes 600 wide and 600*600/1000
     * = 360 high. Returns true when sizes were set, so the caller consumes the scroll.
     */
    private boolean dragCollapse(CoordinatorLayout coordinatorLayout, View child, float dy) {
        if (expanded || expanding || collapsing) {

            expanding = false;
            // Marking the drag as growing means a release mid-drag makes onStopNestedScroll
            // animate on to full size.
            collapsing = true;

            final int fullPlayerHeight = this.fullPlayerHeight;
            final int fullPlayerWidth = this.fullPlayerWidth;

            final ViewGroup playerContainer = (ViewGroup) child.findViewById(R.id.live_media_player_container);

            if (playerContainer != null) {
                final View playerView = playerContainer.findViewById(R.id.live_dalrera_player);

                int playerHeight;
                int playerWidth;
                int containerHeight;
                int containerWidth;

                // The width test scales the current width by the new height over the old one, so
                // either bound alone triggers the snap.
                if ((playerView.getLayoutParams().height + dy) >= fullPlayerHeight ||
                        ((playerView.getLayoutParams().height + dy) * playerView.getLayoutParams().width) / playerView.getLayoutParams().height >= fullPlayerWidth) {
                    // If size after dragging exceed maximum values, snap to the full size
                    playerHeight = fullPlayerHeight;
                    playerWidth = fullPlayerWidth;
                    containerHeight = this.containerHeight;
                    containerWidth = this.containerWidth;
                } else {
                    // Scale up to current position, maintaining aspect ratio between width and height
                    playerHeight = (int) (playerView.getLayoutParams().height + dy);
                    playerWidth = (playerView.getLayoutParams().width * playerHeight) / playerView.getLayoutParams().height;

                    // The container keeps the captured container's aspect ratio, not the player's,
                    // and takes the player's new width.
                    containerHeight = (this.containerHeight * playerWidth) / this.containerWidth;
                    containerWidth = playerWidth;
                }

                ViewGroup.LayoutParams params = playerView.getLayoutParams();
                if (params != null) {
                    params.height = playerHeight;
                    params.width = playerWidth;

                    playerView.setLayoutParams(params);
                }

                params = playerContainer.getLayoutParams();
                if (params != null) {
                    params.height = containerHeight;
                    params.width = containerWidth;

                    playerContainer.setLayoutParams(params);
                }

                // Full size reached
                if (playerHeight == fullPlayerHeight) {
                    // Reaching full height ends the drag state and shows again the play message
                    // hidden when shrinking began.
                    this.expanded = false;
                    this.collapsing = false;
                    this.expanding = false;

                    final View playMesssageView = child.findViewById(R.id.live_play_message_text_view);
                    if ((playMesssageView != null) && (playMesssageView.getAlpha() == 0)) {
                        playMesssageView.setAlpha(1);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Shrinks the player and its container by dy pixels, keeping the player's aspect ratio, and
     * snaps to half size when either dimension would fall to half or less. Example with a full
     * 1000x500 player and 1000x600 container: dy 100 gives an 800x400 player and an 800x480
     * container, since 600*800/1000 = 480. Returns true when sizes were set.
     */
    private boolean dragExpand(CoordinatorLayout coordinatorLayout, View child, View target, float dy) {

        // At rest at half size there is nothing left to shrink, so returning false lets the scroll
        // go to the list instead.
        if ((expanded) && (!collapsing) && (!expanding) && (!isPlayerAtFullWidth(child))) {
            return false;
        } else if (!expanding) {
            final View playMesssageView = child.findViewById(R.id.live_play_message_text_view);
            if ((playMesssageView != null) && (playMesssageView.getAlpha() == 1)) {
                playMesssageView.setAlpha(0);
            }
        }

        collapsing = false;
        expanding = true;

        int playerHeight;
        int playerWidth;
        int containerHeight;
        int containerWidth;

        final ViewGroup playerContainer = (ViewGroup) child.findViewById(R.id.live_media_player_container);
        child.findViewById(R.id.live_media_info_expanded);

        if (playerContainer != null) {

            final View playerView = playerContainer.findViewById(R.id.live_dalrera_player);

            // A negative height is a MATCH_PARENT or WRAP_CONTENT param, meaning no drag has set
            // exact pixels yet, so the measured sizes are the starting point.
            if (playerContainer.getLayoutParams().height < 0) {
                playerHeight = playerView.getMeasuredHeight();
                playerWidth = playerView.getMeasuredWidth();
                containerHeight = playerContainer.getMeasuredHeight();
                containerWidth = playerContainer.getMeasuredWidth();
            } else {
                playerHeight = playerView.getLayoutParams().height;
                playerWidth = playerView.getLayoutParams().width;
                containerHeight = playerContainer.getLayoutParams().height;
                containerWidth = playerContainer.getLayoutParams().width;
            }


            float resizeHeight = (float) playerHeight - dy;
            float resizeWidth = ((float) playerWidth * resizeHeight) / (float) playerHeight;

            // Integer division halves the captured sizes, e.g. a 1000x500 player gives limits 500
            // and 250. At the limit the container gets the player's half height but half the
            // captured container width.
            if ((resizeWidth <= this.fullPlayerWidth / 2) || (resizeHeight <= this.fullPlayerHeight / 2)) {
                playerHeight = this.fullPlayerHeight / 2;
                playerWidth = this.fullPlayerWidth / 2;
                containerHeight = this.fullPlayerHeight / 2;
                containerWidth = this.containerWidth / 2;
            } else {
                final int newPlayerHeight = (int) resizeHeight;
                final int newPlayerWidth = (playerWidth * newPlayerHeight) / playerHeight;
                containerHeight = (containerHeight * newPlayerWidth) / containerWidth;
                containerWidth = newPlayerWidth;
                playerHeight = newPlayerHeight;
                playerWidth = newPlayerWidth;
            }

            ViewGroup.LayoutParams params = playerView.getLayoutParams();
            if (params != null) {
                params.height = playerHeight;
                params.width = playerWidth;

                playerView.setLayoutParams(params);
            }

            params = playerContainer.getLayoutParams();
            if (params != null) {
                params.height = containerHeight;
                params.width = containerWidth;

                playerContainer.setLayoutParams(params);
            }

            // This height is reached through the snap branch or an exact landing on it, and marks
            // the player as resting at half size.
            if (containerHeight == this.fullPlayerHeight / 2) {
                expanded = true;
                expanding = false;
                collapsing = false;
            }

            return true;
        }
        return false;
    }

    /**
     * Animates both views over 200 ms to fullPlayerHeight/2 high and containerWidth/2 wide. Runs
     * only when the player is not resting at half size, or is mid-shrink, and no animation is
     * running; returns whether one was started.
     */
    private boolean animateCollapse(View child, float velocityY) {

        boolean applied = false;

        if (((!expanded) || (expanding)) && (!animating.get())) {
            final View playerContainer = child.findViewById(R.id.live_media_player_container);

            if (playerContainer != null) {
                final View playerView = playerContainer.findViewById(R.id.live_dalrera_player);

                final View playMesssageView = child.findViewById(R.id.live_play_message_text_view);
                if ((playMesssageView != null) && (playMesssageView.getAlpha() == 1)) {
                    playMesssageView.setAlpha(0);
                }

                // Set before starting so scroll events stop resizing the views from the first
                // frame.
                animating.set(true);

                final Animation resizeAnimation = new ResizeAnimation(
                        playerContainer, this.fullPlayerHeight / 2, this.containerWidth / 2,
                        playerView, this.fullPlayerHeight / 2, this.containerWidth / 2
                );
                resizeAnimation.setDuration(200);
                resizeAnimation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animation animation) {
                        // Only this listener clears animating, so the half-size state is recorded
                        // once the last frame has been applied.
                        HeaderBehavior.this.expanded = true;
                        HeaderBehavior.this.expanding = false;
                        HeaderBehavior.this.collapsing = false;
                        HeaderBehavior.this.animating.set(false);
                    }
                });
                // Started on the player view, yet each frame writes layout params to both views.
                playerView.startAnimation(resizeAnimation);
                applied = true;
            }
        }

        return applied;
    }

    /**
     * True only for a RecyclerView whose first item is completely visible; any other target
     * returns false, so growing never starts from it. The cast expects the RecyclerView's layout
     * manager to be a LinearLayoutManager or subclass.
     */
    private boolean isListAtTop(View target) {
        boolean atTop = false;
        if (target instanceof RecyclerView) {
            final RecyclerView recycler = (RecyclerView) target;
            final LinearLayoutManager manager = (LinearLayoutManager) recycler.getLayoutManager();
            if (manager != null) {
                int firstPos = manager.findFirstCompletelyVisibleItemPosition();
                if (firstPos == 0) {
                    atTop = true;
                }
            }
        }
        return atTop;
    }

    /**
     * Animates the container and the player back to their captured full sizes over 200 ms, when
     * the player rests at half size or is mid-grow and no animation is running. On completion it
     * shows the play message again and clears every state flag.
     */
    public boolean animateExpand(final View child, final float velocityY) {
        boolean applied = false;

        if (((expanded) || (collapsing)) && (!animating.get())) {
            final View container = child.findViewById(R.id.live_media_player_container);

            if (container != null) {
                final View playerView = container.findViewById(R.id.live_dalrera_player);
                animating.set(true);
                final Animation resizeAnimation = new ResizeAnimation(
                        container, this.containerHeight, this.containerWidth,
                        playerView, this.fullPlayerHeight, this.fullPlayerWidth
                );
                resizeAnimation.setDuration(200);
                resizeAnimation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animation animation) {

                        // The message is looked up inside the player container here, so it is
                        // shown again only if it lives there.
                        final View playMesssageView = container.findViewById(R.id.live_play_message_text_view);
                        if ((playMesssageView != null) && (playMesssageView.getAlpha() == 0)) {
                            playMesssageView.setAlpha(1);
                        }

                        HeaderBehavior.this.expanded = false;
                        HeaderBehavior.this.collapsing = false;
                        HeaderBehavior.this.expanding = false;
                        HeaderBehavior.this.animating.set(false);
                    }

                });
                playerView.startAnimation(resizeAnimation);
                applied = true;
            }
        }
        return applied;
    }

    /**
     * Handles a fling before the target does: positive velocity (content moving up) animates to
     * half size, negative velocity animates back to full size only when the list is at its top.
     * Returning true consumes the fling so the list doesn't fling too; zero velocity is ignored.
     */
    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        if (velocityY != 0) {
            boolean applied = false;
            // Same one-time size capture as in onNestedPreScroll, since a fling can arrive before
            // any scroll step.
            if (this.needsSizeCapture) {
                View view = child.findViewById(R.id.live_media_player_container);
                if (view != null) {
                    this.containerHeight = view.getMeasuredHeight();
                    this.containerWidth = view.getMeasuredWidth();

                    view = view.findViewById(R.id.live_dalrera_player);
                    if (view != null) {
                        this.fullPlayerWidth = view.getMeasuredWidth();
                        this.fullPlayerHeight = view.getMeasuredHeight();
                        this.needsSizeCapture = false;
                    }
                }

            }
            if ((velocityY > 0) & (!animating.get())) {
                applied = animateCollapse(child, velocityY);
            } else if ((velocityY < 0) & (!animating.get()) & isListAtTop(target)) {
                applied = animateExpand(child, Math.abs(velocityY));
            }
            return applied;
        }
        return false;
    }

    /**
     * Resizes the player before the target scrolls: positive dy shrinks it, negative dy at the
     * list's top grows it. Events proceed only while the last two dy values and this one share a
     * sign, so after a reversal the first two events in the new direction only shift the history.
     * Example: after dy 5, 5, the events -3 and -3 are skipped and the third -3 resizes.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        boolean applied = false;
        if (dy != 0) {
            if ((((scrollDelta >= 0) && (previousDelta >= 0) && dy >= 0) ||
                    ((scrollDelta <= 0) && (previousDelta <= 0) && dy <= 0))) {

                previousDelta = scrollDelta;
                scrollDelta = dy;

                if (this.needsSizeCapture) {
                    View view = child.findViewById(R.id.live_media_player_container);
                    if (view != null) {
                        this.containerHeight = view.getMeasuredHeight();
                        this.containerWidth = view.getMeasuredWidth();

                        view = view.findViewById(R.id.live_dalrera_player);
                        if (view != null) {
                            this.fullPlayerWidth = view.getMeasuredWidth();
                            this.fullPlayerHeight = view.getMeasuredHeight();
                            this.needsSizeCapture = false;
                        }
                    }

                }

                if ((dy > 0) & (!animating.get())) {
                    applied = dragExpand(coordinatorLayout, child, target, (float) dy);
                    if (applied) {
                        // Reporting dy as consumed keeps the list still while the player takes the
                        // scroll.
                        consumed[1] += dy;
                    }
                } else if (((dy < 0 & (!animating.get()) & (isListAtTop(target))))) {
                    // The grow step expects a positive amount, so the magnitude of dy is passed.
                    applied = dragCollapse(coordinatorLayout, child, Math.abs(dy));
                    if (applied) {
                        consumed[1] += dy;
                    }
                }
                // The history was already shifted above, so returning here keeps it from shifting
                // twice.
                return;
            }
        }
        previousDelta = scrollDelta;
        scrollDelta = dy;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Do nothing here
    }

    /**
     * When the gesture ends mid-drag, an animation finishes it in the drag's direction: a partial
     * shrink goes on to half size, a partial grow back to full size. With neither flag set the
     * player already rests at a limit and nothing happens.
     */
    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);

        if (expanding) {
            animateCollapse(child, 0);
        } else if (collapsing) {
            animateExpand(child, 0);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        this.nestedTarget = directTargetChild;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Every nested scroll with a vertical component is accepted, so all of them reach the
        // pre-scroll and pre-fling callbacks.
        boolean accept = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        if (!accept) {
            accept = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        }
        return accept;
    }

    /**
     * Interpolates linearly from the layout params (measured sizes where a param is negative)
     * captured at construction to the targets, on the
     * player and its container each frame. Example: start 1080, target 540, t = 0.5 gives 270 +
     * 540 = 810.
     */
    private class ResizeAnimation extends Animation {
        private int playerTargetHeight;
        private int playerTargetWidth;
        private int playerStartHeight;
        private int playerStartWidth;
        private View playerView;
        private int parentTargetHeight;
        private int parentTargetWidth;
        private int parentStartHeight;
        private int parentStartWidth;
        private View parentView;

        ResizeAnimation(View parent, int targetParentHeight, int targetParentWidth, View player, int targetPlayerHeight, int targetPlayerWidth) {
            this.playerView = player;
            this.playerTargetHeight = targetPlayerHeight;
            this.playerTargetWidth = targetPlayerWidth;
            this.playerStartHeight = player.getLayoutParams().height < 0 ? player.getMeasuredHeight() : player.getLayoutParams().height;
            this.playerStartWidth = player.getLayoutParams().width < 0 ? player.getMeasuredWidth() : player.getLayoutParams().width;

            this.parentView = parent;
            this.parentTargetHeight = targetParentHeight;
            this.parentTargetWidth = targetParentWidth;
            this.parentStartHeight = parent.getLayoutParams().height < 0 ? parent.getMeasuredHeight() : parent.getLayoutParams().height;
            this.parentStartWidth = parent.getLayoutParams().width < 0 ? parent.getMeasuredWidth() : parent.getLayoutParams().width;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams params = this.playerView.getLayoutParams();

            if (params != null) {
                // The target term is truncated to int before the start term is added. Example: t =
                // 0.333, target 540, start 1080 gives 179 + 720.36 = 899.36, stored as 899.
                params.height = (int) ((int) (interpolatedTime * this.playerTargetHeight) + (1 - interpolatedTime) * this.playerStartHeight);
                params.width = (int) ((int) (interpolatedTime * this.playerTargetWidth) + (1 - interpolatedTime) * this.playerStartWidth);

                // Setting the params again each frame requests a new layout, which makes the size
                // change visible.
                this.playerView.setLayoutParams(params);
            }

            params = this.parentView.getLayoutParams();

            if (params != null) {
                params.height = (int) ((int) (interpolatedTime * this.parentTargetHeight) + (1 - interpolatedTime) * this.parentStartHeight);
                params.width = (int) ((int) (interpolatedTime * this.parentTargetWidth) + (1 - interpolatedTime) * this.parentStartWidth);

                this.parentView.setLayoutParams(params);
            }
        }

        /**
         * Tells the animation framework that the view's bounds change while the animation runs.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
