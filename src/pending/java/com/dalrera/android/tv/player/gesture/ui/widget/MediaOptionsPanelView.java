/*
 * Player options panel with three lists, for quality, audio and subtitles, each backed by an
 * OptionAdapter that keeps the selected item and reports clicks to a listener. bindFromPlayer
 * reads qualities and tracks from the PlayerInterface, while setTracks and setSelectedTracks store
 * track names for bindTracks, which shows only audio and subtitles; each bind shows a section only
 * when it has enough entries. A picked option goes to the cast controller while casting, otherwise
 * to the player, and then optionsClickedListener is told. setPlayerInterface and
 * setOnOptionsClickedListener must be called before options are bound or picked.
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrera.android.tv.v2.model.media.VIDEO_PIXEL_QUALITY;
import com.media.android.tv.player.gesture.ui.R;
import com.media.android.tv.v2.ComponentProvider;
import com.media.android.tv.v2.cast.CastController;
import com.media.android.tv.v2.player.PlayerInterface;
import com.media.android.tv.v2.tracks.TrackLabels;
import com.media.android.tv.v2.tracks.TrackLabels.TrackOption;

import java.util.ArrayList;
import java.util.List;

import m.c.c;
import m.c.d_2;

/**
 * Class that shows player options panel
 */
public class MediaOptionsPanelView extends LinearLayout {


    /**
     * Logger
     */
    @NonNull
    private static final c logger = d_2.i(MediaOptionsPanelView.class);

    /**
     * Interface for listening to the selection of an option
     */
    public interface OptionsClickedListener {
        /**
         * Called after any option is picked, including a quality pick that is not applied while
         * casting.
         */
        void onOptionsClicked();
    }

    public interface QsClickedListener {
        /**
         * Called when the qs button is clicked, if a listener is set.
         */
        void onQsClicked();
    }

    private interface OptionSelectionListener<OptionObject> {
        void onOptionSelected(OptionObject option);
    }

    /**
     * Adapter over one list of options; selectedItem is the row drawn as selected and is compared
     * with equals, so it may be an object not in the list but equal to one.
     */
    private class OptionAdapter<OptionObject> extends ArrayAdapter<OptionObject> {

        /**
         * AllowDeselect used to deselect the current option when it's selected again, used for subtitle
         */
        private final boolean allowDeselect;
        private OptionObject selectedItem;
        /**
         * Raw type; the panel passes the one of its three listeners whose type matches the
         * adapter's items.
         */
        private OptionSelectionListener listener;

        public OptionAdapter(Context context, boolean allowDeselect, OptionSelectionListener listener) {
            super(context, R.layout.player_ui_options_btn);
            this.listener = listener;
            this.allowDeselect = allowDeselect;
        }

