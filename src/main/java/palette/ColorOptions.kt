package palette

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.data.basicColors
import com.veldenex.homeorganizer.R

/**
 * One choice of the colour picker: a tag colour and the icon drawn on it.
 */
data class ColorOption(
    val color: Color,
    @DrawableRes val icon: Int,
)

/** The tag colours in palette order, so an option's index is the colour's basic id. */
val colorOptions: List<ColorOption> = basicColors.map { ColorOption(it, R.drawable.ic_palette) }
