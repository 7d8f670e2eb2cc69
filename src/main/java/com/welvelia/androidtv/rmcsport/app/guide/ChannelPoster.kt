package com.welvelia.androidtv.rmcsport.app.guide

import com.dalrera.android.tv.live.model.Channel

/**
 * Program posters and details are shown for the channels of the user's offer; the others get the
 * "channel not available" dialog.
 */
fun Channel.shouldDisplayProgramPoster(): Boolean = isAccessEnabled
