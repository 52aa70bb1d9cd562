package app.util

import androidx.compose.runtime.Composable

/** Draws [content] only while [visible] holds. */
@Composable
fun ShowWhen(visible: Boolean, content: @Composable () -> Unit) {
    // Hidden content leaves composition and its remembered state is dropped.
    if (visible) content()
}
