package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme

/**
 * A grey block that stands where content will appear once it has loaded.
 */
@Composable
fun PlaceholderBox(modifier: Modifier = Modifier) {
    // The box has no content, so its size comes only from modifier. With none given, it measures
    // zero.
    Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small))
}
