/*
 * Loads one stored thing by id and copies its fields into the view model's UI state. Its relative
 * photo path is turned into a content Uri on the way. If the use case fails, the method returns
 * early, so the state stays untouched and no error is reported.
 */
package app.lorririx

import androidx.core.content.FileProvider
import app.navigation.LorriRixMode
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import usecase.params.ThingIdParams

internal class LoadThingAction(
    private val viewModel: LorriRixViewModel,
    private val id: Long,
    private val mode: LorriRixMode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val thingResult = viewModel.getThingUseCase(ThingIdParams(id))
        if (thingResult.isFailure) {
            return
        }
        val thing: ThingDomain = thingResult.getOrThrow()
        val photoPath = thing.photoPath
        val imageUri = if (photoPath != null) {
            // photoPath is resolved against appDirectory. The authority must match a declared
            // FileProvider, so package app.x gives app.x.provider.
            val imageFile = File(viewModel.appDirectory, photoPath)
            FileProvider.getUriForFile(
                viewModel.application,
                "${viewModel.application.applicationContext.packageName}.provider",
                imageFile
            )
        } else null
        // A null barcode becomes an empty string, isStorage maps to hasContent, and mode comes
        // from the constructor rather than from the thing.
        viewModel._uiState.update {
            it.copy(
                id = thing.id,
                parentId = thing.parentId,
                name = thing.name,
                barcode = thing.barcode ?: "",
                mode = mode,
                tagsIds = thing.tagIds,
                hasContent = thing.isStorage,
                imageUri = imageUri
            )
        }
    }
}
