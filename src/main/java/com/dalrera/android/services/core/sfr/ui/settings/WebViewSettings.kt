/*
 * Shows settings content in a WebView. It records a view event for the content, then obtains a
 * WebViewSettingsViewModel and builds a WebView with JavaScript and file access off and caching
 * disabled. URLs emitted by viewModel.observeContent(content) flow into loadContent. loadContent
 * stores each URL in viewModel.content before loading it, and ErrorReloadingWebViewClient compares
 * failed requests against that value. A null URL, whether emitted or set after a failure, renders
 * an HTML error page built from a string template.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.resources9.ResourceIds
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.services.common.ui.extension.NightMode
import com.dalrera.android.services.common.ui.extension.applyNightMode
import com.dalrera.android.services.core.sfr.DalreraCoreSfr
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

private val LOG = LoggerFactory.getLogger("WebViewSettings")

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewSettings(
    content: String,
    modifier: Modifier = Modifier,
    nightMode: NightMode = NightMode.NIGHT_AUTO,
    textColor: Color = Color.Black,
    backgroundColor: Color = Color.Transparent,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    val context = LocalContext.current
    // Keyed on Unit, this runs once when the composable enters composition, not on recomposition,
    // so a later change of content logs no new event.
    LaunchedEffect(Unit) {
        DalreraCoreSfr.getInstance().callback.repositoryCallback.addEvent(
            Event.newBuilder()
                .typeView()
                .key(context.getString(ResourceIds.Strings.contentKey))
                .value(content)
                .build()
        )
    }
    // Throws IllegalStateException with this message when no owner is in the composition.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel: WebViewSettingsViewModel = viewModel(
        viewModelStoreOwner = owner,
        extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    )

    val scope = rememberCoroutineScope()

    // The factory runs once per WebView, so later changes to content, colors or nightMode are not
    // applied to an existing view. contentPadding is consumed as insets so that safeDrawingPadding
    // adds only the insets not already covered by it.
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                settings.apply {
                    javaScriptEnabled = false
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    allowFileAccess = false
                    removeJavascriptInterface("accessibility")
                    removeJavascriptInterface("accessibilityTraversal")
                }
                // The deprecated scrollbar overlay call is made only below API 33.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    setVerticalScrollbarOverlay(true)
                }
                setBackgroundColor(backgroundColor.toArgb())
                settings.applyNightMode(resources.configuration, nightMode)
                // The client is installed before collection starts, so errors from the first
                // emitted URL are already handled.
                webViewClient = ErrorReloadingWebViewClient(viewModel, this, context, textColor)
                // The collection lives in the composition's scope and stops when the composable
                // leaves. Every emission, including null, is loaded.
                scope.launch {
                    viewModel.observeContent(content).collect { snippetUrl ->
                        loadContent(this@apply, viewModel, context, textColor, snippetUrl)
                    }
                }
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier
            .padding(contentPadding)
            .consumeWindowInsets(contentPadding)
            .safeDrawingPadding()
    )
}

/**
 * Records content in the view model before loading, so error callbacks caused by this load see the
 * new value. Headers are used only when non-null.
 */
internal fun loadContent(
    view: WebView,
    viewModel: WebViewSettingsViewModel,
    context: Context,
    textColor: Color,
    content: String?,
    headers: Map<String, String>? = null
) {
    viewModel.content = content
    if (content != null) {
        headers?.let {
            view.loadUrl(content, headers)
        } ?: run {
            view.loadUrl(content)
        }
    } else {
        // No URL available: show the local fallback page instead
        view.loadUrl("about:blank")
        // The template gets the text color as formatted by UiUtils, the text size converted from
        // pixels to dp (for example 42 px at density 2.625 gives 16), and the error message. There
        // is no base URL, and about:blank is the history URL.
        view.loadDataWithBaseURL(
            null,
            context.getString(
                ResourceIds.Strings.htmlTemplate,
                UiUtils.formatColor(textColor.toArgb()),
                (view.resources.getDimensionPixelSize(ResourceIds.Dimen.htmlTextSize) / view.resources.displayMetrics.density).toInt(),
                context.getString(ResourceIds.Strings.errorMessage)
            ),
            "text/html",
            "utf-8",
            "about:blank"
        )
        view.refreshDrawableState()
    }
}
