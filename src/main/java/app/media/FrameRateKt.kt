package app.media

import androidx.media3.common.Format

// True when the frame rate is above zero and at most one
internal fun Format.isFractionalFrameRate() : Boolean = frameRate > 0.0f && frameRate <= 1.0f
