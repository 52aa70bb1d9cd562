package app.data

import app.domain.TagDomain
import app.tags.Tag

/**
 * A combine() transform; kind 1 (the only one used) marks each tag of the stored list as selected
 * when its id is in the set of selected tag ids.
 */
class CombineTransform(
    private val kind: Int,
) : suspend (List<TagDomain>, Set<Long>) -> List<Tag> {
    override suspend fun invoke(tags: List<TagDomain>, selected: Set<Long>): List<Tag> {
        // Any other kind fails with an IllegalStateException on the first combined emission.
        check(kind == 1) { "Unknown transform $kind" }
        return tags.map { Tag(it.id, it.name, it.colorBasicId, it.id in selected) }
    }
}
