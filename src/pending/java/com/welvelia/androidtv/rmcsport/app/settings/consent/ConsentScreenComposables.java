/*
 * Holds two composable lambdas for the consent screen, built once in the static block. linkLambda
 * wraps ConsentScreenLinkLambda, and surfaceLambda wraps ConsentScreenSurfaceLambda, which reads
 * linkLambda through INSTANCE to fill its Surface.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ConsentScreenComposables {
   @NotNull
   public static final ConsentScreenComposables INSTANCE;
   @NotNull
   private static Function2<Composer, Integer, Unit> linkLambda;
   @NotNull
   private static Function2<Composer, Integer, Unit> surfaceLambda;

   @NotNull
   public final Function2<Composer, Integer, Unit> getLinkLambda() {
      return linkLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getSurfaceLambda() {
      return surfaceLambda;
   }

   static {
      // INSTANCE is set first. Each wrapper uses the same key that its body passes to
      // traceEventStart.
      ConsentScreenComposables instance = new ConsentScreenComposables();
      INSTANCE = instance;
      linkLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-470820474, false, ConsentScreenLinkLambda.INSTANCE);
      surfaceLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(673111467, false, ConsentScreenSurfaceLambda.INSTANCE);
   }
}
