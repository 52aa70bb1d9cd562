/*
 * Keeps the domains whose name contains the query, or whose barcode equals it when barcode
 * matching is on, and maps each kept domain to a list item.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.domain.model.ThingDomain
import app.util.ThingItemMapper
import java.util.Locale

class DomainSearchFilter {
    fun filter(
        domains: List<ThingDomain>,
        query: String,
        filterState: FilterState
    ): List<Any> {
        val matches = domains.filter { domain ->
            val name = domain.name.lowercase(Locale.ROOT)
            val lowerQuery = query.lowercase(Locale.ROOT)
            // The name test ignores case, so an empty query keeps every domain; e.g. query "Box"
            // matches the name "Shoebox".
            if (name.contains(lowerQuery, false)) {
                true
            } else if (!filterState.matchBarcode) {
                false
            } else {
                // Without a name match, an exact barcode match still counts
                val barcode = domain.barcode
                // Unlike the name test, this is exact and case-sensitive.
                !barcode.isNullOrBlank() && domain.barcode == query
            }
        }

        return matches.map { domain ->
            ThingItemMapper.toThingItem(
                domain,
                visibleOptionsData = filterState,
            )
        }
    }
}
