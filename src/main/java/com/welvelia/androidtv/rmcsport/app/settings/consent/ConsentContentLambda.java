/*
 * Singleton composable body that draws ConsentScreen. ConsentFragmentComposables wraps INSTANCE
 * under key 1413524171, and ThemedConsentLambda reaches it through that wrapper. Callers go
 * through invoke, which unboxes the change flags and calls Content.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ConsentContentLambda implements Function2 {
   public static final ConsentContentLambda INSTANCE;

   ConsentContentLambda() {
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void Content(Composer $composer, int $changed) {
      // Skips only when the low two bits of $changed equal 2 and the composer allows skipping. For
      // example, $changed 2 with skipping on jumps to the group end, while $changed 0 always
      // redraws.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1413524171, $changed, -1, "com.welvelia.androidtv.rmcsport.app.settings.consent.ComposableSingletons$ConsentFragmentKt.lambda$1413524171.<anonymous> (ConsentFragment.kt:24)");
         }

         ConsentScreenKt.ConsentScreen($composer, 0);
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
      ConsentContentLambda instance = new ConsentContentLambda();
      INSTANCE = instance;
   }
}
