package app.data

import androidx.compose.ui.graphics.Color

/**
 * The palette of tag colours; a tag stores the index of its colour here (TagEntity.basicColor).
 */
val basicColors = listOf(
    Color(0xFFE53935),
    Color(0xFFFB8C00),
    Color(0xFFFDD835),
    Color(0xFF43A047),
    Color(0xFF00897B),
    Color(0xFF1E88E5),
    Color(0xFF8E24AA),
    Color(0xFF6D4C41),
)
