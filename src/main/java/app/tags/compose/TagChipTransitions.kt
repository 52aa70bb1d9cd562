package app.tags.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally

/**
 * A tag chip's delete area comes in fading and expanding, and leaves fading and shrinking, with
 * the default specs (built here, as Java can't reach the transitions' default arguments).
 */
object TagChipTransitions {
    /**
     * Expanding and shrinking horizontally makes the chip widen and narrow with the delete area
     * instead of jumping in width.
     */
    @JvmField val enter: EnterTransition = fadeIn() + expandHorizontally()
    @JvmField val exit: ExitTransition = fadeOut() + shrinkHorizontally()
}
