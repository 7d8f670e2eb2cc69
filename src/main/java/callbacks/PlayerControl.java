/*
 * Exposes player state and actions: getPlayer and getTrackInfo may return null, and the reminder
 * and favorite checks accept null arguments.
 */
package callbacks;

import com.dalrera.android.tv.live.model.Program;
import com.dalrera.android.tv.v2.media.MediaPlayer2;
import com.dalrera.android.tv.v2.model.AssetMetadata;

import annotations.Nullable;

import app.sport.restart.SportRestartData;

public interface PlayerControl {

    @Nullable
    MediaPlayer2 getPlayer();

    boolean setMuted(boolean mute);

    boolean isReminderSet(@Nullable Program program);

    boolean isFavorite(@Nullable AssetMetadata metadata);

    void release();

    void pause();

    boolean isPlaying();

    @Nullable
    SportRestartData getTrackInfo();
}
