/*
 * Reacts to check-time results from the background fragment it extends. An out-of-range result
 * marks the application's data service invalid and shows a non-cancelable info dialog. An in-range
 * result marks it valid and dismisses any showing dialog. Both callbacks share the dialog field,
 * so a later in-range result closes the dialog an out-of-range result opened.
 */
package app.checktime;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dalrera.android.services.common.api.data.CheckTimeData;
import com.dalrera.android.services.core.ui.config.checktime.CheckTimeBackgroundFragment;
import com.welvelia.androidtv.rmcsport.RmcSportApplication;
import com.welvelia.androidtv.rmcsport.ResourceIds;
import com.welvelia.androidtv.rmcsport.dialogs.InfoDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler for CheckTime which present an {@link InfoDialog} to the end user if necessary
 */
public class CheckTimeDialogHandler extends CheckTimeBackgroundFragment {

    private static final Logger LOG = LoggerFactory.getLogger(CheckTimeDialogHandler.class);

    /**
     * Most recent dialog shown, kept so that a repeated out-of-range result replaces it and an
     * in-range result can close it.
     */
    private InfoDialog dialog = null;

    @Override
    public void onCheckTimeOutOfRange(CheckTimeData checkTimeData) {

        final FragmentActivity activity = getActivity();

        if (activity == null || activity.isFinishing()) {
            // no activity, we can not present the dialog
            return;
        }

        RmcSportApplication sfrSportApplication = (RmcSportApplication) activity.getApplication();
        sfrSportApplication.getDataService().setCheckTimeValid(false);

        // Closes any earlier dialog before the field is overwritten, so a second out-of-range
        // result does not leave the first dialog on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        String title = activity.getString(ResourceIds.IntResourceIds.checkTimeDialogTitle);
        String message = activity.getString(ResourceIds.IntResourceIds.checkTimeDialogMessage);
        String action = activity.getString(ResourceIds.IntResourceIds.checkTimeDialogAction);

        dialog = new InfoDialog(activity, title, message, action);
        // Not cancelable, so the back key cannot close the warning.
        dialog.setCancelable(false);
        dialog.setOnDismissListener((InfoDialog.OnDismissListener) d -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onCheckTimeInRange(CheckTimeData checkTimeData) {

        final Activity activity = getActivity();

        // Unlike the out-of-range path, this does not skip a finishing activity. The dialog is
        // still dismissed even when there is no activity.
        if (activity != null) {
            RmcSportApplication sfrSportApplication = (RmcSportApplication) activity.getApplication();
            sfrSportApplication.getDataService().setCheckTimeValid(true);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
