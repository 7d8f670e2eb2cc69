/*
 * Hosts the full-screen player. onCreate reads the intent extras written by the companion
 * factories and turns them into a PlayerFragment argument bundle. It then places the fragment in
 * the player container, or finishes at once when no bundle can be built. The activity also serves
 * as the brightness listener by delegating to a BrightnessController, and as the content source by
 * delegating to the injected video provider. The extra keys are private, so callers must build
 * intents through the factory functions.
 */
package com.welvelia.android.sfrsport.app.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.welvelia.android.sfrsport.AppResources
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.SportBaseActivity
import com.welvelia.android.sfrsport.provider.SportCacheVideoProvider
import com.welvelia.android.sfrsport.utils.BrightnessController
import com.welvelia.android.sfrsport.utils.ImmersiveHelper
import com.welvelia.android.sfrsport.utils.WindowHelper
import intents.extra
import org.slf4j.LoggerFactory

/**
 * Video player Activity.
 */
internal class LandscapePlayerActivity : SportBaseActivity(),
    BrightnessController.BrightnessListener, SportCacheVideoProvider.ContentSource {

    /**
     * Built once in onCreate; it stays null when the intent carries neither a video type nor
     * content, and that makes the activity finish.
     */
    private var playerArguments: Bundle? = null
    private var brightnessController: BrightnessController? = null
    private var videoProvider: SportCacheVideoProvider? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutRes.landscapePlayer)

        // Must run first: adjustBrightness, getBrightness and getVolume dereference the controller
        // with !! and would throw if it were still null.
        initBrightnessController()
        videoProvider = (applicationContext as SportApplication).injector.videoProvider

        // Each extra is read only when its key is present, so a missing key yields null or the
        // stated default rather than a stray value.
        intent?.let { intent ->
            val content =
                intent.takeIf { it.hasExtra(CONTENT_KEY) }?.extra(CONTENT_KEY, RmcSportNonLinearMediaContent::class.java)
            val videoType = intent.takeIf { it.hasExtra(VIDEO_TYPE_KEY) }
                ?.extra(VIDEO_TYPE_KEY, SportCacheVideoProvider.VideoType::class.java)
            // The player index is read only alongside a video type; without one it is 0.
            val videoTypePlayerIndex = videoType?.let {
                intent.getIntExtra(PLAYER_INDEX_KEY, 0)
            } ?: 0
            // Falls back to -1 when absent. For example, newPositionIntent with position 0 stores
            // nothing, so the fragment receives -1.
            val playbackPosition = intent.takeIf { it.hasExtra(PLAYBACK_POSITION_KEY) }
                ?.getLongExtra(PLAYBACK_POSITION_KEY, -1) ?: -1
            val mobileCategoryTile = intent.takeIf { it.hasExtra(MOBILE_CATEGORY_TILE_KEY) }
                ?.extra(MOBILE_CATEGORY_TILE_KEY, MobileCategoryTile::class.java)
            // Defaults to 0; newTileIntent writes this extra only together with a tile.
            val playerPriority =
                intent.takeIf { it.hasExtra(PLAYER_PRIORITY_KEY) }?.getIntExtra(PLAYER_PRIORITY_KEY, 0)
                    ?: 0

            // Precedence is video type first, then content with a tile, then content with a
            // position. An intent holding both a video type and content therefore uses the video
            // type branch.
            playerArguments = if (videoType != null) {
                PlayerFragment.PlayerArgsFactory.createForVideoType(
                    videoType,
                    videoTypePlayerIndex, intent.getStringExtra(PLAYLIST_KEY)
                )
            } else if (content != null) {
                if (mobileCategoryTile != null) {
                    // This branch passes null as the last argument and does not read the playlist
                    // extra that newTileIntent may have stored.
                    PlayerFragment.PlayerArgsFactory.createForTile(
                        content,
                        mobileCategoryTile,
                        playerPriority,
                        null
                    )
                } else {
                    PlayerFragment.PlayerArgsFactory.createForPosition(
                        content,
                        playbackPosition, intent.getStringExtra(PLAYLIST_KEY)
                    )
                }
            } else {
                null
            }
        }

        // When no arguments were built, the elvis branch calls finish(), so the activity closes
        // without showing a player.
        playerArguments?.let {
            supportFragmentManager.beginTransaction()
                .replace(AppResources.ViewIdRes.playerContainer, PlayerFragment().apply {
                    arguments = it
                })
                .commit()

        } ?:

        finish()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart so that immersive mode is applied again each time the activity returns
        // to the foreground.
        ImmersiveHelper.applyImmersive(this)
    }

    override fun getContent(videoType: SportCacheVideoProvider.VideoType): List<RmcSportNonLinearMediaContent> {
        // Returns an empty list if the provider was never injected.
        return videoProvider?.getContent(videoType) ?: emptyList()
    }

    override fun adjustBrightness(brightness: Float): Float {
        // Throws if called before initBrightnessController has run.
        return brightnessController!!.adjustBrightness(brightness)
    }

    override fun setBrightness(brightness: Float) {
        // The safe-call setters silently do nothing when no controller exists.
        brightnessController?.setBrightness(brightness)
    }

    override fun restoreBrightness() {
        brightnessController?.restoreBrightness()
    }

    override fun getBrightness(): Float {
        return brightnessController!!.getBrightness()
    }

    override fun getVolume(): Float {
        return brightnessController!!.getVolume()
    }

    private fun initBrightnessController() {
        // The !! throws if WindowHelper.of returns null for this activity.
        brightnessController = BrightnessController(
            WindowHelper.of(this)!!,
            (applicationContext as SportApplication).injector.playerRepository
        )
    }

    companion object IntentFactory {

        private val LOGGER = LoggerFactory.getLogger(LandscapePlayerActivity::class.java)

        /**
         * These keys must match exactly between the factories below and the reads in onCreate.
         */
        private const val CONTENT_KEY = "lpa_bk_c"
        private const val PLAYLIST_KEY = "lpa_bk_plt"
        private const val PLAYER_INDEX_KEY = "lpa_bkp_pi"
        private const val PLAYER_PRIORITY_KEY = "lpa_bkp_pri"
        private const val PLAYBACK_POSITION_KEY = "lpa_bk_pp"
        private const val MOBILE_CATEGORY_TILE_KEY = "lpa_bk_mct"
        private const val VIDEO_TYPE_KEY = "lpa_bk_vt"

        /**
         * Creates an [Intent] to [LandscapePlayerActivity] to play a [RmcSportNonLinearMediaContent]
         *
         * @param context [Context] used for the [Intent] creation
         * @param timelineEventVideo [RmcSportNonLinearMediaContent] representing the media to play
         * @return [Intent] to start a [LandscapePlayerActivity]
         */
        fun newContentIntent(context: Context?, timelineEventVideo: RmcSportNonLinearMediaContent, playlist: String?): Intent {
            val intent = Intent(context, LandscapePlayerActivity::class.java)
            // The Parcelable cast selects the Parcelable overload of putExtra. The playlist is
            // stored even when it is null.
            intent.putExtra(CONTENT_KEY, timelineEventVideo as Parcelable)
            intent.putExtra(PLAYLIST_KEY, playlist)
            return intent
        }

        fun newVideoTypeIntent(context: Context?, videoType: SportCacheVideoProvider.VideoType?, playerIndex: Int, playlist: String?): Intent {
            return Intent(context, LandscapePlayerActivity::class.java).apply {
                // Written as a Bundle merged through putExtras, under the same keys that onCreate
                // reads back.
                putExtras(Bundle().apply {
                    putParcelable(VIDEO_TYPE_KEY, videoType)
                    putInt(PLAYER_INDEX_KEY, playerIndex)
                    putString(PLAYLIST_KEY, playlist)
                })
            }
        }

        /**
         * Creates an [Intent] to [LandscapePlayerActivity] to play a [RmcSportNonLinearMediaContent]
         * with a [MobileCategoryTile] assigned
         *
         * @param context [Context] used for the [Intent] creation
         * @param content [RmcSportNonLinearMediaContent] representing the media to play
         * @param tile Asso. [MobileCategoryTile] provided along the [content]
         * @param playerPriority priority stored only when a [tile] is given
         * @return [Intent] to start a [LandscapePlayerActivity]
         */
        fun newTileIntent(context: Context, content: RmcSportNonLinearMediaContent, tile: MobileCategoryTile?, playerPriority: Int, playlist: String?): Intent {
            val intent = Intent(context, LandscapePlayerActivity::class.java)
            intent.putExtra(CONTENT_KEY, content as Parcelable)
            // The tile and the priority are written together, so onCreate's tile branch always
            // finds a priority beside a tile.
            if (tile != null) {
                intent.putExtra(MOBILE_CATEGORY_TILE_KEY, tile)
                intent.putExtra(PLAYER_PRIORITY_KEY, playerPriority)
            }

            // The playlist is stored only when it is non-null.
            playlist?.let {
                intent.putExtra(PLAYLIST_KEY, playlist)
            }

            return intent
        }

        /**
         * Creates an [Intent] to [LandscapePlayerActivity] to play a [RmcSportNonLinearMediaContent]
         * with given playback position
         *
         * @param context [Context] used for the [Intent] creation
         * @param content [RmcSportNonLinearMediaContent] representing the media to play
         * @param position the playback initial position, only stored when positive
         * @return [Intent] to start a [LandscapePlayerActivity]
         */
        fun newPositionIntent(context: Context, content: RmcSportNonLinearMediaContent, position: Long): Intent {
            val intent = Intent(context, LandscapePlayerActivity::class.java)

            intent.putExtra(CONTENT_KEY, content as Parcelable)

            // Positions of 0 or less are not stored, so onCreate reads them back as -1.
            if (position > 0) {
                intent.putExtra(PLAYBACK_POSITION_KEY, position)
            }
            return intent
        }
    }

}
