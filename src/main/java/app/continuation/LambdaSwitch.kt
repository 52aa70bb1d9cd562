/*
 * Packs several callbacks into one function type: the integer given at construction picks the
 * body, and each body casts the three stored arguments and the invocation argument to the types it
 * needs. Case 0 runs ThingTreeQueries.processItems, and case 1 builds a camera preview view whose
 * provider is bound asynchronously. Case 2 fills a scope with path-bar entries, case 3 handles a
 * thing click, and every other value fills a lazy item list.
 */
package app.continuation

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.camerapreview.CameraProviderListener
import app.backup.ProgressMessageEmitter
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui2.ThingListComposableLambda
import app.thinglist.ui3.LazyItemLambda
import app.thinglist.ui3.PathBarSingletons
import app.thinglist.ui3.ThingItemIdKeyProvider
import app.ui.cloudlambdas.ListItemGetter
import app.ui.compose2.ThingItemLambda
import app.util.ThingTreeQueries
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import java.util.concurrent.Executors

/**
 * Several lambdas in one class; [switchingField] selects which body runs.
 */
class LambdaSwitch : (Any?) -> Any? {
    @JvmField
    val switchingField: Int
    @JvmField
    val `arg$0`: Any?
    @JvmField
    val `arg$1`: Any?
    @JvmField
    val `arg$2`: Any?

    constructor(p0: Any?, p1: Any?, p2: Any?, n0: Int) {
        this.switchingField = n0
        this.`arg$0` = p0
        this.`arg$1` = p1
        this.`arg$2` = p2
    }

    /**
     * Stores the list in arg$1 and the object in arg$0, so the slots do not follow the parameter
     * order; every branch reads them by slot.
     */
    constructor(objectList: List<*>, `object`: c9.e_2, object2: (Any?) -> Any?, n: Int) {
        this.switchingField = n
        this.`arg$1` = objectList
        this.`arg$0` = `object`
        this.`arg$2` = object2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // Any selector other than 0 to 3 falls into the else branch.
        when (this.switchingField) {
            0 -> {
                val continuation = p0 as g9.d_2
                val dao = this.`arg$0` as ThingDao
                val emitter = this.`arg$2` as ProgressMessageEmitter
                return ThingTreeQueries.processItems(dao, this.`arg$1` as List<*>, emitter, continuation)
            }
            1 -> {
                val lifecycleOwner = this.`arg$0` as LifecycleOwner
                val callback = this.`arg$1` as (Any?) -> Any?
                val cameraState = this.`arg$2` as MutableState<*>
                val context = p0 as Context
                // A new single-thread executor is created on every invocation and handed to the
                // listener.
                val service = Executors.newSingleThreadExecutor()
                val previewView = PreviewView(context)
                previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                // The listener runs on the main executor once the provider future completes, so
                // the preview view is returned before the camera is bound.
                cameraProviderFuture.addListener(
                    CameraProviderListener(cameraProviderFuture, lifecycleOwner, previewView, service, callback, cameraState),
                    ContextCompat.getMainExecutor(context)
                )
                return previewView
            }
            2 -> {
                val scope = p0 as b0.f_2
                val items = this.`arg$1` as List<*>
                val onHomeClicked = this.`arg$0` as () -> Any?
                val onItemSelected = this.`arg$2` as (Any?) -> Any?
                b0.f_2.q(scope, -1, B0.c_2(70583361, ThingListComposableLambda(items, onHomeClicked, 4), true), 2)
                // Each path item is added with its own id as the key, after the leading entry and
                // in list order.
                for (item in items as List<PathItem>) {
                    val id = item.id
                    b0.f_2.n(scope, id, B0.c_2(1196027227, ThingListComposableLambda(item, onItemSelected, 3), true), 2)
                }
                // The trailing entry is added last, with Int.MAX_VALUE as its key.
                b0.f_2.n(scope, Int.MAX_VALUE, PathBarSingletons.trailingItem, 2)
                return Unit
            }
            3 -> {
                val id = p0 as Long
                val viewModel = this.`arg$0` as ThingListViewModel
                val uiState = this.`arg$1` as MutableState<*>
                val showDialogRemoveFilters = this.`arg$2` as MutableState<Any?>
                // In tags view mode with selection mode off, a click stores Pair(true, id) to open
                // the remove-filters dialog instead of calling onThingClicked.
                if (((uiState.value as UiState<*>).data as ThingListData).viewMode is TagsViewMode
                    && !((uiState.value as UiState<*>).data as ThingListData).itemsSelectedMode
                ) {
                    showDialogRemoveFilters.value = Pair(true, id)
                } else {
                    viewModel.onThingClicked(id)
                }
                return Unit
            }
            else -> {
                val scope = p0 as b0.f_2
                val items = this.`arg$1` as List<*>
                val onQueryChanged = this.`arg$0` as (Any?) -> Any?
                val onItemClick = this.`arg$2` as (Any?) -> Any?
                val keyProvider = ThingItemIdKeyProvider()
                val size = items.size
                val key = LazyItemLambda(keyProvider, items, 4)
                val contentType = ListItemGetter(6, items)
                val content = ThingItemLambda(items, onQueryChanged, onItemClick)
                // The item count, key lambda, content-type getter and content are all built from
                // the same items list, so they stay consistent with one another.
                scope.o(size, key, contentType, B0.c_2(-1091073711, content, true))
                return Unit
            }
        }
    }
}
