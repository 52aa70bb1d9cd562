package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The list's add button: a floating action button with a plus sign that runs [onClick]. */
@Composable
fun FloatingButton(onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick) {
        // The plus carries no content description, so screen readers name only a button.
        Icon(Icons.Filled.Add, contentDescription = null)
    }
}
