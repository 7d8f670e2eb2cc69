/*
 * Composable body that places linkLambda from ConsentScreenComposables inside a Material 3
 * Surface. It is itself exposed there as surfaceLambda, so running surfaceLambda draws the link
 * content within the Surface.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ConsentScreenSurfaceLambda implements Function2 {
   public static final ConsentScreenSurfaceLambda INSTANCE;

   ConsentScreenSurfaceLambda() {
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void Content(Composer $composer, int $changed) {
      // Follows the same skip rule as the other lambdas: $changed 2 with a skipping composer
      // leaves the Surface untouched.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(673111467, $changed, -1, "com.welvelia.androidtv.rmcsport.app.settings.consent.ComposableSingletons$ConsentScreenKt.lambda$673111467.<anonymous> (ConsentScreen.kt:113)");
         }

         // The content is read through INSTANCE each time this runs, so it picks up the linkLambda
         // assigned in ConsentScreenComposables' static block.
         SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, ConsentScreenComposables.INSTANCE.getLinkLambda(), $composer, 12582912, 127);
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
      ConsentScreenSurfaceLambda instance = new ConsentScreenSurfaceLambda();
      INSTANCE = instance;
   }
}
