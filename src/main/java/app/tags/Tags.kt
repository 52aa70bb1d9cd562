/*
 * Holds string lists keyed by string; EMPTY wraps an empty map.
 */
package app.tags

data class Tags(val tags: Map<String, List<String>>) {
  companion object {
    val EMPTY = Tags(emptyMap())
  }
}
