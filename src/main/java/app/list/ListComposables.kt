package app.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The two regions a list screen switches between with one flag. */
object ListComposables {
    /** Shown while the flag is set. */
    val trueContent: @Composable AnimatedVisibilityScope.() -> Unit = { Text("Showing all") }

    /** Shown while the flag is clear. */
    val falseContent: @Composable AnimatedVisibilityScope.() -> Unit = { Text("Showing some") }
}
