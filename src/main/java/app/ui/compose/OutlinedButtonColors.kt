package app.ui.compose

import androidx.compose.runtime.Composer

// Colours of an outlined button, each supplied as a composable lambda.
data class OutlinedButtonColors(
    val borderColor: (Composer, Int) -> Any?,
    val backgroundColor: (Composer, Int) -> Any?,
    val iconColor: (Composer, Int) -> Any?,
)
