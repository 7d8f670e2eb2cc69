/*
 * Shows a modal privacy consent dialog built with Jetpack Compose. PrivacyDialog gets a
 * PrivacyDialogViewModel, starts listening for its dismiss events, asks it to load the privacy
 * data, and hosts PrivacyDialogContent inside a Dialog window. The content reads
 * PrivacyDialogUiState and shows a title, links text, a scrollable header with a drawn scroll
 * indicator, an optional details link and the answer buttons. Each answer click reports the
 * purposes through onAnswerAllClick, then tells the view model through onAnswered, then passes the
 * clicked label to the action listener. HtmlText turns HTML from HtmlUtils into an annotated
 * string with styles and tappable links, and Link draws a clickable label beside an icon.
 */
package com.dalrera.android.services.privacy.ui

import android.graphics.Bitmap
import android.graphics.Canvas as AndroidCanvas
import android.graphics.Typeface
import android.os.Build
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import com.dalrera.android.services.common.ui.compose.theme.DalreraSecondaryButton
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import dialog.ConfigureDialogWindow
import kotlinx.coroutines.launch
import app.resources7.DalreraPrivacy
import privacy.R
import util.HtmlUtils

/**
 * Either privacy data argument may be null; both are handed to the view model as given. The
 * Boolean sent to onDismissRequest is true only when the view model's dismiss event says so, or
 * when the accept-all button calls closeDialog(true).
 */
@Composable
fun PrivacyDialog(
    modifier: Modifier = Modifier,
    session: PrivacySession,
    firstPrivacyData: PrivacyDataResponse?,
    secondPrivacyData: PrivacyDataResponse?,
    appName: String,
    appIcon: Int? = null,
    onDismissRequest: (userClick: Boolean) -> Unit,
    onAnswerAllClick: (privacyPurposeList: List<PrivacyPurpose>, consent: Boolean) -> Unit,
    privacyActionListener: PrivacyActionListener,
    listener: PrivacyDialogListener?
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model and its state survive recomposition.
    val viewModel: PrivacyDialogViewModel = viewModel()
    // Keyed on Unit, this effect runs once when the dialog enters composition. It does not restart
    // when session or the data arguments change later.
    LaunchedEffect(Unit) {
        // The collector goes in a child coroutine because collect suspends. Inline, it would block
        // the effect and loadPrivacyData would never be reached. Launching it first also starts
        // the collector before loading begins.
        launch {
            viewModel.dismissEvent.collect { userClick ->
                listener?.onDismiss(userClick)
                onDismissRequest(userClick)
            }
        }
        viewModel.loadPrivacyData(session, firstPrivacyData, secondPrivacyData)
    }
    val privacyLink = viewModel.privacyLink
    val cguLink = viewModel.cguLink
    // Each new uiState value from the view model recomposes the content.
    val uiState by viewModel.uiState.collectAsState()
    // remember has no keys, so the flag is read from the singleton only at first composition. A
    // later change is not seen while the dialog stays shown.
    val dismissible = remember { DalreraPrivacy.getInstance().isDismissible() }

    // Back press and outside taps dismiss only when dismissible. They arrive here with false and
    // go straight to onDismissRequest, so listener.onDismiss is not called on this path.
    Dialog(
        onDismissRequest = { onDismissRequest(false) },
        properties = DialogProperties(
            dismissOnBackPress = dismissible,
            dismissOnClickOutside = dismissible,
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false
        )
    ) {
        ConfigureDialogWindow()
        // decorFitsSystemWindows is false, so the window can draw under system bars. The
        // safe-drawing insets plus 16dp vertical padding keep the centered surface clear of them.
        Box(
            modifier = modifier
                .then(
                    // Older platforms do not dim behind the dialog window
                    if (Build.VERSION.SDK_INT <= 30) {
                        // At alpha 0.7 the black layer is 70% opaque and is painted by this Box
                        // itself.
                        Modifier.background(Color.Black.copy(alpha = 0.7f))
                    } else {
                        Modifier
                    }
                )
                .padding(WindowInsets.safeDrawing.asPaddingValues())
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // sizeIn comes before fillMaxWidth, so the 95% is taken of width already capped at
            // 700dp. For example, 400dp available gives 380dp, and 1000dp available gives 0.95 ×
            // 700 = 665dp.
            Surface(
                modifier = Modifier
                    .sizeIn(maxWidth = 700.dp)
                    .fillMaxWidth(0.95f),
                shape = PrivacyTheme.shapes.dialog,
                color = PrivacyTheme.colors.background
            ) {
                // onAcceptAll is wired to the view model's onAnswered. closeDialog is the caller's
                // onDismissRequest itself, so calls to it skip the view model.
                PrivacyDialogContent(
                    appName = appName,
                    appIcon = appIcon,
                    privacyLink = privacyLink,
                    cguLink = cguLink,
                    uiState = uiState,
                    onAcceptAll = { viewModel.onAnswered() },
                    closeDialog = onDismissRequest,
                    onAnswerAllClick = onAnswerAllClick,
                    onLinkClick = { link, text -> privacyActionListener.onLinkClick(link, text) },
                    onPurposeDetails = { text -> privacyActionListener.onButtonClick(text) }
                )
            }
        }
    }
}

