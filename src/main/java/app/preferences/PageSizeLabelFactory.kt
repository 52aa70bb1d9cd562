package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.CopyListTypeContinuation
import app.settings.ResetNewFieldsContinuation
import app.settings.SetAdvancedSaveContinuation
import app.settings.SetFieldsTagsColorsContinuation
import app.settings.SetFieldsTagsContinuation
import app.settings.SetListTypeContinuation
import app.settings.SettingsFlows
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings, kept in the "SessionInfo" preferences DataStore: the list's view mode, how
 * the add/edit form saves, which optional fields show, and whether the new-fields badge is due.
 * The callers also name it ConfigStore and UserPreferences. Reads come from [flows]; each write is
 * one of the edit lambdas in app.settings.
 */
@Suppress("UNCHECKED_CAST")
class PageSizeLabelFactory(val dataStore: DataStore<Preferences>) {
    /**
     * Every flow reads this one dataStore, so a write through edit reaches each flow that reads
     * the changed key.
     */
    val flows = SettingsFlows(dataStore)

    /** Id of the list's view mode, 0 until one is saved. */
    val viewMode = flows.listTypeFlow as Flow<Int>

    /**
     * Unchecked cast: a wrong element type fails only where a value is used, not here.
     */
    val saveType = flows.advancedSaveFlow as Flow<DomainRecord>

    val barcodeEnabled = flows.fieldsBarcodeFlow as Flow<Boolean>

    val tagsEnabled = flows.fieldsTagsFlow as Flow<Boolean>

    val tagColorsEnabled = flows.fieldsTagsColorsFlow as Flow<Boolean>

    /** True until [resetNewFields] marks the new fields as seen. */
    val showNewFieldsBadge = flows.newFieldsFlow as Flow<Boolean>

    suspend fun saveViewMode(code: Int) = edit(SetListTypeContinuation(code, null))

    /**
     * Each setter suspends until the write is done, so a read that starts afterwards sees the new
     * value.
     */
    suspend fun setSaveType(saveType: DomainRecord) = edit(CopyListTypeContinuation(saveType, null))

    suspend fun setBarcodeEnabled(enabled: Boolean) = edit(SetAdvancedSaveContinuation(enabled, null))

    suspend fun setTagsEnabled(enabled: Boolean) = edit(SetFieldsTagsContinuation(enabled, null))

    suspend fun setTagColorsEnabled(enabled: Boolean) = edit(SetFieldsTagsColorsContinuation(enabled, null))

    suspend fun resetNewFields() = edit(ResetNewFieldsContinuation(2, null))

    // The edit lambdas are compiled suspend lambdas (SuspendLambda over Function2).
    private suspend fun edit(transform: Any) {
        // DataStore.edit is an atomic read-modify-write; if the transform throws, nothing is
        // written and the exception reaches the caller.
        dataStore.edit(transform as suspend (MutablePreferences) -> Unit)
    }
}
