/*
 * Shows either an image or a line of text in one of two stacked child views inflated from
 * switcher_image_view, and switches between those children through ViewSwitchAnimator. Each child
 * keeps a ViewHolder for its text and image under tag_view_holder. Which child counts as current
 * is held in the children's tag_visible tags, which ViewSwitchAnimator reads and writes.
 * showBitmap, showText and getVisibleImageView act on the current child, so calling them after
 * animateTo targets the incoming child even while the animation is still running.
 */
package com.welvelia.androidtv.liveplayer.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelia.androidtv.rmcsport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwitcherImageView extends RelativeLayout {
    private static final Logger logger = LoggerFactory.getLogger(SwitcherImageView.class);

    private View firstView;
    private View secondView;

    private int placeHolderResource = 0;

    public SwitcherImageView(Context context) {
        super(context);
        init(context);
    }

    public SwitcherImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from both constructors. After wiring the holders, it calls animateTo(0, 1). On fresh
     * children this first marks the first child visible and then flips at once, so the second
     * child starts as current with placeHolderResource, still 0 here, set on its image.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.switcher_image_view, this);
        firstView = findViewById(R.id.switcher_first);
        secondView = findViewById(R.id.switcher_second);

        // Init View Holders
        ViewHolder firstViewHolder = new ViewHolder();
        firstViewHolder.textView = firstView.findViewById(R.id.switcher_first_text);
        firstViewHolder.imageView = firstView.findViewById(R.id.switcher_first_image);
        // Keeping the holder as a tag lets later calls reach the text and image of whichever child
        // is current without searching the tree again.
        firstView.setTag(R.id.tag_view_holder, firstViewHolder);

        ViewHolder secondViewHolder = new ViewHolder();
        secondViewHolder.textView = secondView.findViewById(R.id.switcher_second_text);
        secondViewHolder.imageView = secondView.findViewById(R.id.switcher_second_image);
        secondView.setTag(R.id.tag_view_holder, secondViewHolder);

        // Initialize visible view
        animateTo(0, 1);
    }

    /**
     * Changes only the current child's content and hides its text; nothing switches, so call
     * animateTo first for an animated change.
     */
    public void showBitmap(Bitmap bitmap) {
        View view = ViewSwitchAnimator.getOrShowVisible(firstView, secondView);
        ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.tag_view_holder);
        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.imageView.setImageBitmap(bitmap);
        viewHolder.textView.setVisibility(View.GONE);
    }

    /**
     * Mirror of showBitmap: hides the current child's image and shows the text in its place.
     */
    public void showText(String text) {
        View view = ViewSwitchAnimator.getOrShowVisible(firstView, secondView);
        ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.tag_view_holder);
        viewHolder.imageView.setVisibility(View.GONE);
        viewHolder.textView.setVisibility(View.VISIBLE);
        viewHolder.textView.setText(text);
    }

    /**
     * Mode 0 flips to the other child at once. Modes 2 and 3 slide up or down, and 4 and 5 slide
     * right or left with a fade; any other mode leaves the children as they are.
     * ViewSwitchAnimator moves the visible tag to the incoming child before animating, so the
     * lookup after the switch finds the incoming child. That child gets the placeholder image, its
     * text is hidden, and its ImageView is returned for the caller to fill.
     */
    public ImageView animateTo(int mode, int speedFactor) {
        switch (mode) {
            case 0: {
                // Switch views without animation
                View visibleView = ViewSwitchAnimator.getOrShowVisible(firstView, secondView);
                // getOrShowVisible has just made sure one child is tagged, so getHiddenView
                // returns the other, and showOnly makes it current; with the first child current,
                // the second is shown and the first hidden.
                ViewSwitchAnimator.showOnly(ViewSwitchAnimator.getHiddenView(firstView, secondView), visibleView);
                break;
            }
            case 2:
                ViewSwitchAnimator.swapUp(firstView, secondView, null, speedFactor);
                break;
            case 3:
                ViewSwitchAnimator.swapDown(firstView, secondView, null, speedFactor);
                break;
            case 4:
                ViewSwitchAnimator.swapRightFade(firstView, secondView, speedFactor);
                break;
            case 5:
                ViewSwitchAnimator.swapLeftFade(firstView, secondView, speedFactor);
                break;
            default:
                // NOOP
                break;
        }

        View view = ViewSwitchAnimator.getOrShowVisible(firstView, secondView);
        ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.tag_view_holder);
        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.imageView.setImageResource(placeHolderResource);
        viewHolder.textView.setVisibility(View.GONE);
        return viewHolder.imageView;
    }

    public ImageView getVisibleImageView() {
        View view = ViewSwitchAnimator.getOrShowVisible(firstView, secondView);
        ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.tag_view_holder);
        return viewHolder.imageView;
    }

    /**
     * Takes effect on the next animateTo call; the image currently shown is left unchanged.
     */
    public void setPlaceHolderResource(int placeHolderResource) {
        this.placeHolderResource = placeHolderResource;
    }

    /**
     * Set on both children so the image looks the same whichever child is current after a swap.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        ViewHolder viewHolder = (ViewHolder) firstView.getTag(R.id.tag_view_holder);
        viewHolder.imageView.setScaleType(scaleType);

        viewHolder = (ViewHolder) secondView.getTag(R.id.tag_view_holder);
        viewHolder.imageView.setScaleType(scaleType);
    }

    /**
     * Inner class holding one child's text and image references, stored on that child under
     * tag_view_holder.
     */
    private class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
