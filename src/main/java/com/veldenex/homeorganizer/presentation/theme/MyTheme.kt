package com.veldenex.homeorganizer.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Material 3 theme for the Compose screens inside its fragments: the default light or
 * dark colour scheme, following the system setting.
 */
@Composable
fun MyTheme(content: @Composable () -> Unit) {
    // Only the default light and dark schemes are used, with no dynamic colours, and the system
    // setting is read again each time this recomposes.
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}
