/*
 * Gives the UI the tutorial list and tutorial bitmaps as LiveData from SfrTutorialRepository. The
 * list is fetched once, in the language read from the first context given, while bitmaps are
 * requested anew on each call.
 */
package com.dalrera.android.services.core.sfr.ui.tutorial;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.ui.ContextUtils;
import com.dalrera.android.services.core.sfr.SfrTutorialRepository;
import com.dalrera.android.services.core.sfr.api.data.Tutorial;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * View model for list of tutorials
 */
public class TutorialViewModel extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(TutorialViewModel.class);

    private LiveData<List<Tutorial>> tutorials;


    @NonNull
    public LiveData<List<Tutorial>> getTutorials(@NonNull Context context) {
        // The language is taken from the context only here, so a later call with a context in
        // another language still returns the first list.
        if (tutorials == null) {
            tutorials = loadTutorials(context);
        }
        return tutorials;
    }

    @NonNull
    private LiveData<List<Tutorial>> loadTutorials(@NonNull Context context) {
        return SfrTutorialRepository.getInstance().getTutorials(ContextUtils.getLanguage(context));
    }

    /**
     * Not cached, so each call asks the repository for this tutorial's bitmap again.
     */
    @NonNull
    public LiveData<Bitmap> getTutorialBitmap(@NonNull Tutorial tutorial) {
        return SfrTutorialRepository.getInstance().getTutorialBitmap(tutorial);
    }
}
