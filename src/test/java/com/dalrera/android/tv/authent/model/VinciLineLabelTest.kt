package com.dalrera.android.tv.authent.model

import android.app.Application
import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The label a mobile line shows on the account screens: operator only for SFR/RED, number in digit pairs, nickname in brackets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VinciLineLabelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun line(operator: String, pseudo: String?) = VinciLine.VinciMobileLine(
        msisdn = "0612345678", operator = operator, status = "ACTIVE", tv = true, pseudo = pseudo, activationDate = null
    )

    @Test
    fun sfrLineShowsOperatorPairedNumberAndNickname() {
        val label = line("SFR", "Home").getUiLabel(context)
        assertTrue(label, label.startsWith("Mobile") && label.contains("SFR"))
        assertTrue(label, label.endsWith("– 06\u00A012\u00A034\u00A056\u00A078 (Home)"))
    }

    @Test
    fun otherOperatorAndBlankNicknameAddNothing() {
        val label = line("XYZ", " ").getUiLabel(context)
        assertFalse(label, label.contains("XYZ") || label.contains("("))
        assertTrue(label, label.endsWith("– 06\u00A012\u00A034\u00A056\u00A078"))
    }
}
