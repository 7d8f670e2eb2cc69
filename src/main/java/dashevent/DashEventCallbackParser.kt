package dashevent

import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.welvelia.android.exoplayer.v2.scte35.model.SCTE35Message

/**
 * Reads a DASH callback event (urn:mpeg:dash:event:callback:2015), whose message data is the URL
 * to call.
 */
@UnstableApi
object DashEventCallbackParser {

    fun parse(id: Long, eventMessage: EventMessage): SCTE35Message =
        SCTE35Message.CallbackMessage(
            id,
            null,
            eventMessage.durationMs.takeIf { it != C.TIME_UNSET },
            String(eventMessage.messageData, Charsets.UTF_8).trim()
        )
}
