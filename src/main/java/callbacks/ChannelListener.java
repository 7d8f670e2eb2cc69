/*
 * Receives channel-guide events: three program callbacks each get a non-null channel and program
 * plus a live flag, and the other methods toggle loading and content visibility or report live and
 * enabled state.
 */
package callbacks;

import com.dalrera.android.tv.live.model.Channel;
import com.dalrera.android.tv.live.model.Program;

import annotations.NotNull;

public interface ChannelListener {

    boolean isLive();

    void onProgramSelected(@NotNull Channel channel, @NotNull Program program, boolean isLive);

    void onPastProgramSelected(@NotNull Channel channel, @NotNull Program program, boolean isLive);

    void onPlayChannel();

    void onProgramChanged(@NotNull Channel channel, @NotNull Program program, boolean isLive);

    void onRefreshRequested();

    void setLoading(boolean state);

    void hideContent();

    void showContent();

    boolean isEnabled();
}
