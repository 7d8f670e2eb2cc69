package converter2

import com.dalrera.android.services.common.api.data.Identity
import com.dalrera.android.services.common.api.data.StatusAction
import com.dalrera.android.services.core.ws.model.ActionWsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WsModelConverterTest {

    @Test
    fun identitiesWithoutUserIdAreDropped() {
        val result = WsModelConverter.convertIdentities(
            arrayOf(Identity(1, 2, "", false, null), Identity(1, 2, "user-1", true, null))
        )
        assertEquals(1, result.size)
        assertEquals("user-1", result[0].userId)
        assertEquals(true, result[0].networkAuthenticated)
    }

    @Test
    fun serverActionMapsToStatus() {
        val status = WsModelConverter.getComStatus(ActionWsModel("MUST_UPGRADE", 3, "msg", "http://localhost/"))!!
        assertEquals(StatusAction.ACTION_UPGRADE_MODE_MANDATORY, status.action)
        assertEquals(3, status.count)
        assertEquals(StatusAction.ACTION_OK, WsModelConverter.getComStatus(ActionWsModel("UNKNOWN"))!!.action)
        assertNull(WsModelConverter.getComStatus(null))
    }
}
