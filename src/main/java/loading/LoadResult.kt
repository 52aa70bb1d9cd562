package loading

/**
 * What loading a thing's screen gave; DomainMergeCollector.toPair keys it by the thing's id.
 */
interface LoadResult
