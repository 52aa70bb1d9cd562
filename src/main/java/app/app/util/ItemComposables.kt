/*
 * Draws action items with Compose, and separately looks up a kotlinx serializer for a reflective
 * Type. RenderItemList stacks the items of a non-empty list in a column and draws each one through
 * RenderItem. RenderItem puts a tinted icon in a row, followed by either the item's own composable
 * content or its description as a scrolling label.
 */
package app.util

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.thinglist.ui3.ActionItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type

object ItemComposables {
    @JvmStatic
    @Composable
    fun RenderItem(item: ActionItem, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
        // The icon and the label both use the theme's onSurfaceVariant colour, and alpha draws the
        // whole row at 80% opacity.
        val currentColor = MaterialTheme.colorScheme.onSurfaceVariant
        val rowModifier = modifier.alpha(0.8f)
        Row(rowModifier, Arrangement.Start, Alignment.CenterVertically) {
            val base = Modifier
            val iconModifier = base.size(18.dp)
            // A null content description marks the 18dp icon as decorative for accessibility
            // services.
            Icon(painterResource(item.labelRes), null, iconModifier, currentColor)
            Spacer(base.width(4.dp))
            // Custom content, when present, replaces the text label.
            val content = item.onClick
            // onClick is called as a composable lambda with the current composer, so what it emits
            // appears in this Row after the spacer. shown is Unit after that call and null only
            // when there is no content.
            val shown = if (content == null) {
                null
            } else {
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
                Unit
            }
            if (shown == null) {
                val label = item.description
                // A missing description still draws a Text, with an empty string.
                val text = label ?: ""
                val style = MaterialTheme.typography.labelMedium
                Text(text, base.basicMarquee(), currentColor, style = style)
            }
        }
    }

    @JvmStatic
    @Composable
    fun RenderItemList(items: ArrayList<ActionItem>, modifier: Modifier) {
        val base = Modifier
        // An empty list draws nothing, not even the top spacer.
        if (items.isEmpty()) {
            return
        }
        // This spacer goes into the caller's layout ahead of the Column, not inside it.
        Spacer(base.height(4.dp))
        Column(modifier, Arrangement.spacedBy(2.dp), Alignment.Start) {
            for (item in items) {
                RenderItem(item)
            }
        }
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun resolveAdapter(moshi: SerializersModule, type: Type): KSerializer<*> {
        // Throws SerializationException when no serializer can be found for the type.
        return moshi.serializer(type)
    }
}
