package app.thinglist.ui2

import app.actions.SaveAction
import app.domain.TagDomain
import app.errors.UnexpectedStateException
import app.settings.PreferenceKeys
import app.tags.Tag
import kotlinx.coroutines.flow.FlowCollector

// Transforms each upstream value according to caseIndex and forwards the result to collector.
class MappingLambda(
    val collector: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Each caseIndex casts value to the type its upstream produces; a value of another type throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Tags mapped from TagDomain are always marked non-local.
                val mapped = (value as List<TagDomain>).map {
                    Tag(
                        id = it.id,
                        name = it.name,
                        colorBasicId = it.colorBasicId,
                        localTag = false,
                    )
                }
                collector.emit(mapped)
            }
            1 -> {
                val result = (value as t2.b_2).c(PreferenceKeys.numberKey) as Int? ?: 0
                collector.emit(result)
            }
            2 -> {
                val result =
                    (value as t2.b_2).c(PreferenceKeys.saveActionKey) as Int? ?: 0
                // An unknown or missing stored id falls back to SAVE_AND_CLOSE, so a removed enum
                // entry never breaks the flow.
                val sortMode = SaveAction.entries.find { it.id == result } ?: SaveAction.SAVE_AND_CLOSE
                collector.emit(sortMode)
            }
            3 -> {
                val result = (value as t2.b_2).c(PreferenceKeys.firstFlagKey) as Boolean? ?: false
                collector.emit(result)
            }
            4 -> {
                val result = (value as t2.b_2).c(PreferenceKeys.secondFlagKey) as Boolean? ?: false
                collector.emit(result)
            }
            5 -> {
                val result = (value as t2.b_2).c(PreferenceKeys.thirdFlagKey) as Boolean? ?: false
                collector.emit(result)
            }
            6 -> {
                val result = (value as t2.b_2).let {
                    // A missing toggle key counts as true, so unset toggles read as enabled.
                    PreferenceKeys.toggleKeys.map { key -> it.c(key) as Boolean? ?: true }
                }
                // With no toggle keys at all the result is false, not the vacuous truth of an
                // empty list.
                collector.emit(result.isNotEmpty() && result.any { it })
            }
            7 -> {
                val result = (value as p2.Y_2)
                    .let { state ->
                        when (state) {
                            is p2.d_2 -> state.b
                            else -> {
                                // Only a successful state yields data; the other states rethrow or
                                // abort the collection.
                                if (state is p2.O_2 || state is p2.Z_2) throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                else if (state is p2.Q_2) throw state.b
                                else throw UnexpectedStateException(9)
                            }
                        }
                    }
                collector.emit(result)
            }
            8 -> {
                // Width and height are unpacked from one Long.
                val packedSize = (value as L0.f_2).a
                // Packed value whose width and height are both NaN
                val size = if (packedSize == 9205357640488583168L) {
                    G3.g_2.c
                } else if (L0.f_2.d(packedSize) >= 0.5 && L0.f_2.b(packedSize) >= 0.5) {
                    val width = L0.f_2.d(packedSize)
                    // An infinite dimension maps to G3.b_2.a instead of a fixed value.
                    val widthDimension = if (!width.isInfinite() && !width.isNaN()) {
                        G3.a_2(r9.a_2.c(L0.f_2.d(packedSize)))
                    } else {
                        G3.b_2.a
                    }
                    val height = L0.f_2.b(packedSize)
                    val heightDimension = if (!height.isInfinite() && !height.isNaN()) {
                        G3.a_2(r9.a_2.c(L0.f_2.b(packedSize)))
                    } else {
                        G3.b_2.a
                    }
                    G3.g_2(widthDimension, heightDimension)
                } else {
                    null
                }
                // A null size is skipped, so the collector sees only usable sizes.
                if (size != null) {
                    collector.emit(size)
                }
            }
            else -> {
                val result = (value as z1.a_2).a
                // When z1.a_2.k holds, no size is emitted.
                val size = if (!z1.a_2.k(result)) {
                    G3.g_2(
                        if (z1.a_2.d(result)) G3.a_2(z1.a_2.h(result)) else G3.b_2.a,
                        if (z1.a_2.c(result)) G3.a_2(z1.a_2.g(result)) else G3.b_2.a,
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
