/*
 * Draws one part of a menu entry: selector 0 the title text, any other selector the icon, each
 * coloured by what the item's content composable returns, or the theme's onSurface when that is
 * null.
 */
package app.thinglist.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Badge as AttentionBadge
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

internal class ContentLambda(
    private val content: MenuItem2,
    private val selector: Int,
) {
    @Composable
    operator fun invoke() {
        when (selector) {
            0 -> {
                Text(
                    text = stringResource(content.titleRes),
                    color = content.content(currentComposer, 0) as Color? ?: MaterialTheme.colorScheme.onSurface,
                )
            }
            else -> {
                Box {
                    Icon(
                        painter = painterResource(content.iconRes),
                        contentDescription = null,
                        tint = content.content(currentComposer, 0) as Color? ?: MaterialTheme.colorScheme.onSurface,
                    )
                    // Only a CustomizeFields item carries the important flag; any other MenuItem2
                    // casts to null here and gets no badge.
                    if ((content as? CustomizeFields)?.important == true) {
                        AttentionBadge()
                    }
                }
            }
        }
    }
}
