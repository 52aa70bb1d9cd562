package app.ui2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the profile header: [avatarSize] is the side of the round avatar icon.
 */
@Immutable
class ProfileConfig(val avatarSize: Dp = 40.dp)
