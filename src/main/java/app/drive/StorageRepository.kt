package app.drive

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.continuation.ThingDao
import app.domain.ThingEditFields
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.data.model.local.ThingIdAndOrderTuple
import com.veldenex.homeorganizer.domain.model.StorageSpacesAndObjects
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.domain.model.ThingDomainNode
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The things and storage spaces: the tree read with each thing's "A > B > C" path and counts,
 * and every change to it (add, edit, move, reorder, delete, photos). Photos are files in
 * [imagesDir]; a thing keeps their path relative to [filesDir]. Each suspend function gives a
 * failed Result instead of throwing, except for cancellation. [captureFile] is the camera's
 * temporary file (cacheDir/Captura.jpg), as the component passes it.
 */
class StorageRepository(
    val thingDao: ThingDao,
    val captureFile: File,
    val imagesDir: File,
    val txtsDir: File,
    val exportsDir: File,
    val filesDir: File,
    val application: Application,
) {
    /** Every thing with its path and counts, emitted again after each change. */
    val things: Flow<List<ThingDomain>> =
        thingDao.observeAll().map { ThingDomainMapper.map(it) }.flowOn(Dispatchers.Default)

    /** How many things hold other things, and how many do not. */
    @Suppress("UNCHECKED_CAST")
    val storageSpacesAndObjects: Flow<StorageSpacesAndObjects> =
        thingDao.observeAll().map(SpaceObjectCountLambda(2, null) as suspend (List<ThingEntity>) -> StorageSpacesAndObjects)

    fun observeStorageCounts(): Flow<StorageSpacesAndObjects> = storageSpacesAndObjects

    /** The children of [parentId] (the top-level things for null), with path and counts. */
    suspend fun domainsOf(parentId: Long?): Result<List<ThingDomain>> = result {
        // Filtered only after the whole table is mapped. A null parentId matches the top-level
        // things.
        ThingDomainMapper.map(thingDao.getAll()).filter { it.parentId == parentId }
    }

    suspend fun rootDomains(): Result<List<ThingDomain>> = domainsOf(null)

    /** What the list shows once [parentId] is opened: its children. */
    suspend fun fetch(parentId: Long?): Result<List<ThingDomain>> = domainsOf(parentId)

    /** The whole tree from the top-level things down, children in their order. */
    suspend fun domainTree(): Result<List<ThingDomainNode>> = result {
        // The null key holds the top-level things.
        val byParent = ThingDomainMapper.map(thingDao.getAll()).groupBy { it.parentId }
        // Only things reachable from a top-level thing appear. A row whose parent is not in the
        // tree is left out, with everything below it.
        fun node(thing: ThingDomain): ThingDomainNode =
            ThingDomainNode(thing, byParent[thing.id].orEmpty().sortedBy { it.order }.map { node(it) })
        // Ties in order keep the DAO's row order, since sortedBy is stable.
        byParent[null].orEmpty().sortedBy { it.order }.map { node(it) }
    }

    /** Things whose barcode is exactly [code]. */
    suspend fun findByQrCode(code: String): Result<List<ThingDomain>> = result {
        // Compared with ==, so case and spaces must match exactly.
        ThingDomainMapper.map(thingDao.getAll()).filter { it.barcode == code }
    }

    /** The parent of the thing [id], null for a top-level thing. */
    suspend fun findParentId(id: Long): Result<Long?> = result { thingDao.getParentId(id) }

    /** Adds the thing after the last child of its parent and returns its new id. */
    suspend fun addThing(thing: ThingDomain): Result<Long> = result {
        // A null barcode is stored as an empty string. The photo file is not copied: the new row
        // points at the same path.
        thingDao.insertThing(
            ThingEntity(
                name = thing.name,
                parentId = thing.parentId,
                photoPath = thing.photoPath,
                visuallyStorage = thing.visuallyStorage,
                barcode = thing.barcode.orEmpty(),
            )
        )
    }

    /** Adds a thing whose id is 0, or else writes its name, barcode and storage flag; gives its id. */
    suspend fun upsert(thing: ThingDomain): Result<Long> =
        if (thing.id == 0L) {
            // Id 0 marks a thing that is not stored yet.
            addThing(thing)
        } else {
            // Parent, photo and order stay as stored; only the edit fields are written.
            updateThing(thing.id, ThingEditFields(thing.name, thing.barcode, thing.visuallyStorage)).map { thing.id }
        }

    suspend fun updateThing(id: Long, fields: ThingEditFields): Result<Unit> = result {
        thingDao.updateThing(id, fields)
    }

    /** Writes the order of each thing, as a reordered list shows them. */
    suspend fun save(things: List<ThingDomain>): Result<Unit> = result {
        // One call for all the things; only the id and order of each are read.
        thingDao.updateOrders(ArrayList(things.map { ThingIdAndOrderTuple(it.id, it.order) }))
    }

    /** Moves each thing under [newParentId] (to the top level for null), after its last child. */
    suspend fun moveThings(newParentId: Long?, ids: List<Long>): Result<Unit> = result {
        // Each id is moved by its own call. If one call fails, the moves before it stay done and
        // the rest are skipped.
        for (id in ids) {
            thingDao.updateThingDepth(newParentId, id)
        }
    }

    /** Deletes the things with everything below them, and their photos. */
    suspend fun deleteThings(ids: List<Long>): Result<Unit> = result {
        // The photo paths are read first, since the walk deletes the rows.
        val photoPaths = thingDao.getAll().associate { it.id to it.photoPath }
        val deletedIds = ids.flatMap { thingDao.getDescendantIds(it) }
        withContext(Dispatchers.IO) {
            // Files go after the rows. A file that cannot be deleted stays on disk, and the call
            // does not fail.
            deletedIds.mapNotNull { photoPaths[it] }.forEach { File(filesDir, it).delete() }
        }
    }

    /**
     * Copies the image at [uri] into [imagesDir] as the thing's photo, replacing the one it had;
     * with [compress] the image is stored as a JPEG of lower quality.
     */
    suspend fun importPhoto(uri: Uri, thingId: Long, compress: Boolean): Result<Unit> = result {
        // A missing thing fails the call before any file is written.
        val thing = checkNotNull(thingDao.getThing(thingId)) { "No thing $thingId" }
        // A new name on each import, e.g. IMG_42_<millis>.jpg, so the old photo is never
        // overwritten while the row still names it.
        val file = File(imagesDir, "IMG_${thingId}_${System.currentTimeMillis()}.jpg")
        withContext(Dispatchers.IO) {
            // The directory may not exist yet on the first import.
            imagesDir.mkdirs()
            // openInputStream can return null; that becomes a failed Result.
            val input = checkNotNull(application.contentResolver.openInputStream(uri)) { "Cannot read $uri" }
            input.use {
                file.outputStream().use { output ->
                    if (compress) {
                        // decodeStream gives null for data it cannot decode, which fails the call
                        // before the row changes.
                        checkNotNull(BitmapFactory.decodeStream(input)) { "Not an image: $uri" }
                            .compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, output)
                    } else {
                        // The bytes are copied as they are, whatever the source format.
                        input.copyTo(output)
                    }
                }
            }
        }
        // The row changes only once the new file is complete, so an earlier failure keeps the old
        // photo.
        thingDao.updatePhotoPath(thingId, file.relativeTo(filesDir).path)
        // The old file goes last, once no row names it; the path is relative to filesDir.
        withContext(Dispatchers.IO) { thing.photoPath?.let { File(filesDir, it).delete() } }
    }

    /** Removes the thing's photo, file and path. */
    suspend fun deleteItemPhoto(thingId: Long): Result<Unit> = result {
        // Read before the path is cleared. A missing thing gives null, and then no file is
        // deleted.
        val oldPath = thingDao.getThing(thingId)?.photoPath
        thingDao.updatePhotoPath(thingId, null)
        withContext(Dispatchers.IO) { oldPath?.let { File(filesDir, it).delete() } }
    }

    // Cancellation is logged and rethrown so it still reaches the caller; any other failure
    // becomes a failed Result.
    private inline fun <T> result(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        Timber.e(e)
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        Result.failure(e)
    }

    private companion object {
        /**
         * JPEG quality on the 0 to 100 scale of Bitmap.compress.
         */
        const val PHOTO_QUALITY = 80
    }
}
