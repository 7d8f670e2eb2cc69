package com.dalrera.android.services.core.dataservice.impl

import com.dalrera.android.services.core.dataservice.impl.SunDataServiceImpl.Companion.appendSunSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Without consent, the app launch sends a universal link reduced to its sun_source parameter.
 */
class SunSourceRuleTest {

    @Test
    fun keepsOnlyTheSunSourceParameter() {
        assertEquals(
            "https://u.example.test/offer?sun_source=push",
            "https://u.example.test/offer?utm=1&sun_source=push&x=2".appendSunSource()
        )
    }

    @Test
    fun dropsTheWholeQueryWithoutSunSource() {
        assertEquals("https://u.example.test/offer", "https://u.example.test/offer?utm=1".appendSunSource())
    }

    @Test
    fun emptyMissingOrInvalidUrlGivesNull() {
        assertNull("".appendSunSource())
        assertNull((null as String?).appendSunSource())
        assertNull("not a url".appendSunSource())
    }
}
