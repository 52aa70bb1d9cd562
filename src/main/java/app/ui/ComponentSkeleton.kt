package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Stands in for a screen's content while it loads: a progress indicator centred in the space the
 * content will take.
 */
@Composable
fun ComponentSkeleton(modifier: Modifier) {
    // Fills whatever space the caller's modifier allows, so the indicator sits in the middle of
    // it.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