/**
 * Stateless: every value arrives as a parameter and every action leaves through a lambda.
 */
@Composable
private fun PrivacyDialogContent(
    appName: String,
    appIcon: Int?,
    privacyLink: String,
    cguLink: String,
    uiState: PrivacyDialogUiState,
    onAcceptAll: () -> Unit,
    closeDialog: (userClick: Boolean) -> Unit,
    onAnswerAllClick: (privacyPurposeList: List<PrivacyPurpose>, consent: Boolean) -> Unit,
    onLinkClick: (link: String, text: String) -> Unit,
    onPurposeDetails: (privacy: String) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = PrivacyTheme.dimens.horizontal,
            vertical = PrivacyTheme.dimens.vertical
        ),
        verticalArrangement = Arrangement.spacedBy(PrivacyTheme.dimens.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (appIcon != null) {
            AppIcon(appIcon)
        }
        Column {
            // The app title is left out completely when the state has none.
            uiState.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = PrivacyTheme.colors.appTitle,
                    textAlign = TextAlign.Center,
                    style = PrivacyTheme.typographies.appTitle
                )
            }
            Text(
                text = stringResource(id = R.string.dalrera_privacy_title_sentence, appName),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = PrivacyTheme.dimens.top),
                color = PrivacyTheme.colors.titleSentence,
                style = PrivacyTheme.typographies.titleSentence
            )
            // A null content title becomes an empty string, so this Text still takes up its top
            // padding.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = PrivacyTheme.dimens.top2),
                color = PrivacyTheme.colors.title,
                style = PrivacyTheme.typographies.title,
                text = uiState.content.title.orEmpty()
            )
        }

        // Both links non-blank selects the combined format with two link/label pairs. Otherwise
        // the privacy link wins over the cgu link. For example, privacyLink "" and a non-empty
        // cguLink reach the third branch. A whitespace-only link fails the first test but passes
        // the isNotEmpty tests.
        val linksText = when {
            privacyLink.isNotBlank() && cguLink.isNotBlank() -> stringResource(
                id = R.string.dalrera_privacy_links_format,
                privacyLink,
                stringResource(id = R.string.dalrera_privacy_policy),
                cguLink,
                stringResource(id = R.string.dalrera_privacy_cgu)
            )
            privacyLink.isNotEmpty() -> stringResource(
                id = R.string.dalrera_privacy_link_format,
                privacyLink,
                stringResource(id = R.string.dalrera_privacy_policy)
            )
            cguLink.isNotEmpty() -> stringResource(
                id = R.string.dalrera_privacy_link_format,
                cguLink,
                stringResource(id = R.string.dalrera_privacy_cgu)
            )
            else -> null
        }?.takeIf { it.isNotEmpty() }

        // linksText is null when no link is set, or when the chosen format produced an empty
        // string.
        if (linksText != null) {
            // The formatted string is parsed as HTML, so anchors in the format become URL spans
            // that HtmlText makes tappable.
            HtmlText(
                linksText,
                modifier = Modifier.align(Alignment.Start),
                style = PrivacyTheme.typographies.body1.copy(color = PrivacyTheme.colors.body),
                linkStyle = PrivacyTheme.typographies.body1Link.copy(color = PrivacyTheme.colors.bodyLink),
                onClick = { url, text -> onLinkClick(url, text) }
            )
        }

        // IntrinsicSize.Min gives the row the text's height, so the indicator Canvas can fill that
        // height. weight(1f, false) caps the row at the Column's leftover space without forcing it
        // to fill, so a long header scrolls while the buttons stay on screen.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .weight(1f, false)
        ) {
            val scrollState = rememberScrollState()
            Text(
                text = uiState.content.header.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
                color = PrivacyTheme.colors.body,
                style = PrivacyTheme.typographies.body1
            )
            // The indicator is drawn only when the header overflows. This also keeps maxValue
            // nonzero for the division below.
            if (scrollState.maxValue > 0) {
                val color = PrivacyTheme.colors.scrollIndicator
                // drawRect works in pixels, so the dp width is converted once with the current
                // density.
                val scrollIndicatorWidth = with(LocalDensity.current) {
                    PrivacyTheme.dimens.scrollIndicator.toPx()
                }
                // Start padding and width both use the indicator dimension, so the gap before the
                // bar equals its width.
                Canvas(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = PrivacyTheme.dimens.scrollIndicator)
                        .width(PrivacyTheme.dimens.scrollIndicator)
                ) {
                    // The thumb is always 20% of the track height.
                    val scrollIndicatorHeight = size.height * 0.2f
                    val scrollableHeight = size.height - scrollIndicatorHeight
                    // Example: a height of 500px gives a 100px thumb and 400px of travel. A scroll
                    // value of 150 out of a maxValue of 300 places the thumb top at 200px.
                    val yStart = scrollState.value.toFloat() / scrollState.maxValue * scrollableHeight
                    drawRect(
                        color = color,
                        topLeft = Offset(0f, yStart),
                        size = Size(scrollIndicatorWidth, scrollIndicatorHeight)
                    )
                }
            }
        }

        // The order of steps is kept: every purpose is recorded with consent false, then
        // onAnswered runs, then the link's label goes to the action listener.
        if (uiState.isOptInDetailsVisible()) {
            // The link argument is empty because this onClick uses only the text.
            Link(
                text = stringResource(id = R.string.dalrera_privacy_purpose_details),
                link = "",
                modifier = Modifier.align(Alignment.Start),
                contentPadding = PaddingValues(0.dp),
                textStyle = PrivacyTheme.typographies.link,
                showIconAtEnd = true,
                onClick = { _, text ->
                    onAnswerAllClick(uiState.content.privacyPurposeList, false)
                    onAcceptAll()
                    onPurposeDetails(text)
                }
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(PrivacyTheme.dimens.buttonsSpacing)) {
            // This button passes its label to the action listener and calls closeDialog(true). It
            // does not call onAnswerAllClick or onAcceptAll.
            if (uiState.isAcceptAllVisible()) {
                val acceptAllText = stringResource(id = R.string.dalrera_privacy_accept_all)
                DalreraSecondaryButton(
                    text = acceptAllText,
                    onClick = {
                        onPurposeDetails(acceptAllText)
                        closeDialog(true)
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            val acceptLabel = uiState.acceptLabel().asString()
            // Same order as the details link, but every purpose is recorded with consent true.
            DalreraPrimaryButton(
                text = acceptLabel,
                onClick = {
                    //  User has accept. Notify
                    onAnswerAllClick(uiState.content.privacyPurposeList, true)
                    onAcceptAll()
                    onPurposeDetails(acceptLabel)
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Nothing is drawn when the resource lookup returns null.
 */
@Composable
private fun AppIcon(appIcon: Int) {
    ResourcesCompat.getDrawable(LocalResources.current, appIcon, LocalContext.current.theme)?.let { drawable ->
        val bitmap = remember(appIcon) {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).apply {
                val canvas = AndroidCanvas(this)
                // Setting the bounds to the whole canvas makes the drawable fill the bitmap
                // exactly.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }

        // requiredSize forces the theme's icon size whatever the parent allows, scaling the bitmap
        // to fit.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.requiredSize(PrivacyTheme.dimens.icon)
        )
    }
}

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    linkStyle: TextStyle = TextStyle.Default,
    onClick: (url: String, text: String) -> Unit = { _, _ -> }
) {
    // The HTML is parsed again only when the html string changes.
    val spanned = remember(html) { HtmlUtils.fromHtml(html) }
    // style is not a key because ClickableText applies it. Only linkStyle is baked into the spans.
    val annotatedString = remember(spanned, linkStyle) {
        buildAnnotatedString {
            // The plain text is appended before any spans are added, so each span offset from the
            // Spanned maps one to one onto an index of the annotated string.
            append(spanned.toString())
            // Asking for Any returns every span. Kinds that the when below does not match are
            // dropped.
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> span.toSpanStyle()?.let { addStyle(it, start, end) }
                    is UnderlineSpan -> addStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline),
                        start,
                        end
                    )
                    is URLSpan -> {
                        addStyle(linkStyle.toSpanStyle(), start, end)
                        // The "Hyperlink" tag must match the tag used in the tap lookup below, or
                        // taps will find no annotation.
                        addStringAnnotation("Hyperlink", span.url, start, end)
                    }
                }
            }
        }
    }
    // A tap resolves to the annotation under the tapped character offset. Taps outside any link
    // find none and do nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            annotatedString.getStringAnnotations("Hyperlink", offset, offset).firstOrNull()?.let {
                onClick(it.item, it.item)
            }
        }
    )
}

