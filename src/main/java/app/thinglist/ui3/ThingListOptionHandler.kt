/*
 * Handles a chosen option in one of two modes, fixed by the public constructor that built the
 * instance. Both constructors store their arguments in the same untyped private fields, together
 * with a variant number. invoke casts the fields back according to that number. In variant 0 the
 * argument is a ThingActionItem that acts on the view model's selected things. In variant 1 it is
 * a MenuOption from the menu. An argument of the other kind fails the first cast in invoke.
 * Variant 0 edits, moves, copies, selects all, deletes through a callback or raises a tag-screen
 * flag. Variant 1 forwards to one callback and then closes the menu.
 */
package app.thinglist.ui3

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope

import app.state.setLoading
import app.state.updateData
import app.state.updateDataWithMessage
import app.navigation.EditThingDestination
import app.thinglist.ui2.CustomizeFields
import app.thinglist.ui2.ListViewTypeOption
import app.thinglist.state.MenuOption
import app.thinglist.ui3.SelectionAction
import app.thinglist.ui2.SettingsOption
import app.thinglist.ui2.SupportOption
import app.thinglist.ui2.ThingListLoader

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

import java.io.File

import kotlinx.coroutines.launch

/**
 * Each field means something different in each variant. target holds the view model or the
 * view-type callback. secondary holds the keyboard controller or the settings callback. action
 * holds the delete menu action or the customize-fields callback. flagState holds the add-tags flag
 * or menuExpanded. extra holds the remove-tags flag or the donate callback.
 */
