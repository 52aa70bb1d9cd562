package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * The colour slots of [ThingActionButtons]' two colour sets, each a composable lambda (called with
 * the composer and 0) that reads the theme's colour scheme: the primary set is filled with the
 * primary colour, the secondary set outlined in it over the surface.
 */
object ActionButtonColorLambdas {
    /**
     * In the primary set the border and the container share the primary colour, so the filled
     * button shows no separate outline.
     */
    val primaryBorderColor = slot { MaterialTheme.colorScheme.primary }
    val primaryContainerColor = slot { MaterialTheme.colorScheme.primary }
    val primaryContentColor = slot { MaterialTheme.colorScheme.onPrimary }
    val secondaryBorderColor = slot { MaterialTheme.colorScheme.primary }
    /**
     * The secondary set draws primary text and border over the surface, which gives the outlined
     * look.
     */
    val secondaryContainerColor = slot { MaterialTheme.colorScheme.surface }
    val secondaryContentColor = slot { MaterialTheme.colorScheme.primary }

    // A composable lambda is, once compiled, the function of a composer and changed flags that
    // OutlinedButtonColors holds.
    @Suppress("UNCHECKED_CAST")
    private fun slot(color: @Composable () -> Color): (Composer, Int) -> Any? = color as (Composer, Int) -> Any?
}
