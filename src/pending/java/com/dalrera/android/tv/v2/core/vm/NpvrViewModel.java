package com.dalrera.android.tv.v2.core.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.o;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalrera.android.tv.v2.TvApplication;
import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.model.content.ParentalControl;
import com.dalrera.android.tv.v2.model.content.Program;
import com.dalrera.android.tv.v2.model.npvr.Recording;
import com.dalrera.android.tv.v2.model.npvr.RecordingStatus;
import com.dalrera.android.tv.v2.provider.FeatureNotFoundException;
import com.dalrera.android.tv.v2.provider.NpvrFeature;
import com.dalrera.android.tv.v2.provider.ProviderNotFoundException;
import com.dalrera.android.tv.v2.provider.RecordingProvider;
import com.dalrera.android.tv.v2.provider.SubscriptionProvider;

import java.util.List;

import org.a.c_2;
import org.a.d;

/**
 * Exposes npvr state and recording actions. The npvr feature and recording provider are optional.
 * When they are absent, read-only queries return false, null or the emptyRecordings holder.
 */
public class NpvrViewModel extends AndroidViewModel {

    private static final c_2 LOG = d.a(NpvrViewModel.class);

    private LiveData<List<Recording>> emptyRecordings;

    private SubscriptionProvider subscription;
    private @Nullable
    NpvrFeature npvrFeature;
    private @Nullable
    RecordingProvider recordingManager;

    /**
     * The application must be a TvApplication, or the casts below throw ClassCastException.
     */
    public NpvrViewModel(@NonNull Application application) {
        super(application);

        emptyRecordings = new o<>();

        // Instantiate subscription manager by default
        subscription = ((TvApplication) application).getProvider(SubscriptionProvider.class);

        // Try to instantiate npvr feature handler
        try {
            // A missing feature is not an error here. The field stays null, so isNpvrEnabled
            // returns false.
            npvrFeature = ((TvApplication) application).getFeature(NpvrFeature.class);
        } catch (FeatureNotFoundException e) {
            npvrFeature = null;
        }

        // Try to instantiate recording manager
        try {
            // A missing provider leaves this field null. Only the null-checked methods below fall
            // back.
            recordingManager = ((TvApplication) application).getProvider(RecordingProvider.class);
        } catch (ProviderNotFoundException e) {
            recordingManager = null;
        }

    }

    /**
     * the feature indicates that npvr is enabled (whatever user subscription)
     *
     * @return true if npvr enabled, false otherwise
     */
    @android.support.annotation.d
    public boolean isNpvrEnabled() {
        return npvrFeature != null && npvrFeature.isEnabled();
    }

    /**
     * Ask if npvr can be used by the current user It looks at the subscription and the npvr feature
     *
     * @return true if user can use npvr, false otherwise
     */
    public boolean isNpvrAvailable() {
        // Short-circuit order matters. Each getSubscription() result is null-checked before it is
        // dereferenced. Because it is fetched again at each step, the checks read the provider's
        // current value.
        return isNpvrEnabled()
                && subscription.getSubscription() != null
                && subscription.getSubscription().isLoaded() // User has loaded its subscription
                && subscription.getSubscription().getNpvrOption() != null
                && subscription.getSubscription().getNpvrOption().isActive();
    }

    /**
     * Ask is the given content with program is recordable
     * Returns <code>false</code> if the content is <code>null</code>.
     *
     * @return <code>true</code> if this program is ecompatible with npvr recording, false otherwise.
     */
    public boolean isRecordable(@Nullable Content content) {
        // The ternary binds looser than &&. The condition is therefore (content != null &&
        // isNpvrAvailable()), and content is only dereferenced when it is non-null.
        return content != null && isNpvrAvailable() ? content.isRecordable() : false;
    }

    /**
     * Ask if age of the given program is allowed to record
     *
     * @return true if minimum age is allowed, false otherwise
     */
    public boolean isAgeAllowed(@Nullable Content content, @Nullable Program program) {
        if (program != null && isRecordable(content)) {
            @Nullable ParentalControl.Rating rating = program.getRating();
            if (rating != null) {
                // Only MOINS_18 blocks recording. Any other rating, or no rating, is allowed once
                // the content is recordable.
                switch (rating) {
                    case MOINS_18:
                        return false;
                }
            }
            return true;
        }
        return false;
    }

    public LiveData<List<Recording>> getRecordings() {
        return recordingManager != null ? recordingManager.getRecordings() : emptyRecordings;
    }

    public boolean canRecordProgram(Content content, Program program) {
        return recordingManager != null ? recordingManager.canRecord(content, program) : false;
    }

    public Content findRecordingContent(Recording recording) {
        return recordingManager != null ? recordingManager.findContent(recording) : null;
    }

    public LiveData<RecordingStatus> getRecordingStatus() {return recordingManager != null ? recordingManager.getRecordingStatus() : null;}

    public Recording createRecording(Content content, Program program)
            throws RecordingInPastException, RecordingTooShortException {

        long now = System.currentTimeMillis();
        // Margins are in minutes and are converted to milliseconds. The 60000L forces long
        // arithmetic: a 5-minute margin gives 300000 ms.
        long startMargin = recordingManager.getStartMargin() * 60000L;
        long endMargin = recordingManager.getEndMargin() * 60000L;

        // compute start & end
        long startTime = Math.max(now, program.getStartTime() - startMargin);
        // With a 5-minute start margin, a program starting at 20:00 is recorded from 19:55, or
        // from now if that is later. A 10-minute end margin on a 21:00 end gives 21:10.
        long endTime = program.getEndTime() + endMargin;

        // program is already ended (one minute tolerance)
        if (program.getStartTime() < (now - 60000L) && program.getEndTime() < (now - 60000L)) {
            // This fires only when both start and end are more than a minute in the past. A
            // program that is still airing therefore stays recordable, starting from now.
            throw new RecordingInPastException();
        }

        // too short recording
        if (program.getEndTime() - program.getStartTime() < 1000L) {
            // This check uses the raw program times, not the margins. A span under one second is
            // rejected even if the margins would widen it.
            throw new RecordingTooShortException();
        }

        Recording recording = Recording.builder().contentId(content.getId()).startTime(startTime).endTime(endTime).build();

        // Both checks run before this call, so nothing is stored when either exception is thrown.
        recordingManager.updateRecording(recording);

        return recording;
    }

    public void deleteRecording(Recording recording) {
        recordingManager.updateRecording(recording);
    }

    public void cancelRecording(String channelId) {
        recordingManager.cancelRecording(channelId);
    }

    public void cancelAllRecordings() {recordingManager.cancelAllRecordings();}

    public static class RecordingInPastException extends Exception {
    }

    public static class RecordingTooShortException extends Exception {
    }

    public void setStartMargin(@NonNull Integer startMargin) {
        recordingManager.setStartMargin(startMargin);
    }

    public void setEndMargin(@NonNull Integer endMargin) {
        recordingManager.setEndMargin(endMargin);
    }
}