/**
 * The whole row is tappable, padding included, because clickable is applied before padding.
 */
@Composable
fun Link(
    modifier: Modifier = Modifier,
    text: String,
    link: String,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    textStyle: TextStyle,
    showIconAtEnd: Boolean = false,
    onClick: (link: String, text: String) -> Unit
) {
    Row(
        modifier = modifier
            .clickable { onClick(link, text) }
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(PrivacyTheme.dimens.linkSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon goes before the text unless showIconAtEnd is set, in which case the block below
        // draws it after.
        if (!showIconAtEnd) {
            Icon(
                painter = painterResource(PrivacyTheme.icons.link),
                contentDescription = null,
                tint = PrivacyTheme.colors.linkIcon
            )
        }
        Text(
            text = text,
            color = PrivacyTheme.colors.link,
            style = textStyle
        )
        if (showIconAtEnd) {
            Icon(
                painter = painterResource(PrivacyTheme.icons.link),
                contentDescription = null,
                tint = PrivacyTheme.colors.linkIcon
            )
        }
    }
}

/**
 * Maps the Typeface style constant to a Compose style. Any other value, such as NORMAL, returns
 * null and the span is skipped.
 */
private fun StyleSpan.toSpanStyle(): SpanStyle? = when (style) {
    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
    else -> null
}
