package app.patrons.ui

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.patrons.PatronsViewModel
import app.domain.SupportState
import app.domain.SupportType
import app.patrons.PatronsUiState
import app.ui.ComponentSkeleton
import app.ui.support.SupportItem
import app.ui.support.showSupportScreen
import app.ui2.MessageSection
import app.util.findActivity
import patrons.NavigationBarColorEffect
import patrons.PatronsScreenContent
import patrons.PatronsViewModelCallback
import patrons.ScrollToPatronAction

@Composable
fun PatronsScreen(
    modifier: Modifier,
    viewModel: PatronsViewModel,
    onDispatch: () -> Unit
) {
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    when {
        state.loading -> ComponentSkeleton(modifier)
        state.error ->
            MessageSection(
                message = stringResource(R.string.root_error_on_loading),
                iconRes = R.drawable.ic_error,
                modifier = modifier.fillMaxSize()
            )

        else -> ScreenContent(
            state = state,
            onToggle = remember(viewModel) { PatronsViewModelCallback(viewModel, 0) },
            onPurchase = remember(viewModel) { PatronsViewModelCallback(viewModel, 1) },
            onDispatch = onDispatch,
            modifier = modifier
        )
    }
}

@Composable
fun ScreenContent(
    state: PatronsUiState,
    onToggle: PatronsViewModelCallback,
    onPurchase: PatronsViewModelCallback,
    onDispatch: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val navBarColor = MaterialTheme.colorScheme.surface.toArgb()
    // The window is looked up once per composition and stays null when the context has no
    // activity. In that case the bar colour is never set.
    val window = remember { context.findActivity()?.window }
    // Tints the system navigation bar to match the screen.
    DisposableEffect(true, effect = NavigationBarColorEffect(window, navBarColor))
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // The summary above the list, and the tiers' panel drawn after the list, so it sits on top
        // of it at the bottom.
        PatronsScreenContent(modifier, state, onToggle, onPurchase, onDispatch)()
    }
}

