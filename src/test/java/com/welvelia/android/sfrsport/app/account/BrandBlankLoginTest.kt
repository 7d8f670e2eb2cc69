package com.welvelia.android.sfrsport.app.account

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.resources8.ResourceIds
import com.dalrera.android.services.account.ui.AuthenticatorActivity
import com.welvelia.android.sfrsport.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart

/**
 * A brand's sign-in screen from the phone app's start: "Continuer" reads on its button, and with a
 * blank login it shows the empty-login message under the field.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrandBlankLoginTest {

    private fun ViewRootForTest.nodes(): List<SemanticsNode> = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** WCAG contrast ratio of [content] drawn over [background]. */
    private fun contrast(content: Color, background: Color): Float {
        val (dark, light) = listOf(content.compositeOver(background).luminance(), background.luminance()).sorted()
        return (light + 0.05f) / (dark + 0.05f)
    }

    @Test
    fun continueWithABlankLoginShowsTheEmptyLoginMessage() {
        val journey = BrandAuthenticatorJourney()
        val screen = journey.openAuthenticator(R.string.brand_sfr, R.string.account_type_main)
        val root = PhoneSession.composeRoot(screen.window.decorView)!!
        val continueLabel = screen.getString(ResourceIds.ResIdGroupThree.login_continue)
        assertTrue(PhoneSession.waitFor { root.nodes().any { continueLabel in it.texts() } })

        // The button colours the screen hands its theme, light and dark: the word reads on the
        // button, enabled and disabled, and the disabled one stays fainter.
        val provider = (screen as AuthenticatorActivity).createUiState(null)
        for (colors in listOf(provider.lightColors, provider.darkColors).map { it.dalreraButtonColors }) {
            val enabled = contrast(colors.primaryContent, colors.primaryBackground)
            val disabled = contrast(colors.disabledContent, colors.disabledBackground)
            assertTrue("enabled $enabled, disabled $disabled", enabled >= 4.5f && disabled >= 2f && disabled < enabled)
        }

        val button = root.nodes().first { continueLabel in it.texts() && it.config.contains(SemanticsActions.OnClick) }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        val message = screen.getString(ResourceIds.ResIdGroupThree.login_field_empty_error_text)
        assertTrue(PhoneSession.waitFor { root.nodes().any { message in it.texts() } })
    }
}
