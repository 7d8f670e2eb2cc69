/*
 * Holds the two composable lambdas used by the consent fragment, created once in the static block.
 * contentLambda wraps ConsentContentLambda, and themeLambda wraps ThemedConsentLambda, which reads
 * contentLambda back through INSTANCE.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ConsentFragmentComposables {
   @NotNull
   public static final ConsentFragmentComposables INSTANCE;
   @NotNull
   private static Function2<Composer, Integer, Unit> contentLambda;
   @NotNull
   private static Function2<Composer, Integer, Unit> themeLambda;

   @NotNull
   public final Function2<Composer, Integer, Unit> getThemeLambda() {
      return themeLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getContentLambda() {
      return contentLambda;
   }

   static {
      // INSTANCE is assigned before the lambdas. Each wrapper uses the same key that its body
      // passes to traceEventStart.
      ConsentFragmentComposables instance = new ConsentFragmentComposables();
      INSTANCE = instance;
      contentLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1413524171, false, ConsentContentLambda.INSTANCE);
      themeLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1765400771, false, ThemedConsentLambda.INSTANCE);
   }
}
