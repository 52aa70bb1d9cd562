package app.ui2

import androidx.datastore.preferences.core.Preferences
import app.preferences.DomainRecord
import app.settings.SettingsKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One setting read from the settings DataStore, emitted again whenever the store changes. [kind]
 * picks it, 1 to 6 in the order of SettingsFlows' fields; a value never stored reads as its
 * default. (MappingLambda's cases 1 to 6 hold the same mapping under R8's merged collector.)
 */
class PreferenceFlow<T>(
    private val upstream: Flow<Preferences>,
    private val kind: Int,
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each Preferences snapshot from upstream yields one emission. The cast to T holds only
        // when the caller's T matches the type this kind reads.
        upstream.collect { preferences -> collector.emit(read(preferences) as T) }
    }

    /**
     * Kinds 1 to 5 read one key each. Every other kind, 6 included, falls to the new-fields check.
     */
    private fun read(preferences: Preferences): Any = when (kind) {
        1 -> preferences[SettingsKeys.LIST_TYPE] as Int? ?: 0
        2 -> {
            val id = preferences[SettingsKeys.ADVANCED_SAVE_TYPE] as Int? ?: 0
            // An unknown stored id falls back to save-and-close.
            DomainRecord.entries.find { it.type == id } ?: DomainRecord.SAVE_AND_CLOSE
        }
        3 -> preferences[SettingsKeys.FIELDS_BARCODE] as Boolean? ?: false
        4 -> preferences[SettingsKeys.FIELDS_TAGS] as Boolean? ?: false
        5 -> preferences[SettingsKeys.FIELDS_TAGS_COLORS] as Boolean? ?: false
        // True while any new field is still unseen; a key never reset counts as unseen.
        else -> SettingsKeys.NEW_FIELDS_KEYS.any { key -> preferences[key as Preferences.Key<*>] as Boolean? ?: true }
    }
}
