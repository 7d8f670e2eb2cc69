package com.dalrera.android.tv.live.dataservice.impl

import app.errorcodes.GslErrorCode
import errorcodes.AppErrorCode
import errorcodes.LiveSessionErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the live-session check applies to the Asgard answers. */
class LiveSessionConvertersTest {

    @Test
    fun gslCodesMapExactlyAndOthersAreUnknown() {
        assertEquals(GslErrorCode.GSL005, "GSL005".toErrorCode())
        assertEquals(GslErrorCode.GSL001, "GSL001".toErrorCode())
        assertEquals(GslErrorCode.UNKNOWN, "gsl005".toErrorCode())
        assertEquals(GslErrorCode.NULL, (null as String?).toErrorCode())
    }

    @Test
    fun ttlSecondsBecomeMillisAndMissingTtlFallsBack() {
        assertEquals(300_000L, 300.toMillis())
        assertEquals(30_000L, (null as Int?).toMillis(30_000L))
        assertEquals(30_000L, 0.toMillis(30_000L))
    }

    @Test
    fun onlyTheSuccessReturnCodeCountsAsSuccess() {
        assertTrue("SUCCESS".isSuccess())
        assertFalse("ERROR".isSuccess())
        assertFalse("NO_SUCCESS".isSuccess())
        assertFalse((null as String?).isSuccess())
    }

    @Test
    fun aServerErrorCarriesItsCodeToTheSessionCheck() {
        val error: AppErrorCode = LiveSessionErrorCode.Server("ERROR", null, 60, "GSL005", "Too many devices", emptyList())
        assertTrue(error is AppErrorCode.WsFailure)
        assertEquals(GslErrorCode.GSL005, (error as AppErrorCode.WsFailure).code.toErrorCode())
    }
}
