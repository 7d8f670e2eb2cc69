/*
 * Compound view that inflates a channel and program layout into itself and offers setters for the
 * channel icon, channel title, program title and program type. Every constructor chains to the
 * three-argument one, which inflates and caches the four child views before any setter can be
 * called.
 */
package com.welvelia.android.sfrsport.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.welvelia.android.sfrsport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * View displaying the current channel and program information of the live player.
 */
public class LiveMediaInfoExpandedView extends ConstraintLayout {

    private static final Logger log = LoggerFactory.getLogger(LiveMediaInfoExpandedView.class);
    private ImageView channelImageView;
    private TextView channelTitleView;
    private TextView programTitleView;
    private TextView programTypeView;

    /**
     * Inflating with this view as root attaches the layout under this ConstraintLayout, so the
     * lookups that follow find the freshly inflated children.
     */
    private void initViews() {
        ViewGroup.inflate(getContext(), R.layout.tv_live_media_info_expanded_view, this);
        channelImageView = (ImageView) findViewById(R.id.live_current_media_channel_image);
        channelTitleView = (TextView) findViewById(R.id.live_current_media_channel_title);
        programTitleView = (TextView) findViewById(R.id.live_current_media_title);
        programTypeView = (TextView) findViewById(R.id.live_current_media_program_type);
    }

    public LiveMediaInfoExpandedView(Context context) {
        this(context, null);
    }

    public LiveMediaInfoExpandedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMediaInfoExpandedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * The Boolean is unboxed, so a null argument throws a NullPointerException; false maps to
     * GONE, which also frees the view's layout space. The three setters below behave the same way.
     */
    public void setChannelImageVisible(Boolean display) {
        channelImageView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setChannelTitleVisible(Boolean display) {
        channelTitleView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setProgramTitleVisible(Boolean display) {
        programTitleView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setProgramTypeVisible(Boolean display) {
        programTypeView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    /**
     * Glide resolves the model type at load time and sets the image on channelImageView when the
     * load finishes.
     */
    public void setCurrentChannelIcon(Object image) {
        Glide.with(getContext()).load(image).into(channelImageView);
    }

    public void setCurrentChannelTitle(String channelTitle) {
        channelTitleView.setText(channelTitle);
    }

    public void setCurrentProgramTitle(String programTitle) {
        programTitleView.setText(programTitle);
    }

    public void setCurrentProgramType(String programType) {
        programTypeView.setText(programType);
    }
}
