/*
 * Turns upstream flow values into the values downstream collectors expect, with the conversion
 * chosen by a caseIndex fixed at construction. Tag domain lists become Tag lists, Preferences
 * snapshots yield single settings with defaults, DataStore states are unwrapped to their data, and
 * Compose Size or Constraints values become coil image sizes. Each emit casts the value to the
 * type its case expects, so caseIndex must match what the upstream flow produces or the cast
 * throws. The size cases may drop a value instead of emitting it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.thinglist.ui2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import app.preferences.DomainRecord
import app.domain.TagDomain
import app.settings.SettingsKeys
import app.tags.Tag
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

// Transforms each upstream value according to caseIndex and forwards the result to collector.
class MappingLambda(
    val collector: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Tags mapped from TagDomain are never locked.
                val mapped = (value as List<TagDomain>).map {
                    // Only id, name and colorBasicId are carried over from each TagDomain.
                    Tag(
                        id = it.id,
                        name = it.name,
                        colorBasicId = it.colorBasicId,
                        locked = false,
                    )
                }
                collector.emit(mapped)
            }
            1 -> {
                // A missing LIST_TYPE key yields 0.
                val result = (value as Preferences)[SettingsKeys.LIST_TYPE] as Int? ?: 0
                collector.emit(result)
            }
            2 -> {
                val result =
                    (value as Preferences)[SettingsKeys.ADVANCED_SAVE_TYPE] as Int? ?: 0
                // An unknown or missing stored type falls back to SAVE_AND_CLOSE rather than
                // failing; a missing type is read as 0 first.
                val sortMode = DomainRecord.entries.find { it.type == result } ?: DomainRecord.SAVE_AND_CLOSE
                collector.emit(sortMode)
            }
            3 -> {
                // Missing field flags in cases 3 to 5 default to false.
                val result = (value as Preferences)[SettingsKeys.FIELDS_BARCODE] as Boolean? ?: false
                collector.emit(result)
            }
            4 -> {
                val result = (value as Preferences)[SettingsKeys.FIELDS_TAGS] as Boolean? ?: false
                collector.emit(result)
            }
            5 -> {
                val result = (value as Preferences)[SettingsKeys.FIELDS_TAGS_COLORS] as Boolean? ?: false
                collector.emit(result)
            }
            6 -> {
                val result = (value as Preferences).let {
                    // Unlike cases 3 to 5, a key absent from the preferences counts as true here.
                    SettingsKeys.NEW_FIELDS_KEYS.map { key -> it[key as Preferences.Key<*>] as Boolean? ?: true }
                }
                // Emits true when at least one listed key is true or absent; an empty key list
                // always gives false.
                collector.emit(result.isNotEmpty() && result.any { it })
            }
            7 -> {
                // Only a Data state carries a value. UnInitialized or Final throw
                // IllegalStateException, and ReadException rethrows its stored cause, so the
                // collector never receives a non-Data state.
                val result = (value as androidx.datastore.core.State<*>)
                    .let { state ->
                        when (state) {
                            is Data<*> -> state.value
                            else -> {
                                if (state is UnInitialized || state is Final<*>) throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                else if (state is ReadException<*>) throw state.readException
                                else throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                collector.emit(result)
            }
            8 -> {
                val packedSize = (value as Size).packedValue
                // Packed value whose width and height are both NaN
                val size = if (packedSize == 9205357640488583168L) {
                    coil.size.Size.ORIGINAL
                } else if (Size(packedSize).width >= 0.5 && Size(packedSize).height >= 0.5) {
                    val width = Size(packedSize).width
                    // An infinite dimension maps to coil.size.Dimension.Undefined instead of a fixed value.
                    val widthDimension = if (!width.isInfinite() && !width.isNaN()) {
                        coil.size.Dimension(width.roundToInt())
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    val height = Size(packedSize).height
                    val heightDimension = if (!height.isInfinite() && !height.isNaN()) {
                        coil.size.Dimension(height.roundToInt())
                    } else {
                        coil.size.Dimension.Undefined
                    }
                    coil.size.Size(widthDimension, heightDimension)
                } else {
                    null
                }
                if (size != null) {
                    collector.emit(size)
                }
            }
            else -> {
                // Any caseIndex outside 0 to 8 lands here and expects Constraints. A bounded
                // maximum becomes a fixed dimension, so maxWidth 300 with unbounded height gives
                // 300 by Undefined.
                val result = (value as Constraints).value
                // When the constraints are zero, no size is emitted.
                val size = if (!Constraints(result).isZero) {
                    coil.size.Size(
                        if (Constraints(result).hasBoundedWidth) coil.size.Dimension(Constraints(result).maxWidth) else coil.size.Dimension.Undefined,
                        if (Constraints(result).hasBoundedHeight) coil.size.Dimension(Constraints(result).maxHeight) else coil.size.Dimension.Undefined,
                    )
                } else {
                    null
                }
                if (size != null) {
                    collector.emit(size)
                }
            }
        }
    }
}
