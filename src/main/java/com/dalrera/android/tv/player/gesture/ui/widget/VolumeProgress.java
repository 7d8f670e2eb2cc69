/*
 * Sets the bar's max to the device's music-stream maximum volume and tints the bar with the volume
 * color. At zero volume it shows the mute icon and clears the text; otherwise it shows the regular
 * volume icon.
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import media.player.ui.R;

/**
 * Class for display a volume bar with text
 */
public class VolumeProgress extends MediaProgress {

    public VolumeProgress(Context context) {
        this(context, null);
    }

    public VolumeProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // Without an AudioManager the max stays at whatever the layout defines.
            setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }

        setProgressColor(ContextCompat.getColor(context, R.color.media_player_volume_color_bar));
    }

    @Override
    public void updateProgress(int progress, boolean visible) {
        super.updateProgress(progress, visible);

        // super has already written "0" and applied the flag; this call then blanks the text and
        // hides the secondary field, so it must come after super.
        if (progress == 0) {
            showMessage("", false);
            image.setImageResource(R.drawable.player_ui_ic_control_volume_mute);
        } else {
            image.setImageResource(R.drawable.player_ui_ic_control_volume);
        }
    }
}