@Composable
fun RefreshableList(
    modifier: Modifier,
    state: PatronsUiState,
    onToggle: PatronsViewModelCallback,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Bottom padding keeps the last rows clear of the options panel drawn over the list.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 300.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        items(state.questions) { item ->
            Text(
                text = item.question,
                modifier = Modifier
                    .fillMaxWidth()
                    // Scrolls the question to the top while it is opened or closed.
                    .clickable(onClick = ScrollToPatronAction(state, scope, onToggle, item, listState))
                    .padding(16.dp),
                fontWeight = FontWeight.Bold,
            )
            // The answer shows under its question while that question is the expanded one.
            if (state.expandedId == item.id) {
                Text(
                    text = item.answer,
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
fun BoxScope.PatronsList(
    state: PatronsUiState,
    onPurchase: (SupportItem) -> Unit,
    onDispatch: () -> Unit
) {
    val panelModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(top = 2.dp)
        .align(Alignment.BottomCenter)
        .shadow(
            elevation = 24.dp,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            ambientColor = MaterialTheme.colorScheme.background,
            spotColor = MaterialTheme.colorScheme.background
        )
    val options = state.tiers.map {
        val itemTitle = when (it.type) {
            SupportType.FIRST -> state.tier1Name
            SupportType.SECOND -> state.tier2Name
            SupportType.THIRD -> state.tier3Name
        } ?: it.title
        val imageId = when (it.type) {
            SupportType.FIRST -> R.drawable.pack_premium
            SupportType.SECOND -> R.drawable.group_of_people
            SupportType.THIRD -> R.drawable.small_group
        }
        // The SKU becomes the option id.
        SupportItem(
            id = it.sku,
            title = itemTitle,
            price = it.price,
            type = it.type,
            iconRes = imageId,
            state = it.state,
        )
    }
    showSupportScreen(
        title = state.tierTitle,
        list = ArrayList(options),
        modifier = panelModifier,
        onSupportClick = { option -> onPurchase(option) },
        onContactClick = { onDispatch() }
    )
}

@Composable
fun StatusSummary(state: PatronsUiState) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The heart is tinted with the primary colour when at least one item is acknowledged.
        val acknowledgedItem = state.tiers.firstOrNull { it.state == SupportState.ACKNOWLEDGED }
        val iconTint =
            if (acknowledgedItem != null) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurface
        Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = iconTint
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = state.title,
            modifier = Modifier.wrapContentWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

fun Context.getAttributedAppContext(): Context? {
    val appContext = applicationContext
    // Attribution contexts exist only from API 30 (R). Below that, or when there is no tag, the
    // plain application context is returned.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val tag = attributionTag
        if (tag != null) appContext.createAttributionContext(tag) else appContext
    } else appContext
}

fun Context.findApplication(): Application? {
    // The walk starts from the application context, not from this context. A null or non-wrapper
    // context ends the loop and returns null.
    var context: Context? = getAttributedAppContext()
    while (context is ContextWrapper) {
        if (context is Application) {
            return context
        }
        val wrapper = context
        context = wrapper.baseContext
        // On API 30 and later, each unwrapped base context gets the wrapper's attribution tag
        // again, so the tag stays with the context as the walk goes up. The result of
        // createAttributionContext is what the loop continues from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val tag = wrapper.attributionTag
            if (tag != null) {
                context =
                    context.createAttributionContext(tag)
            }
        }
    }
    return null
}

@JvmField
var sDynamiteClassLoader: ClassLoader? = null

@JvmField
var sDynamiteThread: Thread? = null

// Finds or starts the shared dynamite loader thread and caches its context class loader.
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    // Caches the result, including a null one: once a lookup finishes, even with no loader found,
    // later calls return the cached value. The thread is found by name inside a thread group under
    // the main thread's group, so several callers in the process share one loader thread and never
    // start a second one.
    if (sDynamiteClassLoader == null) {
        var thread = sDynamiteThread
        var loader: ClassLoader? = null
        if (thread == null) {
            val group = Looper.getMainLooper().thread.threadGroup
            if (group != null)
                // Locks on a process-wide class object so that two callers cannot both miss the
                // named group or thread and each create their own.
                synchronized(Void::class.java) {
                    try {
                        // The count is only an estimate, and enumerate fills at most the array's
                        // length. A group or thread that appears between the count and the
                        // enumerate can be missed, and that leads to creating a duplicate.
                        val count = group.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(count)
                        group.enumerate(groups)
                        val loaderGroup = groups.firstOrNull { threadGroup ->
                            DYNAMITE_LOADER == threadGroup?.name
                        } ?: ThreadGroup(group, DYNAMITE_LOADER)
                        val activeCount = loaderGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(activeCount)
                        loaderGroup.enumerate(threads)
                        thread = threads.firstOrNull { candidate ->
                            DYNAMITE_THREAD == candidate?.name
                        }
                        if (thread == null) {
                            // A plain thread: the loader's own thread class is internal to GMS.
                            val created = Thread(loaderGroup, DYNAMITE_THREAD)
                            thread = created
                            // A null context class loader is cleared before start. If the started
                            // thread never sets it, the loader read further down stays null, and
                            // that null is cached.
                            created.contextClassLoader = null
                            created.start()
                        }
                    } catch (e: SecurityException) {
                        Log.w(
                            "DynamiteLoaderV2CL",
                            "Failed to enumerate thread/threadgroup ${e.message}"
                        )
                    }
                }
            // Also stored when null, so a later call with no cached loader tries the enumeration
            // again.
            sDynamiteThread = thread
        }
        if (thread != null)
            // Reads under the thread's monitor so that this read is ordered against code that sets
            // the loader while holding the same lock.
            synchronized(thread) {
                try {
                    loader = thread.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to get thread context classloader ${e.message}"
                    )
                }
            }
        sDynamiteClassLoader = loader
    }
    return sDynamiteClassLoader
}

private const val DYNAMITE_LOADER: String = "dynamiteLoader"
private const val DYNAMITE_THREAD: String = "GmsDynamite"
