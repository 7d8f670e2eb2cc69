package com.dalrera.android.services.core.sfr.helper

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** Language and density segments the core CDN paths are built from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xhdpi")
class LanguageHelperTest {

    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
    }

    @Test
    fun deviceLanguageWinsElseTheFirstListedOne() {
        Locale.setDefault(Locale.FRANCE)
        assertEquals("fr", LanguageHelper.mapLanguage(listOf("en", "fr")))
        Locale.setDefault(Locale.GERMANY)
        assertEquals("en", LanguageHelper.mapLanguage(listOf("en", "fr")))
        assertNull(LanguageHelper.mapLanguage(emptyList()))
    }

    @Test
    fun documentFallsBackToItsDefaultLanguage() {
        assertEquals("en", LanguageHelper.selectLanguage(listOf("fr", "en"), "fr", "en"))
        assertEquals("fr", LanguageHelper.selectLanguage(listOf("fr"), "fr", "de"))
        assertNull(LanguageHelper.selectLanguage(null, null, "de"))
    }

    @Test
    fun densityIsTheDeviceOneElseTheNearestAboveElseTheHighest() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("xhdpi", LanguageHelper.buildDensity(context, listOf("hdpi", "xhdpi")))
        assertEquals("xxhdpi", LanguageHelper.buildDensity(context, listOf("mdpi", "xxxhdpi", "xxhdpi")))
        assertEquals("hdpi", LanguageHelper.buildDensity(context, listOf("mdpi", "hdpi")))
        assertEquals("xhdpi", LanguageHelper.resolveSize(context, null))
    }
}
