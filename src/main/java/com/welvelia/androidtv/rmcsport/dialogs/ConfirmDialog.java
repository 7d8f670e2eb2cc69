/*
 * Shows a two-button yes/no prompt. The title, message and both button labels are given at
 * construction and are only pushed into the views in onCreate. Clicking the yes button calls the
 * registered OnConfirmListener, if one is set, and then dismisses. The no button dismisses without
 * a callback. Both buttons share one focus handler that bolds whichever button holds focus.
 */
package com.welvelia.androidtv.rmcsport.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvelia.androidtv.rmcsport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ui.DialogStyler;

public class ConfirmDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener
{
    private static final Logger LOG = LoggerFactory.getLogger(ConfirmDialog.class);

    /**
     * Callback for the yes button. It receives this dialog while it is still showing, because
     * dismiss runs only after it returns.
     */
    public interface OnConfirmListener
    {
        public void onConfirm(Dialog dialog);
    }

    private final String title;
    private final String noLabel;
    private final String yesLabel;
    private final String message;

    private OnConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, String title, String message, String yesLabel, String noLabel)
    {
        super(context);
        this.title = title;
        this.message = message;
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;

        // Runs in the constructor, so the styling is in place before onCreate runs and the dialog
        // is first shown.
        DialogStyler.apply(this);
    }

    public void setListener(OnConfirmListener l)
    {
        listener = l;
    }

    @Override
    public void onClick(View v)
    {
        // Buttons are told apart by view id, so a click from any other view does nothing.
        if(v.getId() == R.id.button_logout_cancel)
            dismiss();
        else if(v.getId() == R.id.button_logout_ok)
        {
            if(listener != null)
                listener.onConfirm(this);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_logout_confirm);

        AppCompatTextView titleView = findViewById(R.id.textview_logout_title);
        titleView.setText(title);

        AppCompatTextView textView = findViewById(R.id.textview_logout_message);
        textView.setText(message);

        AppCompatButton cancelButton = findViewById(R.id.button_logout_cancel);
        cancelButton.setText(noLabel);
        cancelButton.setOnClickListener(this);
        cancelButton.setOnFocusChangeListener(this);

        AppCompatButton okButton = findViewById(R.id.button_logout_ok);
        okButton.setText(yesLabel);
        okButton.setOnClickListener(this);
        okButton.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean focused)
    {
        if (view instanceof Button)
        {
            Button button = (Button) view;
            // Typeface.create derives from the button's current typeface, so only bold or normal
            // changes and the font family is kept. Losing focus sets the button back to normal.
            button.setTypeface(Typeface.create(button.getTypeface(), focused ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
