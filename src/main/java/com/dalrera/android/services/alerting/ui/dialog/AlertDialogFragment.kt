package com.dalrera.android.services.alerting.ui.dialog

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Fragment that [com.dalrera.android.services.alerting.ui.activity.AlertDialogActivity] adds for
 * the alert its intent carries.
 */
class AlertDialogFragment : Fragment() {

    companion object {

        /**
         * The intent's extras, alert data included, become the fragment's arguments.
         */
        @JvmStatic
        fun newInstance(intent: Intent): AlertDialogFragment {
            return AlertDialogFragment().apply { arguments = intent.extras }
        }
    }
}
