/*
 * Lists the given quality labels as radio buttons in one group, checking and focusing the one at
 * selectedIndex, and reports choices through OnQualitySelectedListener. A radio click passes that
 * label's array index to onQualitySelected, and the close button calls onCancel. Neither path
 * dismisses the dialog, so closing it is left to the caller. The close button is bolded while
 * focused.
 */
package com.welvelia.androidtv.rmcsport.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.welvelia.androidtv.rmcsport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The dialog for selecting video qualities.
 */
public class VideoQualityDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener
{
    private static final Logger LOG = LoggerFactory.getLogger(VideoQualityDialog.class);

    public interface OnQualitySelectedListener
    {
        void onQualitySelected(Dialog dialog, int selectedQuality);
        void onCancel(Dialog dialog);
    }

    private RadioGroup qualityGroup;
    private Button closeButton;

    private final String[] qualityLabels;
    private final int selectedIndex;

    private OnQualitySelectedListener listener;

    /**
     * The label array is held as given. A selectedIndex outside 0 to length-1 leaves every button
     * unchecked and lets the loop focus none of them.
     */
    public VideoQualityDialog(@NonNull Context context, String[] videoQualitiesLabels, int selectedIndex)
    {
        super(context);
        this.qualityLabels = videoQualitiesLabels;
        this.selectedIndex = selectedIndex;
    }

    public void setListener(OnQualitySelectedListener l)
    {
        listener = l;
    }

    @Override
    public void onClick(View v)
    {
        // Only the close button is wired to this handler, so every click here means cancel.
        if(listener != null)
            listener.onCancel(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_video_quality);

        Window w = getWindow();
        if(w != null)
            w.setBackgroundDrawableResource(R.drawable.background_alpha_8);

        closeButton = findViewById(R.id.button_video_quality_cancel);
        closeButton.setOnClickListener(this);
        closeButton.setOnFocusChangeListener(this);

        qualityGroup =  findViewById(R.id.radio_group_video_quality);
        for(int i = 0; i < qualityLabels.length; i++)
        {
            final String label = qualityLabels[i];

            // Inflated against the group with attachToRoot false so the group's layout params
            // apply, then added explicitly. As direct children of the RadioGroup, the buttons stay
            // mutually exclusive.
            RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_radio_video_quality, qualityGroup, false);
            button.setText(label);

            qualityGroup.addView(button);

            if(selectedIndex == i)
            {
                button.setChecked(true);
                button.requestFocus();
            }

            // Copies the loop index into a final local so the lambda can capture it; for example,
            // the third label reports 2.
            final int index = i;
            button.setOnClickListener(view ->
            {
                if(listener != null)
                    listener.onQualitySelected(VideoQualityDialog.this, index);
            });
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Resets to normal first and then bolds only when focused, so repeated focus changes don't
        // stack styles.
        closeButton.setTypeface(Typeface.create(closeButton.getTypeface(), Typeface.NORMAL));

        if (hasFocus)
            closeButton.setTypeface(closeButton.getTypeface(), Typeface.BOLD);
    }
}
