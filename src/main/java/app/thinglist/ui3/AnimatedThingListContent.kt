/*
 * Builds the thing list's bottom-end overlay: a floating add button that shows only while the add
 * panel is hidden, stacked above an AddThingPanel filled from the ThingListData in the UiState.
 * The composable reads all panel values from that data and sends user actions back through the
 * caller's callbacks. Adding is launched in the given coroutine scope through
 * ScrollToAddedThingSuspend, so the list scrolls before onAddThing runs. animatedThingListContent
 * wraps the composable in a lambda with an AnimatedVisibilityScope receiver so it can be handed to
 * an animated visibility container as content.
 */
package app.thinglist.ui3

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import components.AddThingPanel
import components.AnimatedVisibilityContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uistate.KeyboardState
import uistate.isVisible

/**
 * Precondition: state.data must be a ThingListData, because the body casts it without a check.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedThingListContent(
    boxScope: BoxScope,
    state: UiState<*>,
    keyboardState: KeyboardState,
    onThingToAddTextChange: (String) -> Unit,
    onQrCodeAddChange: (String) -> Unit,
    onShowAddThing: (Boolean) -> Unit,
    onScanQrCode: () -> Unit,
    onTakePhoto: () -> Unit,
    onPickPhoto: () -> Unit,
    onCancelEdit: () -> Unit,
    onPhotoChange: (Uri?) -> Unit,
    addBarHeight: State<Dp>,
    scope: CoroutineScope,
    listState: LazyListState,
    filteredInfo: ThingsFilteredInfo,
    onAddThing: () -> Unit,
    onAddItemType: (Any?) -> Any?,
    onAdvanceToggle: () -> Unit,
) {
    // An unchecked cast, so any other data type (or null data) throws here during composition.
    val data = state.data as ThingListData

    // The Column's own scope has no BoxScope.align, so the Box's scope is borrowed to pin the
    // column to the bottom end, with 32 dp of start padding.
    Column(
        modifier = with(boxScope) { Modifier.padding(start = 32.dp).align(Alignment.BottomEnd) },
    ) {
        // The button is shown only while showAddThing is false, and tapping it requests true, so
        // the button and the open panel never appear together.
        AnimatedVisibilityContent(
            !data.showAddThing,
            Modifier.align(Alignment.End),
        ) {
            FloatingActionButton(onClick = { onShowAddThing(true) }) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
        Spacer(Modifier.height(16.dp))

        // Remembered against onShowAddThing so the same dismiss lambda instance is kept across
        // recompositions until the callback itself changes.
        val onDismissAddThing = remember(onShowAddThing) { { onShowAddThing(false) } }
        // Scrolls the list to where the new thing will appear before adding it
        val onAdd: () -> Unit = {
            scope.launch { ScrollToAddedThingSuspend(listState, state, filteredInfo, onAddThing).run() }
        }
        // Removing the photo is expressed as a photo change to null.
        val onRemovePhoto = remember(onPhotoChange) { { onPhotoChange(null) } }

        // Arguments are positional and must follow AddThingPanel's parameter order; edit mode is
        // derived from thingToEdit being non-null, and reading addBarHeight.value here makes this
        // content recompose when the bar height changes.
        AddThingPanel(
            data.thingToAddText,
            data.qrCodeAdd,
            data.showAddThing,
            keyboardState.isVisible,
            addBarHeight.value,
            data.thingToEdit != null,
            data.tempPhotoUri,
            data.addItemType,
            Modifier,
            onThingToAddTextChange,
            onQrCodeAddChange,
            onDismissAddThing,
            onScanQrCode,
            onTakePhoto,
            onPickPhoto,
            onAdd,
            onCancelEdit,
            onRemovePhoto,
            data.advanceAddEditThing,
            onAddItemType,
            onAdvanceToggle,
        )
    }
}

/**
 * [AnimatedThingListContent] as the composable lambda that the add bar ([ThingListAddBarContent])
 * hands to AnimatedVisibility; [boxScope] is the scope of the Box the add bar sits in.
 */
fun animatedThingListContent(
    boxScope: BoxScope,
    state: UiState<*>,
    keyboardState: KeyboardState,
    onThingToAddTextChange: (String) -> Unit,
    onQrCodeAddChange: (String) -> Unit,
    onShowAddThing: (Boolean) -> Unit,
    onScanQrCode: () -> Unit,
    onTakePhoto: () -> Unit,
    onPickPhoto: () -> Unit,
    onCancelEdit: () -> Unit,
    onPhotoChange: (Uri?) -> Unit,
    addBarHeight: State<Dp>,
    scope: CoroutineScope,
    listState: LazyListState,
    filteredInfo: ThingsFilteredInfo,
    onAddThing: () -> Unit,
    onAddItemType: (Any?) -> Any?,
    onAdvanceToggle: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    AnimatedThingListContent(
        boxScope, state, keyboardState, onThingToAddTextChange, onQrCodeAddChange, onShowAddThing,
        onScanQrCode, onTakePhoto, onPickPhoto, onCancelEdit, onPhotoChange, addBarHeight, scope,
        listState, filteredInfo, onAddThing, onAddItemType, onAdvanceToggle,
    )
}
