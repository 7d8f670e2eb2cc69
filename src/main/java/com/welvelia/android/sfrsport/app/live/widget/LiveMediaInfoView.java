/*
 * Compound LinearLayout that shows a channel icon, channel title, program title and program type,
 * and lets callers set each value and its visibility. Every constructor goes through initViews, so
 * the child references are set before any setter runs.
 */
package com.welvelia.android.sfrsport.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welvelia.android.sfrsport.AppResources.LayoutRes;
import com.welvelia.android.sfrsport.AppResources.ViewIdRes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveMediaInfoView extends LinearLayout {

    private static final Logger logger = LoggerFactory.getLogger(LiveMediaInfoView.class);

    private ImageView channelIcon;
    private TextView channelTitle;
    private TextView programTitle;
    private TextView programType;

    public LiveMediaInfoView(Context context) {
        this(context, null);
    }

    public LiveMediaInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMediaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens here, so the child views exist as soon as construction ends.
        initViews();
    }


    private void initViews() {
        // Inflating with this as the parent adds the layout's children to this view, which is why
        // findViewById below finds them.
        View.inflate(getContext(), LayoutRes.live_media_info_view, this);

        channelIcon = (ImageView)findViewById(ViewIdRes.channel_icon);
        channelTitle = (TextView)findViewById(ViewIdRes.channel_title);
        programTitle = (TextView)findViewById(ViewIdRes.program_title);
        programType = (TextView)findViewById(ViewIdRes.program_type);
    }

    /**
     * The Boolean parameters are unboxed, so passing null throws NullPointerException. Icon and
     * channel title use GONE and give up their space. Program title and type use INVISIBLE and
     * keep it, so their neighbours do not move.
     */
    public void setChannelIconVisible(Boolean display) {
        channelIcon.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setChannelTitleVisible(Boolean display) {
        channelTitle.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setProgramTitleVisible(Boolean display) {
        programTitle.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
    }

    public void setProgramTypeVisible(Boolean display) {
        programType.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Glide resolves whatever model is passed (for example a URL string or resource id) and loads
     * it asynchronously into the icon, tied to this view's context lifecycle.
     */
    public void setCurrentChannelIcon(Object image) {
        Glide.with(getContext()).load(image).into(channelIcon);
    }

    public void setCurrentChannelTitle(String text) {
        channelTitle.setText(text);
    }

    public void setCurrentProgramTitle(String text) {
        programTitle.setText(text);
    }

    public void setCurrentProgramType(String type) {
        programType.setText(type);
    }
}
