package tags

/**
 * A tag as the list shows it on things and in its tag filter: the tag of the data layer, with
 * [app.domain.TagDomain.colorBasicId] indexing the basic tag colours (-1 when colours are off).
 */
typealias Tag = app.domain.TagDomain
