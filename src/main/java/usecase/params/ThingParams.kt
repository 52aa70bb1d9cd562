/*
 * Data holder for a thing's fields: id, parentId and imageUri may be null, and compress defaults
 * to false.
 */
package usecase.params

import android.net.Uri

data class ThingParams(
    val id: Long?,
    val parentId: Long?,
    val isStorage: Boolean,
    val name: String,
    val barcode: String,
    val imageUri: Uri?,
    val tagIds: ArrayList<Long>,
    val compress: Boolean = false,
)
