package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ThingListViewModel.collectSecondSource() {
    // Mirrors the first source collector, feeding the second preference into flag two.
    preferences.secondSource.collectLatest { enabled ->
        setFlagTwo(enabled)
    }
}
