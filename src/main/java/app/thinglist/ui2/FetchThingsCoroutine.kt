/*
 * Saves only the view mode's code to the user preferences; no things are loaded here.
 */
package app.thinglist.ui2

import app.thinglist.ui3.ViewModeKind
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

// --- Top-level functions for background tasks ---
suspend fun fetchThings(viewModel: ThingListViewModel, viewMode: ViewModeKind) {
    viewModel.userPreferences.saveViewMode(viewMode.code)
}
