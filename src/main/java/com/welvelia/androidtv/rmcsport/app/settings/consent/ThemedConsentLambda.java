/*
 * Provides the top level of the consent fragment's composition. Its singleton is wrapped as
 * themeLambda in ConsentFragmentComposables. When run, it hands contentLambda, which draws
 * ConsentScreen, to the theme.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the content lambda from ConsentFragmentComposables inside RmcSportTheme. It is called through
 * Function2 with a Composer and change flags.
 */
final class ThemedConsentLambda implements Function2 {
   public static final ThemedConsentLambda INSTANCE;

   ThemedConsentLambda() {
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void Content(Composer $composer, int $changed) {
      // Same skip rule as the content lambda: with $changed 2 and a skipping composer, nothing is
      // redrawn and the theme is not entered again.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1765400771, $changed, -1, "com.welvelia.androidtv.rmcsport.app.settings.consent.ComposableSingletons$ConsentFragmentKt.lambda$-1765400771.<anonymous> (ConsentFragment.kt:23)");
         }

         // Fetched through INSTANCE each time it runs rather than kept in a field, so it sees the
         // contentLambda assigned in that class's static block.
         RmcSportThemeKt.RmcSportTheme(ConsentFragmentComposables.INSTANCE.getContentLambda(), $composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Content((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   static {
      ThemedConsentLambda instance = new ThemedConsentLambda();
      INSTANCE = instance;
   }
}
