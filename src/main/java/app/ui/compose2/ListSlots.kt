package app.ui.compose2

import androidx.compose.runtime.Composable
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/** A callback of the thing list that acts on one row's thing (a tap, a long tap, ...). */
typealias ItemAction = (ThingItem) -> Unit

/** A slot of composable content without parameters (a list header, an explanation). */
typealias ComposableContent = @Composable () -> Unit
