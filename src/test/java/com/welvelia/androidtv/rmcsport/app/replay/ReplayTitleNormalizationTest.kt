package com.welvelia.androidtv.rmcsport.app.replay

import extensions.normalizeForComparison
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The replay header hides a subtitle that only repeats the title, up to accents and blanks. */
class ReplayTitleNormalizationTest {

    @Test
    fun accentsAndBlanksDoNotMakeTitlesDiffer() {
        assertEquals("Equipe de France", normalizeForComparison("  Équipe   de\tFrance "))
        assertEquals(
            normalizeForComparison("Ligue 1 : résumé").lowercase(),
            normalizeForComparison("ligue 1 :  resume").lowercase()
        )
    }

    @Test
    fun differentWordsStayDifferent() {
        assertNotEquals(normalizeForComparison("Ligue 1"), normalizeForComparison("Ligue 2"))
    }
}
