package header

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The action a section heading offers at its end: an [icon] button, described by
 * [contentDescription], that runs [onClick].
 */
class HeaderAction(
    val icon: ImageVector,
    val contentDescription: String?,
    val onClick: () -> Unit,
)
