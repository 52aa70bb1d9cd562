package app.thinglist.ui

import androidx.compose.material3.Typography

/** The type scale of the thing list's theme: Material 3's default one. */
val AppTypography = Typography()
