package com.dalrera.android.services.common.ui

/** Resource ids read by the common UI helpers. */
internal object ResourceIds {
    object bool {
        val feature_one_enabled = R.bool.feature_one_enabled
        val feature_two_enabled = R.bool.feature_two_enabled
    }
}
