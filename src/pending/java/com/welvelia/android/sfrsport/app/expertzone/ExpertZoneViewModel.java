package com.welvelia.android.sfrsport.app.expertzone;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.af;
import android.support.annotation.au;

import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.sport.firebase.ExpertZoneRepository;
import com.dalrera.android.sport.firebase.model.LineUp;
import com.dalrera.android.sport.firebase.model.Ranking;
import com.dalrera.android.sport.firebase.model.Scores;
import com.dalrera.android.sport.firebase.model.Statistics;
import com.dalrera.android.tv.v2.model.TvError;
import com.welvelia.android.sfrsport.SportApplication;

import org.a.c_2;
import org.a.d;

/**
 * Passes UI requests for one match's line-up, statistics, ranking and scores to
 * ExpertZoneRepository, each keyed by a match id. Every getter returns the repository's LiveData
 * as is, and the matching refresh method asks the repository to reload that data for the same id.
 * The ViewModel keeps no state apart from the repository reference, so how a refresh reaches a
 * LiveData handed out earlier is decided by the repository alone.
 */
public class ExpertZoneViewModel extends AndroidViewModel {

    private static final c_2 LOG = d.a(ExpertZoneViewModel.class);

    private final ExpertZoneRepository expertZoneRepository;

    public ExpertZoneViewModel(Application application) {
        super(application);
        expertZoneRepository = ((SportApplication) application).getComponent().getExpertZoneRepository();
    }


    @af
    @au
    LiveData<DataResult<LineUp, TvError>> getLineUp(String matchId) {
        return expertZoneRepository.getLineUp(matchId);
    }

    @au
    void refreshLineUp(@af String matchId) {
        expertZoneRepository.refreshLineUp(matchId);
    }

    @af
    @au
    LiveData<DataResult<Statistics, TvError>> getStatistics(String matchId) {
        return expertZoneRepository.getStatistics(matchId);
    }

    @au
    void refreshStatistics(@af String matchId) {
        expertZoneRepository.refreshStatistics(matchId);
    }

    @af
    @au
    LiveData<DataResult<Ranking, TvError>> getRanking(String matchId) {
        return expertZoneRepository.getRanking(matchId);
    }

    @au
    void refreshRanking(@af String matchId) {
        expertZoneRepository.refreshRanking(matchId);
    }

    /**
     * getScores is the only public member besides the constructor, so it is reachable from outside
     * this package, while the other getters and refresh methods are package-private.
     */
    @af
    @au
    public LiveData<DataResult<Scores, TvError>> getScores(@af String matchId) {
        return expertZoneRepository.getScores(matchId);
    }

    @au
    void refreshScores(@af String matchId) {
        expertZoneRepository.refreshScores(matchId);
    }

    /**
     * Only defers to the superclass; nothing obtained from the repository is released here.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
