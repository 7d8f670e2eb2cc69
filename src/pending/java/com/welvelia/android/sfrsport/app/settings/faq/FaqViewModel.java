/*
 * Loads FAQ entries for the kind of device the app runs on. getFaqItems checks whether the
 * application context is an Android TV and asks the FaqRepository for ANDROID_TV items in that
 * case or MOBILE items otherwise. It returns the repository's LiveData, which carries either the
 * item list or a DataError.
 */
package com.welvelia.android.sfrsport.app.settings.faq;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.ResultData;
import com.dalrera.android.tv.v2.model.DataError;
import com.dalrera.android.tv.v2.model.device.DeviceType;
import com.dalrera.android.tv.v2.model.sport.settings.FaqItem;
import com.dalrera.android.tv.v2.repository.content.FaqRepository;
import com.welvelia.android.sfrsport.SportApplication;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaqViewModel extends AndroidViewModel {

    private static final Logger log = LoggerFactory.getLogger(FaqViewModel.class);

    @NonNull
    private final FaqRepository faqRepository;

    public FaqViewModel(Application application) {
        super(application);

        SportApplication app = (SportApplication) application;

        this.faqRepository = app.getDataManager().getFaqRepository();
    }

    @NonNull
    @MainThread
    LiveData<ResultData<List<FaqItem>, DataError>> getFaqItems() {
        // Nothing is cached here, so the device check runs on every call and each call returns
        // whatever the repository gives for that type.
        return faqRepository.getFaqItems(com.dalrera.android.services.common.ui.ContextUtils.isAndroidTv(getApplication()) ? DeviceType.ANDROID_TV : DeviceType.MOBILE);
    }
}
