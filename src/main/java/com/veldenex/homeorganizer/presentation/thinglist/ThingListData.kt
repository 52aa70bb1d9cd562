/*
 * Holds one immutable snapshot of the thing-list screen's state. The flags in the class body are
 * derived from constructor values. Since copy() calls the primary constructor, every copy
 * recomputes those flags.
 */
package com.veldenex.homeorganizer.presentation.thinglist

import app.ui2.AddItemType
import android.net.Uri
import app.thinglist.ui3.QrOrigin
import app.thinglist.ui2.ListViewMode
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui2.ThingListUiState
import app.thinglist.ui2.ViewMode
import app.thinglist.ui2.ViewModes

/**
 * Every parameter has a default, so ThingListData() gives an empty state. The generated equals and
 * copy cover only constructor parameters, not the body flags.
 */
data class ThingListData(
    val thingToAddText: String = "",
    val showAddThing: Boolean = false,
    val pathList: List<PathItem> = emptyList(),
    val thingToEdit: ThingItem? = null,
    val thingIdsToMove: List<Long> = emptyList(),
    val tempPhotoUri: Uri? = null,
    val isListSortedAlphabetically: Boolean = true,
    val itemsSelectedMode: Boolean = false,
    val isSearchbarActive: Boolean = false,
    val addItemType: AddItemType? = null,
    val profileImageUrl: String? = null,
    val viewMode: ViewMode = ListViewMode.INSTANCE,
    val qrOrigin: QrOrigin? = null,
    val qrCodeAdd: String = "",
    val showKeyboard: Boolean? = null,
    val copying: Boolean = false,
    val showNewFieldsBadge: Boolean = false,
    val advanceAddEditThing: Boolean = false,
    val showAdvanceAddEditThing: Boolean = false,
    val addingThing: Boolean = false,
    val drawFakeFocusStealer: Boolean = false,
    /** The things shown and the open container, as ObserveSelectionJob last wrote them. */
    val thingListState: ThingListUiState? = null,
    /** The text of the default tag, and whether the user has edited it (TextUpdateLambda). */
    val defaultTagText: String = "",
    val defaultTagTextEdited: Boolean = false,
    /** The author's text (TextUpdateLambda, kind 1). */
    val authorText: String = "",
) {
    /**
     * This is true only when the list is unsorted and the view mode belongs to
     * ViewModes.viewModes.
     */
    val showSortAlphabetically: Boolean = !isListSortedAlphabetically && ViewModes.viewModes.contains(viewMode)
    /**
     * Any one of selection mode, an active search bar or a TagsViewMode hides the add bar. For
     * example, an active search alone gives false.
     */
    val showAddBarContent: Boolean = !(itemsSelectedMode || isSearchbarActive || viewMode is TagsViewMode)
    /**
     * This is a getter, so it is re-evaluated on each read. An empty id list gives false.
     */
    val showMoveView: Boolean
        get() = thingIdsToMove.isNotEmpty()
    /**
     * This uses the same membership test as showSortAlphabetically, so a true
     * showSortAlphabetically implies a true showPathList.
     */
    val showPathList: Boolean = ViewModes.viewModes.contains(viewMode)
}
