package ups.content

import account.factory.Res
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.dalrera.android.services.authent.model.ServiceLine
import com.dalrera.android.services.authent.model.ServiceType
import com.dalrera.android.services.authent.model.UpsLightContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/** The UPS message: the red-line one only when every line of the user is red. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpsMessageTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun content(idOtt: String?, vararg mobileCodes: String) = UpsLightContent(
        null, null, null, "asc-1", idOtt, null,
        mobileCodes.map { ServiceLine.MobileLine(it, null, null, "asc-1", null, idOtt) },
        null, null, null, null, null, null, ServiceType.VINCI
    )

    @Test
    fun onlyRedLinesGiveTheRedLineMessage() {
        assertEquals(
            context.getString(Res.StringRes2.ups_red_line_message),
            content(null, "MOBILE_ABONNE_RED", "MOBILE_RESILIE_RED").getUpsMessage(context)
        )
    }

    @Test
    fun anyOtherLineNoLineOrAnOttIdGiveTheDefaultMessage() {
        val default = context.getString(Res.StringRes2.ups_default_message)
        assertEquals(default, content(null, "MOBILE_ABONNE_RED", "MOBILE_ABONNE").getUpsMessage(context))
        assertEquals(default, content(null).getUpsMessage(context))
        assertEquals(default, content("ott-1", "MOBILE_ABONNE_RED").getUpsMessage(context))
    }
}