class ThingListOptionHandler private constructor(
    private val variant: Int,
    private val target: Any?,
    private val secondary: Any?,
    private val action: () -> Any?,
    private val flagState: MutableState<Boolean>,
    private val extra: Any?
) : (Any?) -> Unit {

    /**
     * Builds the selection variant. The order of arguments passed to the private constructor must
     * match the casts in the variant 0 branch.
     */
    constructor(
        viewModel: ThingListViewModel,
        keyboardController: SoftwareKeyboardController?,
        thingListMenuAction: () -> Any?,
        showTagsAddingMultipleScreen: MutableState<Boolean>,
        showTagsRemovingMultipleScreen: MutableState<Boolean>
    ) : this(
        0,
        viewModel,
        keyboardController,
        thingListMenuAction,
        showTagsAddingMultipleScreen,
        showTagsRemovingMultipleScreen
    )

    /**
     * Builds the menu variant. onCustomizeFieldsClick goes into action and onClickDonate into
     * extra, matching the casts in the else branch.
     */
    constructor(
        onClickViewType: (MenuOption) -> Unit,
        onSettingsClick: () -> Unit,
        onCustomizeFieldsClick: () -> Unit,
        onClickDonate: () -> Unit,
        menuExpanded: MutableState<Boolean>
    ) : this(
        1,
        onClickViewType,
        onSettingsClick,
        onCustomizeFieldsClick,
        menuExpanded,
        onClickDonate
    )

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?) {
        if (variant == 0) {
            // Options for the selected things
            val option = p1 as ThingActionItem
            val viewModel = target as ThingListViewModel
            val thingListMenuAction = action
            val showTagsRemovingMultipleScreen = extra as MutableState<Boolean>
            val showTagsAddingMultipleScreen = flagState
            val keyboardController = secondary as SoftwareKeyboardController?

            val filteredThingsInfo = viewModel.filteredInfoFlow
            val selectedThingIds = viewModel.selectedThingIdsFlow
            val uiState = viewModel.uiState

            when (option) {
                EditAction.INSTANCE -> {
                    // Editing happens only when exactly one id is selected and it still appears
                    // among the filtered things. In every other case nothing changes except that
                    // the keyboard is hidden.
                    if (selectedThingIds.value.size == 1) {
                        val selectedId: Long? = selectedThingIds.value.first()
                        val thingToEdit =
                            filteredThingsInfo.value.filteredThings.find { it.id == selectedId }
                        if (thingToEdit != null) {
                            val advancedAddEditThingFlag = uiState.value.data.advanceAddEditThing
                            val thing = thingToEdit
                            // The advanced editor opens in place through uiState flags. The simple
                            // editor is reached by sending EditThingDestination with a
                            // SelectionAction holding the thing and its photo Uri.
                            if (advancedAddEditThingFlag) {
                                uiState.updateData(null) { it.copy(thingToEdit = thing, showAdvanceAddEditThing = true) }
                            } else {
                                // photoPath is resolved against the view model's files directory.
                                // For example, "a.jpg" gives a file Uri for filesDirectory/a.jpg,
                                // and a null path gives a null Uri.
                                val imageUri = if (thing.photoPath != null) File(
                                    viewModel.filesDirectory,
                                    thing.photoPath
                                ).let { Uri.fromFile(it) } else null
                                uiState.updateDataWithMessage(SelectionAction(thing, imageUri), EditThingDestination)
                            }
                            // Refresh runs after either editor choice, but only when the thing was
                            // found.
                            viewModel.refreshThings()
                        }
                    }
                    keyboardController?.hide()
                }

                MoveAction.INSTANCE -> {
                    // The selected things wait in the move bar until a container is chosen
                    uiState.updateData(null) { it.copy(thingIdsToMove = selectedThingIds.value.filterNotNull()) }
                    viewModel.refreshThings()
                }

                DeleteAction.INSTANCE -> {
                    // Deletion is left entirely to the injected menu action, and no view-model
                    // state is changed here.
                    thingListMenuAction()
                }

                SelectAllAction.INSTANCE -> {
                    // The selection becomes exactly the ids of the currently filtered things. It
                    // replaces any earlier selection, so things hidden by the filter end up
                    // deselected.
                    val allThingIds =
                        filteredThingsInfo.value.filteredThings.map { thing -> thing.id }
                    val mutableSelectedThings = viewModel.selectedThingIds
                    // Retries until no concurrent update lands between the read and compareAndSet.
                    while (true) {
                        val expect = mutableSelectedThings.value
                        if (mutableSelectedThings.compareAndSet(expect, allThingIds)) break
                    }
                }

                CopyAction.INSTANCE -> {
                    val currentSelectedIds = selectedThingIds.value
                    // An empty selection makes copy do nothing. Otherwise the loading and copying
                    // flags are set before the coroutine starts, and the ids captured here are
                    // copied even if the selection changes later.
                    if (currentSelectedIds.isNotEmpty()) {
                        uiState.setLoading(true)
                        uiState.updateData(null) { it.copy(copying = true) }
                        viewModel.viewModelScope.launch(viewModel.scope) {
                            ThingListLoader(
                                viewModel,
                                currentSelectedIds.filterNotNull(),
                            )
                        }
                    }
                }

                AddTagsAction.INSTANCE -> {
                    // These two options only set their screen flag; no selection or view-model
                    // state changes here.
                    showTagsAddingMultipleScreen.value = true
                }

                RemoveTagsAction.INSTANCE -> {
                    showTagsRemovingMultipleScreen.value = true
                }
            }
        } else {
            // Options from the menu
            val option = p1 as MenuOption
            val onClickViewType = target as (MenuOption) -> Unit
            val onSettingsClick = secondary as () -> Unit
            val onCustomizeFieldsClick = action
            val onClickDonate = extra as () -> Unit
            val menuExpanded = flagState

            when (option) {
                // The view-type callback receives the option itself, while the other callbacks
                // take no argument.
                ListViewTypeOption.INSTANCE -> onClickViewType.invoke(option)
                SettingsOption.INSTANCE -> onSettingsClick.invoke()
                is CustomizeFields -> onCustomizeFieldsClick()
                SupportOption.INSTANCE -> onClickDonate()
            }
            // Runs after the when for every menu option, so any choice closes the menu.
            menuExpanded.value = false
        }
    }
}
