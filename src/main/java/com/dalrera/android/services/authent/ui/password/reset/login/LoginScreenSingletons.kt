package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.runtime.Composable

/**
 * Each lambda is created once, so Compose receives the same instance on every recomposition. The
 * bodies run only when invoked, so the Surface objects can reference these lambdas without
 * creating an initialization cycle.
 */
object LoginScreenSingletons {
    /** Singleton lambda pour TitleText */
    val titleLambda: @Composable () -> Unit = { TitleText.Content() }

    /** Singleton lambda pour LeadingIcon */
    val leadingIconLambda: @Composable () -> Unit = { LeadingIcon.Content() }

    /** Singleton lambda pour TrailingIcon */
    val trailingIconLambda: @Composable () -> Unit = { TrailingIcon.Content() }

    /** Singleton lambda pour BrandLoginContent */
    val brandLoginLambda: @Composable () -> Unit = { BrandLoginContent.Content() }

    /** Singleton lambda pour BrandLoginSurface */
    val brandSurfaceLambda: @Composable () -> Unit = { BrandLoginSurface.Content() }

    /** Singleton lambda pour OperatorLoginContent */
    val operatorLoginLambda: @Composable () -> Unit = { OperatorLoginContent.Content() }

    /** Singleton lambda pour OperatorLoginSurface */
    val operatorSurfaceLambda: @Composable () -> Unit = { OperatorLoginSurface.Content() }
}
