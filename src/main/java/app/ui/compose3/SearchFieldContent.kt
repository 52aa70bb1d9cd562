/*
 * Both functions return composable lambdas that the caller invokes later inside composition,
 * rather than building UI directly. The first gives a modifier builder that reads the current
 * indication and attaches a combined click, long-click and double-click handler with it. The
 * second gives a decoration box for a search input that is fixed to one line, with no label, error
 * state, prefix, suffix or supporting text, an empty container and the search bar input shape; the
 * caller's icons are wrapped in fresh lambdas and the caller's text field is drawn inside.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.compose3

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Modifier factory for a combined click handler. An interaction source is only
 * remembered when the current indication is not a node factory.
 */
fun combinedClickableContent(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onLongClickLabel: String?,
    onLongClick: (() -> Unit)?,
    onDoubleClick: (() -> Unit)?,
    onClick: () -> Unit,
): @Composable Modifier.() -> Modifier = {
    val indication = LocalIndication.current
    val interactionSource = if (indication is IndicationNodeFactory) {
        // With a node-factory indication, passing null leaves it to combinedClickable to supply
        // its own interaction source, so nothing needs to be remembered here.
        null
    } else {
        // Remembering keeps one interaction source across recompositions; a new one each time
        // would let the indication lose track of a press already in progress.
        remember { MutableInteractionSource() }
    }
    Modifier.combinedClickable(
        interactionSource,
        indication,
        enabled,
        onClickLabel,
        role,
        onLongClickLabel,
        onLongClick,
        onDoubleClick,
        onClick,
    )
}

/**
 * Decoration box of a single-line search input field.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun searchFieldContent(
    value: String,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    colors: TextFieldColors,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    TextFieldDefaults.DecorationBox(
        value = value,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        isError = false,
        label = null,
        placeholder = placeholder,
        leadingIcon = leadingIcon?.let { leading -> { leading() } },
        trailingIcon = trailingIcon?.let { trailing -> { trailing() } },
        prefix = null,
        suffix = null,
        supportingText = null,
        shape = SearchBarDefaults.inputFieldShape,
        colors = colors,
        contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(),
        container = {},
    )
}
