/*
 * Supplies the settings screens with their entry lists, the choices and current values of the
 * audio and quality entries, switch preferences and a contact message. Each of the four entry
 * lists is built on its first getter call and then cached in a LiveData field. Option and value
 * LiveData are cached per entry id in two SparseArrays, but their contents are refreshed from the
 * PlayerManager singleton on every call. setEntryValue applies a choice to the player and
 * refreshes the value LiveData for that id if one already exists.
 */
package com.welvelia.android.sfrsport.app.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.au;
import android.util.SparseArray;

import com.dalrera.android.tv.v2.core.AudioTrackHelper;
import com.dalrera.android.tv.v2.model.media.AudioTracks;
import com.dalrera.android.tv.v2.model.media.VIDEO_PIXEL_QUALITY;
import com.dalrera.android.tv.v2.player.PlayerManager;
import com.dalrera.android.tv.v2.provider.AccountProvider;
import com.welvelia.android.sfrsport.R;
import com.welvelia.android.sfrsport.SportAppComponent;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.model.SettingsEntry;
import com.welvelia.android.sfrsport.preferences.DashPreferences;
import com.welvelia.android.sfrsport.util.StringTable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsViewModel extends AndroidViewModel {

    private static final Logger LOGGER = LoggerFactory.getLogger(SettingsViewModel.class);
    /**
     * Null until the matching getter runs. After that the same instance is returned and never
     * rebuilt, so each list reflects the state at its first request.
     */
    private MutableLiveData<List<SettingsEntry>> mainEntries;
    private MutableLiveData<List<SettingsEntry>> moreEntries;
    private MutableLiveData<List<SettingsEntry>> liveEntries;
    private MutableLiveData<List<SettingsEntry>> playerEntries;
    /**
     * Holds one LiveData per entry id, created on first request and then reused, so observers of
     * an id keep receiving later refreshes.
     */
    private final SparseArray<MutableLiveData<List<String>>> entryOptions = new SparseArray<>();
    private final SparseArray<MutableLiveData<String>> entryValues = new SparseArray<>();
    private final DashPreferences preferences;
    /**
     * Only read with getValue and never observed here, so readers get whatever value is set at
     * that moment, or null if none is set.
     */
    private final LiveData<AccountProvider.Account> account;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        SportAppComponent component = ((SportApplication) application).getAppComponent();
        account = component.getAccountProvider().getAccountLiveData();
        preferences = component.getPreferences();
    }

    @NonNull
    @au
    public LiveData<List<SettingsEntry>> getMainEntries() {
        if (mainEntries == null) {
            // Creation must come before loading, because the load method calls setValue on this
            // field.
            mainEntries = new MutableLiveData<>();
            loadMainEntries();
        }
        return mainEntries;
    }

    @NonNull
    @au
    public LiveData<List<SettingsEntry>> getMoreEntries() {
        if (moreEntries == null) {
            moreEntries = new MutableLiveData<>();
            loadMoreEntries();
        }
        return moreEntries;
    }

    @NonNull
    @au
    public LiveData<List<SettingsEntry>> getLiveEntries() {
        if (liveEntries == null) {
            liveEntries = new MutableLiveData<>();
            loadLiveEntries();
        }
        return liveEntries;
    }

    @NonNull
    @au
    public LiveData<List<SettingsEntry>> getPlayerEntries() {
        if (playerEntries == null) {
            playerEntries = new MutableLiveData<>();
            loadPlayerEntries();
        }
        return playerEntries;
    }

    @NonNull
    @au
    public LiveData<List<String>> getEntryOptions(@NonNull SettingsEntry entry) {

        // Keyed by entry id, so two SettingsEntry objects with the same id share one options
        // LiveData.
        MutableLiveData<List<String>> optionsLiveData = entryOptions.get(entry.entryId);
        if (optionsLiveData == null) {
            optionsLiveData = new MutableLiveData<>();
            entryOptions.put(entry.entryId, optionsLiveData);
        }

        // Only the audio and quality ids receive options. Any other id gets its LiveData back
        // without a value being set.
        switch (entry.entryId) {
            case R.id.sport_live_settings_audio: {
                PlayerManager liveManager = PlayerManager.getInstance();
                // With no player manager or no audio tracks, the LiveData keeps its previous
                // value, or has none on the first call.
                if (liveManager != null) {
                    AudioTracks audioSelection = liveManager.getAudioTracks();
                    if (audioSelection != null) {
                        optionsLiveData.setValue(extractNames(AudioTrackHelper.getItems(getApplication(), audioSelection.getTracks())));
                    }
                }
                break;
            }
            case R.id.sport_live_settings_quality: {
                PlayerManager liveManager = PlayerManager.getInstance();
                if (liveManager != null) {
                    // Each available quality is formatted against the current and detected
                    // qualities, so only the entry equal to the current quality can gain the
                    // detected suffix.
                    optionsLiveData.setValue(formatQualities(liveManager.getAvailableQualities(), liveManager.getQuality(), liveManager.getDetectedQuality()));
                }
                break;
            }
            default: {
            }
        }

        return optionsLiveData;
    }

    @NonNull
    @au
    public LiveData<String> getEntryValue(@IdRes int entryId) {

        MutableLiveData<String> liveData = entryValues.get(entryId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            entryValues.put(entryId, liveData);
        }
        // The value is refreshed on every call, not only on creation, so a repeat call reads the
        // player state again.
        refreshEntryValue(entryId, liveData);

        return liveData;
    }

    @au
    private void refreshEntryValue(@IdRes int entryId, @NonNull MutableLiveData<String> liveData) {
        switch (entryId) {
            case R.id.sport_live_settings_audio: {
                PlayerManager liveManager = PlayerManager.getInstance();
                if (liveManager != null) {
                    AudioTracks audioSelection = liveManager.getAudioTracks();
                    if (audioSelection != null) {
                        liveData.setValue(AudioTrackHelper.getItem(getApplication(), audioSelection.getSelectedTrack()).getLabel());
                    }
                }
                break;
            }
            case R.id.sport_live_settings_quality: {
                PlayerManager liveManager = PlayerManager.getInstance();
                if (liveManager != null) {
                    VIDEO_PIXEL_QUALITY current = liveManager.getQuality();
                    // Passes current as both the quality and the current quality, so an Auto
                    // setting shows the detected quality appended, for example "Auto (720p)".
                    liveData.setValue(formatQuality(current, current, liveManager.getDetectedQuality()));
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @au
    public void setEntryValue(@IdRes int entryId, @NonNull String value) {
        switch (entryId) {
            case R.id.sport_live_settings_audio: {
                PlayerManager liveManager = PlayerManager.getInstance();
                if (liveManager != null) {
                    AudioTracks audioSelection = liveManager.getAudioTracks();
                    if (audioSelection != null) {
                        audioSelection.select(value);
                        // The refresh reaches only ids whose value LiveData was already created by
                        // getEntryValue; otherwise nothing is published.
                        MutableLiveData<String> liveData = entryValues.get(entryId);
                        if (liveData != null) {
                            refreshEntryValue(entryId, liveData);
                        }
                    }
                }
                break;
            }
            case R.id.sport_live_settings_quality: {
                PlayerManager liveManager = PlayerManager.getInstance();

                // Parsed before the manager check. If fromLabel returns null, setQuality is
                // skipped but the shown value is still refreshed.
                VIDEO_PIXEL_QUALITY quality = VIDEO_PIXEL_QUALITY.fromLabel(value);
                if (liveManager != null) {
                    if (quality != null) {
                        liveManager.setQuality(quality);
                    }
                    MutableLiveData<String> liveData = entryValues.get(entryId);
                    if (liveData != null) {
                        refreshEntryValue(entryId, liveData);
                    }
                }
                break;
            }
            default: {
            }
        }
    }

    @NonNull
    @au
    public LiveData<Boolean> getPreference(@IdRes int entryId) {
        // Both switch methods pass the entry id straight to DashPreferences, which stores the
        // values.
        return preferences.getSwitchValue(entryId);
    }

    @au
    public void setPreference(@IdRes int entryId, boolean value) {
        preferences.setSwitchValue(entryId, value);
    }

    public String getContactMessage() {
        // Without an account, the message is this template text as is, with no formatting or
        // encoding.
        String text = StringTable.get(23);
        try {
            AccountProvider.Account account = this.account.getValue();
            if (account != null) {
                // Built in two steps. Template 25 receives the URL-encoded identifier and text,
                // then template 24 receives that whole result URL-encoded again, so the first
                // step's parts end up encoded twice.
                text = String.format(
                        StringTable.get(25),
                        URLEncoder.encode(account.getIdentifier(), "UTF-8"),
                        URLEncoder.encode(text, "UTF-8"));
                text = String.format(StringTable.get(24),
                                URLEncoder.encode(text, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // keep the last built value
        }
        // Java requires every platform to support UTF-8, so the catch is not expected to run. If
        // it did, text would hold the last value assigned.
        return text;
    }

    @au
    private void loadMainEntries() {
        List<SettingsEntry> final_entry = new ArrayList<>();
        // Every main entry is built with 1 as its first argument, and the list keeps the order in
        // which they are added.
        final_entry.add(new SettingsEntry(1, R.id.sport_settings_magic_number, R.string.sport_settings_magic_number_label));
        final_entry.add(new SettingsEntry(1, R.id.sport_settings_connected_devices, R.string.sport_settings_connected_devices_label));
        final_entry.add(new SettingsEntry(1, R.id.sport_settings_match_alert, R.string.sport_settings_match_alert));
        final_entry.add(new SettingsEntry(1, R.id.sport_settings_alerts, R.string.sport_settings_alerts));
        final_entry.add(new SettingsEntry(1, R.id.sport_settings_faq, R.string.sport_settings_faq));
        final_entry.add(new SettingsEntry(1, R.id.sport_settings_player_mode, R.string.sport_settings_player_mode));
        AccountProvider.Account account = this.account.getValue();
        // Added only when an account is set and its option 2 is non-null, and placed just before
        // the "more" entry. Because the list is built once, an account set later does not add this
        // entry.
        if ((account != null) && (account.getOption(2) != null))
            final_entry.add(new SettingsEntry(1, R.id.sport_settings_chat_with_advisor, R.string.sport_settings_chat_with_advisor));
        final_entry.add(new SettingsEntry(1, R.id.sport_settings_more, R.string.sport_settings_more));
        mainEntries.setValue(final_entry);
    }

    @au
    private void loadMoreEntries() {
        // Arrays.asList gives a fixed-size list. The reset entry is the only one built with 3 and
        // a fourth argument, its button label.
        moreEntries.setValue(Arrays.asList(
                new SettingsEntry(1, R.id.sport_settings_more_rate_app, R.string.sport_settings_more_rate_app),
                new SettingsEntry(3, R.id.sport_settings_more_reset, R.string.sport_settings_more_reset, R.string.sport_settings_more_reset_button_label),
                new SettingsEntry(1, R.id.sport_settings_more_our_apps, R.string.sport_settings_more_our_apps),
                new SettingsEntry(1, R.id.sport_settings_more_contact_us, R.string.sport_settings_more_contact_us),
                new SettingsEntry(1, R.id.sport_settings_more_licensing, R.string.sport_settings_more_licensing),
                new SettingsEntry(1, R.id.sport_settings_more_legal_notice, R.string.sport_settings_more_legal_notice),
                new SettingsEntry(1, R.id.sport_settings_more_general_terms_of_use, R.string.sport_settings_more_general_terms_of_use)
        ));
    }

    @au
    private void loadLiveEntries() {
        List<SettingsEntry> final_entry = new ArrayList<>();
        // The goal and red-card switches lead the list only if match alerts are enabled when the
        // list is built.
        if (((SportApplication) getApplication()).isMatchAlertEnabled()) {
            final_entry.add(new SettingsEntry(2, R.id.sport_live_settings_alert_goal, R.string.sport_live_settings_alert_goal));
            final_entry.add(new SettingsEntry(2, R.id.sport_live_settings_alert_red_card, R.string.sport_live_settings_alert_red_card));
        }
        final_entry.add(new SettingsEntry(2, R.id.sport_settings_player_video_zoom, R.string.sport_settings_player_video_zoom));
        final_entry.add(new SettingsEntry(1, R.id.sport_live_settings_audio, R.string.sport_live_settings_audio));
        final_entry.add(new SettingsEntry(1, R.id.sport_live_settings_quality, R.string.sport_live_settings_quality));
        final_entry.add(new SettingsEntry(1, R.id.sport_live_settings_qs, R.string.sport_live_settings_qs));
        liveEntries.setValue(final_entry);
    }

    @au
    private void loadPlayerEntries() {
        // The same four entries, in the same order, as the end of the live list, but without the
        // alert switches.
        playerEntries.setValue(Arrays.asList(
                new SettingsEntry(2, R.id.sport_settings_player_video_zoom, R.string.sport_settings_player_video_zoom),
                new SettingsEntry(1, R.id.sport_live_settings_audio, R.string.sport_live_settings_audio),
                new SettingsEntry(1, R.id.sport_live_settings_quality, R.string.sport_live_settings_quality),
                new SettingsEntry(1, R.id.sport_live_settings_qs, R.string.sport_live_settings_qs)
        ));
    }

    private static String formatQuality(VIDEO_PIXEL_QUALITY quality,
                                        VIDEO_PIXEL_QUALITY currentQuality,
                                        VIDEO_PIXEL_QUALITY detectedQuality) {
        String label = quality.getLabel();
        // The suffix needs three things: a label containing "Auto", a quality equal to the current
        // one, and a non-null detected quality. Any "+" is dropped from the detected label, so
        // "Auto" with a detected "1080p+" becomes "Auto (1080p)".
        if (label.contains("Auto") && quality.equals(currentQuality) && detectedQuality != null) {
            label += " (" + detectedQuality.getLabel().replace("+", "") + ")";
        }
        return label;
    }

    private static List<String> formatQualities(@NonNull List<VIDEO_PIXEL_QUALITY> qualities,
                                                VIDEO_PIXEL_QUALITY currentQuality,
                                                VIDEO_PIXEL_QUALITY detectedQuality) {
        List<String> strings = new ArrayList<>();
        // Keeps the order of the player's list, one string per quality.
        for (VIDEO_PIXEL_QUALITY quality : qualities) {
            strings.add(formatQuality(quality, currentQuality, detectedQuality));
        }
        return strings;
    }

    private static List<String> extractNames(@NonNull List<AudioTrackHelper.Item> list) {
        List<String> strings = new ArrayList<>();
        // Keeps list order, and an empty input gives an empty list.
        for (AudioTrackHelper.Item entry : list) {
            strings.add(entry.getLabel());
        }
        return strings;
    }
}
