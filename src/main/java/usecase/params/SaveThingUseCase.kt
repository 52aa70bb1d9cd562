package usecase.params

import app.domain.ThingEditFields
import app.drive.StorageRepository
import app.drive.TagRepository
import app.preferences.PageSizeLabelFactory
import com.veldenex.homeorganizer.domain.model.ThingDomain
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Saves what the add/edit form holds: a new thing or storage space under its parent, or the edits
 * of an existing one, then its photo and, while tags are on, its tags. A blank name is refused.
 * While the barcode field is off, a stored barcode is left as it is.
 */
class SaveThingUseCase(
    private val thingsRepository: StorageRepository,
    private val tagsRepository: TagRepository,
    private val userPreferences: PageSizeLabelFactory,
) {
    /**
     * @return the id of the saved thing, or a failed Result (a blank name, or a failed write).
     */
    suspend operator fun invoke(params: ThingParams): Result<Long> {
        return try {
            require(params.name.isNotBlank()) { "A thing needs a name" }
            val barcode = params.barcode.takeIf { userPreferences.barcodeEnabled.first() }
            val id = if (params.id == null) {
                thingsRepository.addThing(
                    ThingDomain(
                        name = params.name,
                        parentId = params.parentId,
                        visuallyStorage = params.isStorage,
                        barcode = barcode,
                    )
                ).getOrThrow()
            } else {
                thingsRepository.updateThing(params.id, ThingEditFields(params.name, barcode, params.isStorage)).getOrThrow()
                params.id
            }
            savePhoto(id, params)
            if (userPreferences.tagsEnabled.first()) {
                // The thing's links become exactly the chosen tags.
                tagsRepository.thingTagDao.replaceTagsForThing(id, params.tagIds)
            }
            Result.success(id)
        } catch (e: CancellationException) {
            Timber.w(e)
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            Result.failure(e)
        }
    }

    // A new image is copied into the photos folder; the thing's own photo (the form shows it
    // through the file provider, under its file name) is left alone; no image removes the photo.
    private suspend fun savePhoto(id: Long, params: ThingParams) {
        val photoPath = thingsRepository.thingDao.getThing(id)?.photoPath
        val uri = params.imageUri
        if (uri == null) {
            if (photoPath != null) thingsRepository.deleteItemPhoto(id).getOrThrow()
        } else if (photoPath == null || uri.lastPathSegment != File(photoPath).name) {
            thingsRepository.importPhoto(uri, id, params.compress).getOrThrow()
        }
    }
}
