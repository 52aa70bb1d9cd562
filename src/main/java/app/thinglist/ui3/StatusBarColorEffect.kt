/*
 * Sets the window's status and navigation bar colors from the thing list state each time the
 * search bar flag changes. The effect restarts on every change of isSearchbarActive, so a pending
 * delay is cancelled if the flag flips back. Changes to itemsSelectedMode alone do not rerun it,
 * and a null window leaves both bars untouched.
 */
package app.thinglist.ui3

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import kotlinx.coroutines.delay

@Suppress("DEPRECATION")
@Composable
fun StatusBarColorEffect(
    uiState: UiState<*>,
    window: Window?,
    searchColor: Color,
    selectionColor: Color,
) {
    val data = uiState.data as ThingListData
    LaunchedEffect(data.isSearchbarActive) {
        if (data.isSearchbarActive) {
            // Turning search on waits 300 ms before recoloring, while turning it off recolors at
            // once.
            delay(300L)
        }
        window?.statusBarColor =
            if (data.isSearchbarActive) {
                searchColor.toArgb()
            } else if (data.itemsSelectedMode) {
                selectionColor.toArgb()
            } else {
                Color.Transparent.toArgb()
            }
        window?.navigationBarColor =
            (
                if (!data.isSearchbarActive) {
                    Color.Transparent
                } else {
                    searchColor
                }
            ).toArgb()
    }
}
