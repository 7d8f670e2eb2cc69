/*
 * Keeps the attached view just below the live_player_block sibling by translating it down by that
 * block's measured height. While the block is visible, the view's height becomes the parent's
 * measured height minus a collapsed height; otherwise it gets the full parent height.
 * layoutDependsOn stores soft references to parent and child and computes the collapsed height
 * once from the first live_player_block it sees. onDependentViewChanged resizes only once that
 * height exists, and resetToGone uses the stored references to restore the block-hidden state
 * outside a layout pass.
 */
package com.welvelia.android.sfrsport.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvelia.android.sfrsport.R;

import java.lang.ref.SoftReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Behavior to apply to a view to make it expanded when its dependency's size is increased with translation below it.
 * Contrarily to {@link HeaderBehavior}, this one is not reacting to user touch, it just resize the view to fit
 * entirely the visible remaining part.
 */
public class ChannelSelectorBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Logger log = LoggerFactory.getLogger(ChannelSelectorBehavior.class);
    /**
     * Starts at 0, which equals View.VISIBLE, so a first visible dependency is not a visibility
     * change; the first resize then relies on needsLayout.
     */
    private int lastVisibility = 0;
    /**
     * True until the first resize, so the first onDependentViewChanged after collapsedHeight is
     * known resizes even without a visibility change.
     */
    private boolean needsLayout = true;
    /**
     * The garbage collector may clear these under memory pressure; they are filled again by the
     * next layoutDependsOn call that finds them empty.
     */
    @NonNull
    private SoftReference<CoordinatorLayout> parentRef = new SoftReference<>(null);
    @NonNull
    private SoftReference<View> childRef = new SoftReference<>(null);
    /**
     * -1 marks the collapsed height as not yet computed; resizes are skipped until it is set.
     */
    private int collapsedHeight = -1;

    @SuppressWarnings("unused")
    public ChannelSelectorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: a parent 1920 high and a collapsed height of 600 give the view 1320 while the block
     * is visible, 1920 otherwise. Clearing needsLayout means later calls resize only when the
     * block's visibility changes.
     */
    private void applyParentHeight(@NonNull CoordinatorLayout parent, @NonNull View dependentView, int collapsedHeight) {
        final ViewGroup.LayoutParams params = dependentView.getLayoutParams();
        parent.getMeasuredWidth();
        if (this.lastVisibility == View.VISIBLE) {
            params.height = parent.getMeasuredHeight() - collapsedHeight;
        } else {
            params.height = parent.getMeasuredHeight() - 0;
        }
        dependentView.setLayoutParams(params);
        this.needsLayout = false;

    }

    /**
     * Treats the block as gone: removes the translation and gives the view the full parent height,
     * but only once both references are alive and the collapsed height is known. Recording GONE
     * makes the next onDependentViewChanged with a visible block see a change and shrink the view
     * again.
     */
    public void resetToGone() {

        final View view = this.childRef.get();
        final CoordinatorLayout parent = this.parentRef.get();
        if ((view != null) && (parent != null) && (this.collapsedHeight != -1)) {
            view.setTranslationY(0);
            this.lastVisibility = View.GONE;
            this.applyParentHeight(parent, view, this.collapsedHeight);
        }
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (childRef.get() == null) {
            childRef = new SoftReference<>(child);
        }
        if (parentRef.get() == null) {
            parentRef = new SoftReference<>(parent);
        }
        if (this.collapsedHeight == -1 && dependency.getId() == R.id.live_player_block) {
            // Computed once, from the live_player_block dependency.
            this.collapsedHeight = LiveLayoutUtils.computeCollapsedHeight(parent, dependency);
        }
        // Besides declaring the dependency, this positions the view at once, so it sits below the
        // block even before onDependentViewChanged runs.
        if (dependency.getId() == R.id.live_player_block) {
            if (dependency.getVisibility() == View.GONE) {
                child.setTranslationY(0);
            } else {
                child.setTranslationY(dependency.getMeasuredHeight());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // A local copy lets a visibility change force this resize without touching the field;
        // applyParentHeight clears the field itself.
        boolean needsLayout = this.needsLayout;
        final int currentVisibility = dependency.getVisibility();

        // We need a layout if current visibility of the dependent view changed
        if (this.lastVisibility != currentVisibility) {
            this.lastVisibility = currentVisibility;
            needsLayout = true;
        }

        if (needsLayout) {
            // Resize only once the collapsed header height is known
            if (this.collapsedHeight != -1) {
                this.applyParentHeight(parent, child, this.collapsedHeight);
            }
        }

        if (currentVisibility == View.GONE) {
            child.setTranslationY(0);
        } else {
            child.setTranslationY(dependency.getMeasuredHeight());
        }

        // Always true, since the translation is rewritten on every call.
        return true;
    }
}
