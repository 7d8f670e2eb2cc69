/*
 * Supplies the TV guide screen with programs, per-channel schedules, the repository's persistence
 * state, the account's login state and a list of sport filter names. Program and persistence data
 * come from ProgramRepository and login state from AccountService, both taken from the
 * application's component. Only the sports filter list is built and held here, lazily on first
 * request.
 */
package com.welvelia.android.sfrsport.app.guide;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.af;
import android.support.annotation.au;
import android.support.annotation.aw;

import com.dalrera.android.tv.v2.model.content.Channel;
import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.model.guide.ProgramSchedule;
import com.dalrera.android.tv.v2.persistence.PersistenceState;
import com.dalrera.android.tv.v2.service.AccountService;
import com.dalrera.android.tv.v2.service.repository.ProgramRepository;
import com.welvelia.android.sfrsport.R;
import com.welvelia.android.sfrsport.SportApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.a.c_2;
import org.a.d;

public class TvGuideViewModel extends AndroidViewModel {

    private static final c_2 LOG = d.a(TvGuideViewModel.class);

    @af
    private final ProgramRepository guideRepository;

    @af
    private final AccountService tvService;

    private MutableLiveData<ArrayList<String>> sportsFilterLiveData;

    public TvGuideViewModel(Application application) {
        super(application);

        SportApplication sportApplication = (SportApplication) application;

        guideRepository = sportApplication.getComponent().getProgramRepository();
        tvService = sportApplication.getComponent().getAccountService();
    }

    @af
    @au
    LiveData<List<Content>> getContentsLiveData() {
        return guideRepository.getPrograms();
    }

    /**
     * Unlike the other getters this returns a ProgramSchedule directly rather than LiveData, so
     * the result is whatever the repository gives at call time for that channel and the startTime
     * to endTime window.
     */
    @af
    @aw
    ProgramSchedule getProgramSchedule(@af Channel channel, long startTime, long endTime) {
        return guideRepository.getProgramSchedule(channel, startTime, endTime);
    }

    @af
    @au
    LiveData<PersistenceState> getPersistenceLiveData() {
        return guideRepository.getPersistenceState();
    }

    /**
     * Get the login state live data of the account
     *
     * @return live data login state
     */
    @au
    LiveData<AccountService.LoginState> getSubscriptionState() {
        return tvService.getLoginStateLiveData();
    }


    /**
     * Get sports filters from resources
     *
     * @return live data list of sports filters
     */
    @af
    @au
    LiveData<ArrayList<String>> getSportFilters() {
        // The list is read on the first call only; later calls return the same LiveData and list,
        // so the strings are those the resources held at that first call.
        if (sportsFilterLiveData == null) {
            sportsFilterLiveData = new MutableLiveData<>();
            String[] filters = getApplication().getResources().getStringArray(R.array.sports_filter);
            // Arrays.asList gives a fixed-size view over the array; copying it into a new
            // ArrayList yields the resizable ArrayList type the LiveData is declared with.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(filters));
            sportsFilterLiveData.setValue(list);
        }
        return sportsFilterLiveData;
    }
}
