package app.domain

/**
 * The tags of the thing [id], as its links give them: they take the place of the tag ids the
 * thing was read with (DomainMergeCollector, TagListSyncJob).
 */
class DomainOverride(
    @JvmField val id: Long,
    @JvmField val tags: List<Long>,
)
