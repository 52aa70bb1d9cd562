package app.mapping

import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.domain.model.ThingDomain

/**
 * The domain thing with the path and counts worked out over the whole tree ([objects]: things
 * without children below it, [containers]: its children that hold something). A row that cannot
 * be converted gives a failure, so a list can leave it out.
 */
fun ThingEntity.toDomain(fullPath: String, objects: Int, containers: Int): Result<ThingDomain> =
    runCatching {
        // Anything thrown while building the domain thing is caught by runCatching and returned as
        // a failure instead of reaching the caller.
        ThingDomain(
            id = id,
            name = name,
            parentId = parentId,
            fullPath = fullPath,
            order = order,
            objects = objects,
            containers = containers,
            photoPath = photoPath,
            visuallyStorage = visuallyStorage,
            barcode = barcode,
        )
    }
