/*
 * Shows a single-button message dialog. The title, message and button label are given at
 * construction and set on the views in onCreate. A click on that button notifies the optional
 * OnDismissListener and then dismisses, and the button turns bold while it has focus.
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

public class InfoDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener
{
    private static final Logger LOG = LoggerFactory.getLogger(InfoDialog.class);

    /**
     * Fired only by the dismiss button, not by other ways of closing the dialog such as the back
     * key. Its setter overloads Dialog's own setOnDismissListener with a different listener type.
     */
    public interface OnDismissListener
    {
        public void onDismissClick(Dialog dialog);
    }

    private final String title;
    private final String message;
    private final String dismissLabel;

    private OnDismissListener dismissListener;

    public InfoDialog(@NonNull Context context, String title, String message, String dismissLabel)
    {
        super(context);
        this.title = title;
        this.message = message;
        this.dismissLabel = dismissLabel;

        DialogStyler.apply(this);
    }

    public void setOnDismissListener(OnDismissListener l)
    {
        dismissListener = l;
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.button_info_dismiss)
        {
            // The listener runs before dismiss, so it still sees the dialog open.
            if(dismissListener != null)
                dismissListener.onDismissClick(this);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_info);

        AppCompatTextView titleView = findViewById(R.id.textview_info_dialog_title);
        titleView.setText(title);

        AppCompatTextView messageView = findViewById(R.id.textview_info_dialog_message);
        messageView.setText(message);

        AppCompatButton dismissButton = findViewById(R.id.button_info_dismiss);
        dismissButton.setText(dismissLabel);
        dismissButton.setOnClickListener(this);
        dismissButton.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean focused)
    {
        if (view instanceof Button)
        {
            Button button = (Button) view;
            // Keeps the current font family and switches only between bold when focused and normal
            // otherwise.
            button.setTypeface(Typeface.create(button.getTypeface(), focused ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
