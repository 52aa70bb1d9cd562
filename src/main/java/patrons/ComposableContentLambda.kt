package patrons

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.util.BarcodeField
import app.util.showImageAttachment
import app.util.showImageRemoveButton
import app.util.TagSelectorPanel
import app.util.LorriRixContent as ThingEntryContent
import app.util.LorriRixForm as ThingEntryForm
import app.util.LorriRixScreen as ThingEntryScreen
import app.util.ThingPhoto as ThingImageSection
import app.lorririx.LorriRixActions
import app.lorririx.LorriRixScanner
import app.patrons.PatronsUiState
import app.patrons.ui.ScreenContent
import app.ui.support.SupportItem
import app.ui.support.showSupportScreen as SupportSection
import app.tags.compose.TagSelectorState
import app.lorririx.SetLoadingCallback
import app.lorririx.SheetStateAction
import app.lorririx.LorriRixUiState

// Restart lambda shared by several composables; `kind` selects the one to call again
// on recomposition with the captured arguments.
internal class ComposableContentLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val modifier: Modifier,
    private val changedBits: Int,
) {

    // kind=8 -> ImagePickerSection(uri, onRemoveImageTempClicked, onAddImageClicked, onAddPhotoClicked, modifier)
    constructor(
        uri: Uri,
        onRemoveImageTempClicked: () -> Unit,
        onAddImageClicked: () -> Unit,
        onAddPhotoClicked: () -> Unit,
        modifier: Modifier,
        changedBits: Int,
    ) : this(8, uri, onAddImageClicked, onAddPhotoClicked, onRemoveImageTempClicked, modifier, changedBits)

    // kind=6 -> ThingEntryScreen(tagSelectorViewModel, viewModel, sheetAction, modifier, loadingCallback)
    constructor(
        tagSelectorViewModel: TagSelectorViewModel,
        viewModel: LorriRixViewModel,
        sheetAction: SheetStateAction?,
        modifier: Modifier,
        loadingCallback: SetLoadingCallback?,
        changedBits: Int,
    ) : this(6, tagSelectorViewModel, viewModel, sheetAction, loadingCallback, modifier, changedBits)

    // kind=4 -> ThingEntryForm(tagSelectorViewModel, state, focusRequester, onEvent, modifier)
    constructor(
        tagSelectorViewModel: TagSelectorViewModel,
        state: LorriRixUiState,
        focusRequester: FocusRequester,
        onEvent: Function1<*, *>,
        modifier: Modifier,
        changedBits: Int,
    ) : this(4, tagSelectorViewModel, state, onEvent, focusRequester, modifier, changedBits)

    // kind=7 -> ThingImageSection(item, modifier, onExpandImageClick, onCameraClicked, onGalleryClicked)
    constructor(
        item: ThingItem,
        modifier: Modifier,
        onExpandImageClick: () -> Unit,
        onCameraClicked: () -> Unit,
        onGalleryClicked: () -> Unit,
        changedBits: Int,
    ) : this(7, item, onCameraClicked, onGalleryClicked, onExpandImageClick, modifier, changedBits)

    // kind=1 -> ScreenContent, kind=3 -> ThingEntryContent
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: () -> Unit,
        modifier: Modifier,
        changedBits: Int,
        kind: Int,
    ) : this(kind, first, second, third, fourth, modifier, changedBits)

    // kind=0 -> SupportSection(title, list, modifier, onSupportClick, onContactClick)
    constructor(
        title: String,
        list: ArrayList<*>?,
        modifier: Modifier,
        onSupportClick: Function1<*, *>,
        onContactClick: () -> Unit,
        changedBits: Int,
    ) : this(0, title, list, onSupportClick, onContactClick, modifier, changedBits)

    // kind=2 -> TagSelectorPanel(state, onTagValueChanged, onClickAdd, onSelectAutoCompleted, modifier)
    constructor(
        state: TagSelectorState,
        onTagValueChanged: Function1<*, *>,
        onClickAdd: () -> Unit,
        onSelectAutoCompleted: Function1<*, *>,
        modifier: Modifier,
        changedBits: Int,
    ) : this(2, state, onSelectAutoCompleted, onTagValueChanged, onClickAdd, modifier, changedBits)

    // kind=5 -> BarcodeField(state, value, onValueChange, onEvent, modifier)
    constructor(
        state: LorriRixUiState,
        value: String,
        onValueChange: Function1<*, *>,
        onEvent: Function1<*, *>,
        modifier: Modifier,
        changedBits: Int,
    ) : this(5, value, state, onValueChange, onEvent, modifier, changedBits)

    /**
     * Each constructor stores its arguments in its own slot order, so the casts below must read
     * the same slots back; swapping them fails only at runtime with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            // Slots for kind 0: first=title, second=list, third=onSupportClick,
            // fourth=onContactClick.
            0 -> SupportSection(
                first as String, second as ArrayList<SupportItem>? ?: arrayListOf(), modifier, third as (SupportItem) -> Unit, fourth as () -> Unit,
            )
            // Kind 1 comes only from the generic constructor, so its slot types are checked only
            // by these casts.
            1 -> ScreenContent(
                first as PatronsUiState, second as PatronsViewModelCallback, third as PatronsViewModelCallback,
                fourth as () -> Unit, modifier,
            )
            // Slots for kind 2: second holds onSelectAutoCompleted and third holds
            // onTagValueChanged, so they are read crosswise here. The panel's cancel, delete and
            // edit actions have no callbacks in this form, so they do nothing.
            2 -> TagSelectorPanel(
                first as TagSelectorState, second as (app.tags.Tag) -> Unit, third as (String) -> Unit, {}, fourth as () -> Unit, {}, {},
                modifier,
            )
            // Kind 3 also uses the generic constructor; first may be null for an entry without an
            // id.
            3 -> ThingEntryContent(
                first as Long?, second as LorriRixViewModel, third as TagSelectorViewModel, fourth as () -> Unit,
                modifier,
            )
            // Slots for kind 4: third holds onEvent and fourth holds focusRequester, swapped
            // relative to the call order.
            4 -> ThingEntryForm(
                first as TagSelectorViewModel, second as LorriRixUiState, fourth as FocusRequester, third as (app.lorririx.LorriRixEvent) -> Unit,
                modifier,
            )
            // Slots for kind 5: first holds the string value and second the state, the reverse of
            // the call order.
            5 -> BarcodeField(
                second as LorriRixUiState, first as String, third as (String) -> Unit, fourth as (app.lorririx.LorriRixEvent) -> Unit,
                modifier,
            )
            // Slots for kind 6: fourth holds the loading callback, which starting a scan runs;
            // closing the form runs the sheet action.
            6 -> ThingEntryScreen(
                first as TagSelectorViewModel, second as LorriRixViewModel, LorriRixScanner { (fourth as SetLoadingCallback?)?.invoke() },
                modifier, LorriRixActions(onThingSaved = {}, onClose = { (third as SheetStateAction?)?.invoke() }),
            )
            // Slots for kind 7: second=onCameraClicked, third=onGalleryClicked,
            // fourth=onExpandImageClick.
            7 -> ThingImageSection(
                first as ThingItem, modifier, fourth as () -> Unit, second as () -> Unit, third as () -> Unit,
            )
            // The add buttons show while no image is attached, the remove button while one is.
            else -> Box(modifier) {
                showImageAttachment(first as Uri?, second as () -> Unit, third as () -> Unit)
                showImageRemoveButton(first as Uri?, fourth as () -> Unit)
            }
        }
    }
}
