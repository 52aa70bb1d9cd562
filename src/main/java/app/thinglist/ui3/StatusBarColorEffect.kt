package app.thinglist.ui3

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import kotlinx.coroutines.delay

@Suppress("DEPRECATION")
@Composable
fun StatusBarColorEffect(
    uiState: UiState,
    window: Window?,
    searchColor: Long,
    selectionColor: Long,
) {
    // The cast throws if the state holds anything other than ThingListData, so this effect only
    // suits the thing list screen.
    val data = uiState.data as ThingListData
    // Keyed only on the search bar flag; a change in selection mode alone does not restart the
    // effect or recolour the bars.
    LaunchedEffect(data.isSearchbarActive) {
        if (data.isSearchbarActive) {
            // The wait applies only when opening search, so the bar colour switches after a short
            // pause; closing recolours at once.
            delay(300L)
        }
        window?.statusBarColor =
            if (data.isSearchbarActive) {
                M0.K_2.E(searchColor)
            } else if (data.itemsSelectedMode) {
                M0.K_2.E(selectionColor)
            } else {
                M0.K_2.E(M0.t_2.g)
            }
        window?.navigationBarColor =
            M0.K_2.E(
                if (!data.isSearchbarActive) {
                    M0.t_2.g
                } else {
                    searchColor
                },
            )
    }
}
