/*
 * Builds the thing-list screen inside the app theme, with a full-size Box hosting
 * ThingListScreens.thingListScreen. Each screen callback is an object made from the fragment and
 * an integer code, either a ThingListCallbacks or a ThingListMenuAction. A saveable
 * pending-barcode state is checked on every global positioning pass; when it holds a code, the
 * state is cleared and the code is passed to the view model's onQrCodeScanned, so each code is
 * handled once.
 */
package app.thinglist.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.veldenex.homeorganizer.presentation.theme.MyTheme as ThingListTheme
import app.thinglist.ui3.ThingListScreens
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment

@Composable
fun ThingListContent(fragment: ThingListFragment) {
    ThingListTheme {
        // --- Pending scanned barcode ---
        val barcodeToProcess = rememberSaveable {
            // rememberSaveable keeps a pending code across configuration changes, and a nullable
            // String can be stored in the saved state.
            mutableStateOf<String?>(null) // Holds the barcode string to "consume"
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The callback objects are created anew on each recomposition. Codes 0 to 2 go to
            // ThingListCallbacks and 4 to 12 go to ThingListMenuAction; no code 3 is passed here.
            ThingListScreens.thingListScreen(
                viewModel = fragment.viewModel,
                onTagValueChanged = ThingListCallbacks(
                    fragment,
                    1
                ),
                addTagWithValue = ThingListCallbacks(
                    fragment,
                    2
                ),
                onSaveNavTreeOrderWhithPositionArray =
                ThingListMenuAction(
                    fragment,
                    11
                ),
                onMoveThings =
                ThingListMenuAction(
                    fragment,
                    12
                ),
                onNavigateToAbout =
                ThingListMenuAction(
                    fragment,
                    4
                ),
                onNavigateToBackup =
                ThingListMenuAction(
                    fragment,
                    5
                ),
                onNavigateToRestore =
                ThingListMenuAction(
                    fragment,
                    6
                ),
                onShareAll =
                ThingListMenuAction(
                    fragment,
                    7
                ),
                onFetchChanges =
                ThingListMenuAction(
                    fragment,
                    8
                ),
                onDeleteAll =
                ThingListMenuAction(
                    fragment,
                    9
                ),
                onSyncWithServer =
                ThingListMenuAction(
                    fragment,
                    10
                ),
                captureThingOrderArray = ThingListCallbacks(fragment, 0),
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { barcodeToProcess.value?.let { code -> barcodeToProcess.value = null; fragment.viewModel.onQrCodeScanned(code) } }
            )
        }
    }
}
