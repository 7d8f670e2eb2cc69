/*
 * Forwards report events to the ReportProvider taken from the application component. It also
 * declares public string keys grouped by screen area: generic, catch-up, descriptions and
 * settings. sendReport passes each event on unchanged, and no method in this class reads any of
 * the constants.
 */
package com.welvelia.android.sfrsport.app.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.dalrera.android.tv.v2.model.report.ReportEvent;
import com.dalrera.android.tv.v2.provider.ReportProvider;
import com.welvelia.android.sfrsport.SportApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportViewModel extends AndroidViewModel {

    //region generic
    public static final String SPORT_NOT_CONNECTED = "sport_not_connected";
    public static final String SPORT_NO_RIGHT = "sport_no_right";


    //endregion

    //region catchup
    public static final String CATCHUP_HOME = "catchup_home";

    /**
     * Each key's value is its constant name in lower case; for example, CATCHUP_DETAIL is
     * "catchup_detail".
     */
    public static final String CATCHUP_CATEGORY = "catchup_category";

    public static final String CATCHUP_DETAIL = "catchup_detail";

    public static final String MEDIA_PLAYER = "media_player";
    // endregion

    //region descriptions
    public static final String TV_HOME = "tv_home";

    public static final String EPG_HOME = "epg_home";

    public static final String EPG_DETAIL = "epg_detail";
    //endregion

    //region settings

    public static final String SETTINGS_HOME = "settings_home";

    public static final String SETTINGS_CONNECT_TV = "settings_connect_tv";

    public static final String SETTINGS_ATTACHED_DEVICES = "settings_attached_devices";

    public static final String SETTINGS_ALERTING = "settings_alerting";

    public static final String SETTINGS_FAQ = "settings_faq";

    public static final String SETTINGS_PLAYER_MODE = "settings_player_mode";

    public static final String SETTINGS_MORE = "settings_more";

    //endregion
    public static final String SETTINGS_CONTACT = "settings_contact";
    /**
     * Declared after the settings region closes, yet it uses the same "settings_" prefix as the
     * keys inside that region.
     */
    public static final String SETTINGS_REINIT = "settings_reinit";

    private static final Logger LOGGER = LoggerFactory.getLogger(ReportViewModel.class);

    /**
     * Set once in the constructor, so every report from this instance goes through this provider.
     */
    private final ReportProvider reporter;

    public ReportViewModel(Application application) {
        super(application);
        reporter = ((SportApplication) getApplication()).getAppComponent().getReportProvider();
    }

    public void sendReport(ReportEvent event) {
        // Nothing is filtered or batched here: each call makes exactly one report call with the
        // same event object.
        reporter.report(event);
    }
}
