/*
 * Composable body that renders ConsentScreen's loaded content for a fixed Loaded state. It is
 * reached as linkLambda in ConsentScreenComposables and is drawn inside
 * ConsentScreenSurfaceLambda's Surface.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ConsentScreenLinkLambda implements Function2 {
   public static final ConsentScreenLinkLambda INSTANCE;

   ConsentScreenLinkLambda() {
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void Content(Composer $composer, int $changed) {
      // Skipped only when the low two bits of $changed are 2 and the composer is skipping. Any
      // other value, such as 0, runs the body again.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-470820474, $changed, -1, "com.welvelia.androidtv.rmcsport.app.settings.consent.ComposableSingletons$ConsentScreenKt.lambda$-470820474.<anonymous> (ConsentScreen.kt:114)");
         }

         // Builds a new Loaded state from a hard-coded URL and a null second argument on each run,
         // so the output depends on no outside state.
         ConsentScreenKt.showLoadedContent(new UiState.Loaded("http://www.google.com", null), null, $composer, 0, 2);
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
      ConsentScreenLinkLambda instance = new ConsentScreenLinkLambda();
      INSTANCE = instance;
   }
}
