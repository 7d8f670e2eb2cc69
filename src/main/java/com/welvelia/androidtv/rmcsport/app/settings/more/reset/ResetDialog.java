/*
 * Confirmation dialog for a reset. It builds its view in onCreate and swaps in other title and
 * message texts when opened from an error. It reports button clicks to a ResetDialogListener set
 * by the caller. The confirm callback carries the state of a switch whose checked state and
 * visibility both follow isAuthenticated.
 */
package com.welvelia.androidtv.rmcsport.app.settings.more.reset;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.welvelia.androidtv.rmcsport.R;

import ui.DialogStyler;

public class ResetDialog
extends Dialog
implements View.OnClickListener {
    private final boolean fromError;
    private final boolean isAuthenticated;
    private ResetDialogListener listener;
    private SwitchCompat switchView;

    public ResetDialog(@NonNull Context context, boolean isAuthenticated, boolean fromError) {
        super(context);
        DialogStyler.style(this);
        this.isAuthenticated = isAuthenticated;
        this.fromError = fromError;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while no listener is set. Cancel returns early, so only one callback
        // fires per click.
        if (this.listener != null) {
            if (view.getId() == R.id.reset_dialog_cancel) {
                this.listener.onCancelClicked(this);
                return;
            }
            if (view.getId() == R.id.reset_dialog_confirm) {
                // Reports the switch's current state, which starts equal to isAuthenticated.
                // switchView is assigned in onCreate, which has run by the time the buttons exist
                // to be clicked.
                this.listener.onConfirmClicked(this, this.switchView.isChecked());
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_reset);
        ((TextView)this.findViewById(R.id.reset_dialog_cancel)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.reset_dialog_confirm)).setOnClickListener(this);
        // Only the error case replaces the title and message; otherwise the layout's own texts
        // stay.
        if (this.fromError) {
            ((TextView)this.findViewById(R.id.reset_dialog_title)).setText(R.string.CoreDialogTitleReset);
            ((TextView)this.findViewById(R.id.reset_dialog_message)).setText(R.string.CoreResetContent);
        }
        this.switchView = (SwitchCompat)this.findViewById(R.id.reset_dialog_switch);
        this.switchView.setChecked(this.isAuthenticated);
        this.switchView.setVisibility(this.isAuthenticated ? 0 : 8);
    }

    public void setDialogButtonsClickListener(ResetDialogListener resetDialogListener) {
        this.listener = resetDialogListener;
    }

    public static interface ResetDialogListener {
        public void onCancelClicked(Dialog dialog);

        public void onConfirmClicked(Dialog dialog, boolean checked);
    }
}
