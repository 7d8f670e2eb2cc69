/*
 * Supplies the prospect home screen with CMS home data. The constructor takes the CmsRepository
 * from the SportApplication's data manager, and getHomeData hands back that repository's LiveData
 * as is, carrying either HomeData or a DataError.
 */
package com.welvelia.android.sfrsport.app.prospect;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.ResultData;
import com.dalrera.android.sport.cms.CmsRepository;
import com.dalrera.android.sport.cms.model.HomeData;
import com.dalrera.android.tv.v2.model.DataError;
import com.welvelia.android.sfrsport.SportApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProspectHomeViewModel extends AndroidViewModel {

    private static final Logger log = LoggerFactory.getLogger(ProspectHomeViewModel.class);

    private final CmsRepository homeRepository;

    public ProspectHomeViewModel(@NonNull Application application) {
        super(application);

        // Any Application that is not a SportApplication makes this cast throw ClassCastException.
        this.homeRepository = ((SportApplication) application).getDataManager().getCmsRepository();
    }

    public LiveData<ResultData<HomeData, DataError>> getHomeData() {
        return homeRepository.getHomeData();
    }
}
