/*
 * Shows a survey dialog where the user picks a score from 0 to 10, may type a comment, and submits
 * both to an NpsSurveyListener. The dialog keeps the selected score and the comment text as local
 * state. NpsScreenScale only draws the selected score and reports taps back through onSelect, so
 * that state lives in one place. The submit button stays disabled until a score exists. The close
 * button and the dialog's own dismiss request both end in the same onDismiss call.
 */
package com.dalrera.android.services.core.ui.nps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.resources2.ResourceIds
import app.ui.setUpEdgeToEdgeDialog
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton

/**
 * Builds the whole dialog. When name is non-null and not blank, the title and question use the
 * variants that take the name; otherwise they use the generic strings.
 */
@Composable
fun NpsScreenDialog(
    modifier: Modifier = Modifier,
    npsScreenActionListener: NpsSurveyListener,
    name: String? = null
) {
    // Stays null until the user taps a scale cell. While it is null, submit is disabled. remember
    // keeps it across recompositions but not across activity recreation.
    val selectedScore = remember { mutableStateOf<Int?>(null) }
    // TextFieldValue holds the text and its cursor and selection, and starts empty. Only the text
    // part is submitted.
    val comment = remember { mutableStateOf(TextFieldValue()) }

    // onDismissRequest fires on back press or an outside tap. The close button routes to the same
    // onDismiss, so the listener gets one callback for every way out. With decorFitsSystemWindows
    // false, content can draw under the system bars, which is why the Surface pads itself by the
    // insets.
    Dialog(
        onDismissRequest = { npsScreenActionListener.onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = true, decorFitsSystemWindows = false
        )
    ) {
        setUpEdgeToEdgeDialog()

        // The safeDrawing insets keep the dialog content clear of the status bar, navigation bar
        // and cutouts once the window draws edge to edge.
        Surface(
            modifier = modifier
                .fillMaxSize()
                .padding(WindowInsets.safeDrawing.asPaddingValues()),
            color = NpsTheme.getColorScheme().background
        ) {
            // Vertical scrolling keeps every part reachable when the keyboard or a small screen
            // leaves too little height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 50.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Icon tints itself with LocalContentColor by default, so providing closeIcon
                    // here colours the close glyph without passing a tint.
                    CompositionLocalProvider(LocalContentColor provides NpsTheme.getColorScheme().closeIcon) {
                        IconButton(
                            onClick = {
                                npsScreenActionListener.onDismiss()
                            },
                            modifier = Modifier.size(NpsTheme.getDimensions().closeButtonSize),
                            content = {
                                Icon(
                                    painter = rememberVectorPainter(image = Icons.Default.Close),
                                    contentDescription = null
                                )
                            }
                        )
                    }
                    // A blank name such as "  " counts the same as null and falls back to the
                    // generic title.
                    Text(
                        if (!name.isNullOrBlank()) {
                            stringResource(ResourceIds.StringIds.nps_title_with_name, name)
                        } else {
                            stringResource(ResourceIds.StringIds.nps_title)
                        },
                        color = NpsTheme.getColorScheme().text,
                        style = NpsTheme.getTypography().title,
                    )
                }
                HorizontalDivider(color = NpsTheme.getColorScheme().divider)

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(NpsTheme.getDimensions().contentPadding),
                    verticalArrangement = Arrangement.spacedBy(NpsTheme.getDimensions().contentSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The question is built in two steps. The target phrase, with or without the
                    // name, is resolved first and then passed as the format argument of
                    // nps_question.
                    Text(
                        stringResource(
                            ResourceIds.StringIds.nps_question,
                            if (!name.isNullOrBlank()) {
                                stringResource(ResourceIds.StringIds.nps_question_target_with_name, name)
                            } else {
                                stringResource(ResourceIds.StringIds.nps_question_target)
                            }
                        ),
                        color = NpsTheme.getColorScheme().text,
                        style = NpsTheme.getTypography().question,
                    )
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The scale holds no state of its own. Each tap writes selectedScore,
                        // which recomposes the scale with the new highlight and enables submit.
                        // Tapping the selected cell again leaves it selected, so a score cannot be
                        // cleared.
                        NpsScreenScale(
                            selectedScore.value,
                            onSelect = { selectedScore.value = it }
                        )
                        // scaleLegend becomes the content colour for whatever DotsBar draws under
                        // the scale.
                        CompositionLocalProvider(LocalContentColor provides NpsTheme.getColorScheme().scaleLegend) {
                            DotsBar()
                        }
                    }
                    HorizontalDivider(color = NpsTheme.getColorScheme().divider)

                    Text(
                        stringResource(ResourceIds.StringIds.nps_comment_label),
                        color = NpsTheme.getColorScheme().text,
                        style = NpsTheme.getTypography().commentLabel,
                    )

                    // An edit that would push the text past the limit is rejected whole rather
                    // than truncated. For example, with 4990 characters typed, pasting 20 more
                    // leaves the field unchanged at 4990.
                    OutlinedTextField(
                        value = comment.value,
                        onValueChange = {
                            // Comments are capped at 5000 characters
                            if (it.text.length <= 5000) {
                                comment.value = it
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        placeholder = { CommentPlaceholder() },
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedTextColor = NpsTheme.getColorScheme().inputText,
                            focusedTextColor = NpsTheme.getColorScheme().inputText,
                            unfocusedPlaceholderColor = NpsTheme.getColorScheme().inputPlaceholder,
                            focusedPlaceholderColor = NpsTheme.getColorScheme().inputPlaceholder,
                            unfocusedContainerColor = NpsTheme.getColorScheme().inputBackground,
                            focusedContainerColor = NpsTheme.getColorScheme().inputBackground,
                            focusedBorderColor = NpsTheme.getColorScheme().inputFocusedBorder,
                            unfocusedBorderColor = NpsTheme.getColorScheme().inputBorder,
                        ),
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The let guard repeats the enabled check, so a click never submits without a
                // score. The comment is sent as raw text and may be empty. The dialog does not
                // close itself here; it stays shown for as long as the caller keeps composing it.
                DalreraPrimaryButton(
                    text = stringResource(ResourceIds.StringIds.nps_submit),
                    onClick = {
                        selectedScore.value?.let { score ->
                            npsScreenActionListener.onScoreSubmitted(
                                score = score,
                                text = comment.value.text
                            )
                        }
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    enabled = selectedScore.value != null
                )
            }
        }
    }
}

/**
 * Draws eleven equal-width cells numbered 0 to 10, with 1dp gaps. The cell whose number equals
 * score is highlighted. A null score, or one outside 0..10, highlights nothing.
 */
@Composable
fun NpsScreenScale(score: Int?, onSelect: (score: Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The inclusive range yields 11 values, and weight(1f) on each Box splits the row width
        // evenly among them.
        for (value in 0..10) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 36.dp)
                    .background(
                        if (score == value)  NpsTheme.getColorScheme().scaleItemSelectedBackground
                        else  NpsTheme.getColorScheme().scaleItemBackground
                    )
                    .clickable {
                        // Each lambda captures its own iteration's value, so tapping the cell
                        // labelled 7 calls onSelect(7).
                        onSelect(value)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The selected cell changes both its background and its text colour. The text
                // colour comes from copying the shared scaleItem style with the matching colour
                // overridden.
                val txtStyleIncommon = NpsTheme.getTypography().scaleItem
                Text(
                    text = value.toString(),
                    textAlign = TextAlign.Center,
                    style = if (score == value)
                        txtStyleIncommon.copy(color =  NpsTheme.getColorScheme().scaleItemSelectedText)
                    else
                        txtStyleIncommon.copy(color =  NpsTheme.getColorScheme().scaleItemText)
                )
            }
        }
    }
}