        /**
         * Clicking the selected row again deselects it and reports null only when allowDeselect is
         * set, as for subtitles; in the quality and audio lists that click does nothing. Clicking
         * another row selects it and reports it, and either change redraws the list.
         */
        public void onItemClicked(int position) {
            OptionObject old = getItem(position);
            if(old != null && old.equals(selectedItem)) {
                if(allowDeselect) {
                    selectedItem = null;
                    listener.onOptionSelected(null);
                    notifyDataSetChanged();
                }
            } else {
                selectedItem = getItem(position);
                listener.onOptionSelected(selectedItem);
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces all rows and the selection together; a selectedItem equal to no row leaves
         * every row unselected.
         */
        public void setOptions(List<OptionObject> options, OptionObject selectedItem) {
            clear();
            addAll(options);
            this.selectedItem = selectedItem;
            notifyDataSetChanged();
        }

        private class ViewHolder {
            TextView title, subtitle;
            OptionObject item;
        }

        /**
         * Rows are reused through convertView, so every bound value, including the click listener
         * and the texts, is set again on each call for the current position.
         */
        @Override
        @NonNull
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            View view = null;
            final OptionObject item = getItem(position);
            ViewHolder holder;
            if(convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.player_ui_options_btn, parent, false);
                holder.title = view.findViewById(R.id.option_item_name);
                holder.subtitle = view.findViewById(R.id.option_item_name_hd);
                holder.item = item;
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // Set on each bind so a recycled row reports its current position, not the one it was
            // created for.
            holder.title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked(position);
                }
            });
            holder.title.setSelected(item.equals(selectedItem));
            if(item instanceof VIDEO_PIXEL_QUALITY) {
                VIDEO_PIXEL_QUALITY quality = (VIDEO_PIXEL_QUALITY) item;
                // Example: if the selected Auto entry is playing a quality labelled "HD+", the
                // title reads "Auto (HD)" with the plus removed and the subtitle shows that
                // quality's definition; an unselected Auto row, or one with no current quality,
                // shows only its label.
                if(quality.getLabel().contains("Auto")) {
                    if(item.equals(selectedItem)) {
                        if(playerInterface.getCurrentQuality() != null){
                            holder.title.setText(quality.getLabel()+" (" + playerInterface.getCurrentQuality().getLabel().replace("+","") + ")");
                            holder.subtitle.setText(playerInterface.getCurrentQuality().getDefinition());
                        } else {
                            holder.title.setText(quality.getLabel());
                            holder.subtitle.setText("");
                        }
                    } else {
                        holder.title.setText(quality.getLabel());
                        holder.subtitle.setText("");
                    }
                } else {
                    holder.title.setText(quality.getLabel());
                    holder.subtitle.setText(quality.getDefinition());
                }
            } else if(item instanceof TrackOption) {
                holder.title.setText(((TrackOption)item).getLabel());
                holder.subtitle.setText("");
            } else {
                holder.title.setText(item.toString());
                holder.subtitle.setText("");
            }
            return view;
        }
    }

    public MediaOptionsPanelView(Context context) {
        this(context, null);
    }

    public MediaOptionsPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listener fields used below are instance initializers, which Java runs before this
     * constructor body, so each adapter gets a non-null listener even though the fields appear
     * further down.
     */
    public MediaOptionsPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.player_ui_options_view, this);

        qualityLayout = findViewById(R.id.media_player_control_options_quality_layout);
        qualityList = findViewById(R.id.media_player_control_options_quality_list);
        // Quality and audio adapters forbid deselect; only subtitles can be cleared by a second
        // click.
        qualityAdapter = new OptionAdapter<>(getContext(), false, qualityListener);
        qualityList.setAdapter(qualityAdapter);

        audioLayout = findViewById(R.id.media_player_control_options_audio_layout);
        audioList = findViewById(R.id.media_player_control_options_audio_list);
        audioAdapter = new OptionAdapter<>(getContext(), false, audioListener);
        audioList.setAdapter(audioAdapter);

        subtitlesLayout = findViewById(R.id.media_player_control_options_subtitles_layout);
        subtitlesList = findViewById(R.id.media_player_control_options_subtitles_list);
        subtitlesAdapter = new OptionAdapter<>(getContext(), true, subtitleListener);
        subtitlesList.setAdapter(subtitlesAdapter);

        qsButton = findViewById(R.id.media_player_control_options_exoplayer_qs_button);

        qsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qsClickedListener != null) {
                    qsClickedListener.onQsClicked();
                }
            }
        });
    }

    /**
     * The application context must implement ComponentProvider, or the cast throws. While casting,
     * the track goes to the cast controller, otherwise to the player's track controller when it
     * has one; option is never null here since the audio adapter does not deselect.
     */
    private final OptionSelectionListener<TrackOption> audioListener = new OptionSelectionListener<TrackOption>() {
        @Override
        public void onOptionSelected(TrackOption option) {
            CastController googleCastWrapper = ((ComponentProvider) getContext().getApplicationContext()).getComponent(CastController.class);
            if (googleCastWrapper != null && googleCastWrapper.isCasting()) {
                googleCastWrapper.selectAudioTrack(option.getTrack());
            } else {
                if (playerInterface.getTrackController() != null) {
                    playerInterface.getTrackController().selectAudioTrack(option.getTrack());
                }
            }
            optionsClickedListener.onOptionsClicked();
        }
    };

    /**
     * Same routing as audio, but option is null when the selected subtitle is clicked again, and
     * that null is passed on as the track.
     */
    private final OptionSelectionListener<TrackOption> subtitleListener = new OptionSelectionListener<TrackOption>() {
        @Override
        public void onOptionSelected(TrackOption option) {

            CastController googleCastWrapper = ((ComponentProvider) getContext().getApplicationContext()).getComponent(CastController.class);
            if (googleCastWrapper != null && googleCastWrapper.isCasting()) {
                if (option != null) {
                    googleCastWrapper.selectSubtitleTrack(option.getTrack());
                } else {
                    googleCastWrapper.selectSubtitleTrack(null);
                }
            } else {
                if (playerInterface.getTrackController() != null) {
                    if (option != null) {
                        playerInterface.getTrackController().selectSubtitleTrack(option.getTrack());
                    } else {
                        playerInterface.getTrackController().selectSubtitleTrack(null);
                    }
                }
            }
            optionsClickedListener.onOptionsClicked();
        }
    };

    /**
     * While casting, the pick is not applied to the player, yet the options listener is still
     * called.
     */
    private final OptionSelectionListener<VIDEO_PIXEL_QUALITY> qualityListener = new OptionSelectionListener<VIDEO_PIXEL_QUALITY>() {
        @Override
        public void onOptionSelected(VIDEO_PIXEL_QUALITY option) {
            CastController googleCastWrapper = ((ComponentProvider) getContext().getApplicationContext()).getComponent(CastController.class);
            if (googleCastWrapper == null || !googleCastWrapper.isCasting()) {
                playerInterface.setVideoQuality(option);
            }
            optionsClickedListener.onOptionsClicked();
        }
    };

    OptionsClickedListener optionsClickedListener;
    QsClickedListener qsClickedListener;
    private PlayerInterface playerInterface;

    private View qualityLayout;
    private ListView qualityList;
    private OptionAdapter<VIDEO_PIXEL_QUALITY> qualityAdapter;
    private View audioLayout;
    private ListView audioList;
    private OptionAdapter<TrackOption> audioAdapter;
    private View subtitlesLayout;
    private ListView subtitlesList;
    private OptionAdapter<TrackOption> subtitlesAdapter;
    private View qsButton;

    /**
     * Track names last given by setTracks or read in bindFromPlayer; null until then.
     */
    private String[] audioTracks;
    private String[] subtitleTracks;
    private String selectedAudio, selectedSubtitle;

    /**
     * Returns the first index whose element equals label, or -1 for a null array or no match;
     * elements must not be null.
     */
    private static <T> int indexOf(T[] array, T label) {
        if(array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if(array[i].equals(label)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Track names become options through TrackLabels, and the stored selected name is converted
     * the same way so that equals can match it to a row.
     */
    private void refreshAudio() {
        if(audioTracks != null) {
            List<TrackOption> audioOptions = TrackLabels.fromTracks(getContext(), audioTracks);
            TrackOption selectedOption = TrackLabels.fromTrack(getContext(), selectedAudio);
            audioAdapter.setOptions(audioOptions, selectedOption);
        }
    }

    /**
     * Drops every quality whose label contains "+", so only the others are offered; the selection
     * still comes straight from the player.
     */
    private void refreshQuality() {
        List<VIDEO_PIXEL_QUALITY> mOptions = new ArrayList<>();
        for (VIDEO_PIXEL_QUALITY q : playerInterface.getVideoQualities()) {
            if(!q.getLabel().contains("+")) {
                mOptions.add(q);
            }
        }
        VIDEO_PIXEL_QUALITY selectedOption = playerInterface.getSelectedQuality();
        qualityAdapter.setOptions(mOptions, selectedOption);
    }

    private void refreshSubtitles() {
        if(subtitleTracks != null) {
            List<TrackOption> subtitleOptions = TrackLabels.fromTracks(getContext(), subtitleTracks);
            TrackOption selectedOption = TrackLabels.fromTrack(getContext(), selectedSubtitle);
            subtitlesAdapter.setOptions(subtitleOptions, selectedOption);
        }
    }

    /**
     * Thresholds: more than two qualities, more than one audio track, or at least one subtitle
     * track. Example: two qualities, one audio track and no subtitles give false; with no player
     * set the result is false.
     */
    public boolean hasOptions() {
        boolean hasQualities = playerInterface != null && playerInterface.getVideoQualities().size() > 2;
        boolean hasAudio = playerInterface != null && playerInterface.getTrackController() != null && playerInterface.getTrackController().getAudioTracks() != null && playerInterface.getTrackController().getAudioTracks().length > 1;
        boolean hasSubtitles = playerInterface != null && playerInterface.getTrackController() != null && playerInterface.getTrackController().getSubtitleTracks() != null && playerInterface.getTrackController().getSubtitleTracks().length > 0;
        return hasQualities || hasAudio || hasSubtitles;
    }

    /**
     * Only stores the names; they take effect on the next bindTracks.
     */
    public void setSelectedTracks(String audio, String subtitle) {
        selectedAudio = audio;
        selectedSubtitle = subtitle;
    }

    /**
     * Only stores the arrays; bindTracks reads them, and bindFromPlayer overwrites them.
     */
    public void setTracks(String[] audio, String[] subtitle) {
        audioTracks = audio;
        subtitleTracks = subtitle;
    }

    /**
     * Uses the arrays stored by setTracks, not the player, with the same audio and subtitle
     * thresholds as hasOptions; the quality section and the qs button are always hidden here.
     */
    public void bindTracks() {
        boolean hasAudio = audioTracks != null && audioTracks.length > 1;
        boolean hasSubtitles = subtitleTracks != null && subtitleTracks.length > 0;

        qualityLayout.setVisibility(GONE);
        if(hasAudio) {
            refreshAudio();
        }
        audioLayout.setVisibility(hasAudio ? VISIBLE : GONE);
        if(hasSubtitles) {
            refreshSubtitles();
        }
        subtitlesLayout.setVisibility(hasSubtitles ? VISIBLE : GONE);
        qsButton.setVisibility(View.GONE);
    }

    /**
     * Binds track informations from player.
     */
    public void bindFromPlayer() {
        // Overwrites the stored track arrays with the player's; a selected name is read only for a
        // section that will be shown, so a hidden section keeps its older selection. With no track
        // controller the stored arrays stay as they were, but both sections are hidden.
        boolean hasQualities = playerInterface != null && playerInterface.getVideoQualities().size() > 2;
        boolean hasAudio = false, hasSubtitles = false;
        if (playerInterface != null && playerInterface.getTrackController() != null) {
            audioTracks = playerInterface.getTrackController().getAudioTracks();
            hasAudio = audioTracks != null && audioTracks.length > 1;
            if(hasAudio) {
                selectedAudio = playerInterface.getTrackController().getSelectedAudioTrack();
            }
            subtitleTracks = playerInterface.getTrackController().getSubtitleTracks();
            hasSubtitles = subtitleTracks != null && subtitleTracks.length > 0;
            if(hasSubtitles) {
                selectedSubtitle = playerInterface.getTrackController().getSelectedSubtitleTrack();
            }
        }

        if(hasQualities) {
            refreshQuality();
        }
        qualityLayout.setVisibility(hasQualities ? VISIBLE : GONE);
        if(hasAudio) {
            refreshAudio();
        }
        audioLayout.setVisibility(hasAudio ? VISIBLE : GONE);
        if(hasSubtitles) {
            refreshSubtitles();
        }
        subtitlesLayout.setVisibility(hasSubtitles ? VISIBLE : GONE);
    }

    /**
     * Must be set before any option is picked, as every selection listener calls it.
     */
    public void setOnOptionsClickedListener(OptionsClickedListener optionsClickedListener) {
        this.optionsClickedListener = optionsClickedListener;
    }

    public void setOnQSClickedListener(QsClickedListener qsClickedListener) {
        this.qsClickedListener = qsClickedListener;
    }

    /**
     * Needed before bindFromPlayer can show qualities or tracks, and before a quality pick or a
     * non-cast track pick.
     */
    public void setPlayerInterface(PlayerInterface playerInterface) {
        this.playerInterface = playerInterface;
    }
}
