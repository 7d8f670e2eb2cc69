/*
 * Gives the UI the application list and three legal texts as LiveData from SfrRepository. Each
 * getter fetches its value on first call and returns the cached LiveData afterwards. All legal
 * texts are requested with the "mobile" key and a text name.
 */
package com.dalrera.android.services.core.sfr.ui.application;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dalrera.android.services.core.sfr.SfrRepository;
import com.dalrera.android.services.core.sfr.api.data.Application;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * View model for list of applications
 */
public class ApplicationViewModel extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(ApplicationViewModel.class);

    /**
     * Stays null until the first getter call.
     */
    private LiveData<List<Application>> applications;

    private LiveData<String> licenses;

    private LiveData<String> mentions;

    private LiveData<String> cgu;

    @NonNull
    public LiveData<List<Application>> getApplications() {
        if (applications == null) {
            applications = loadApplications();
        }
        return applications;
    }

    @NonNull
    private LiveData<List<Application>> loadApplications() {
        return SfrRepository.getInstance().getApplications();
    }

    @NonNull
    public LiveData<String> getLicenses() {
        // Asks for the text named "licenses", cached from then on.
        if (licenses == null) {
            licenses = loadLicenses();
        }
        return licenses;
    }

    @NonNull
    private LiveData<String> loadLicenses() {
        return SfrRepository.getInstance().getLegalText("mobile", "licenses");
    }

    @NonNull
    public LiveData<String> getMentions() {
        if (mentions == null) {
            mentions = loadMentions();
        }
        return mentions;
    }

    @NonNull
    public LiveData<String> getCgu() {
        // Fetches the "cgu" text inline rather than through a load helper, but it is cached the
        // same way as the other legal texts.
        if (cgu == null) {
            cgu = SfrRepository.getInstance().getLegalText("mobile", "cgu");
        }

        return cgu;
    }

    @NonNull
    private LiveData<String> loadMentions() {
        // Asks for the "mentions" text; only getMentions calls this, once.
        return SfrRepository.getInstance().getLegalText("mobile", "mentions");
    }
}
