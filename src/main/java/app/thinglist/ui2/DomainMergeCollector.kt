/*
 * Rebuilds domains with tag ids taken from matching overrides, and pairs a load result with its
 * requested id. No state is kept between calls.
 */
package app.thinglist.ui2

import usecase.params.ThingIdParams as ThingArgs
import com.veldenex.homeorganizer.domain.model.ThingDomain
import loading.LoadResult
import com.veldenex.homeorganizer.domain.model.ThingDomain as DomainOverride

class DomainMergeCollector {
    fun mergeDomains(domains: List<ThingDomain>, overrides: List<DomainOverride>): List<ThingDomain> {
        return domains.map { domain ->
            val override = overrides.firstOrNull { it.id == domain.id }
            // Only the twelfth value changes. A domain with no override of the same id gets an
            // empty list, and with duplicate ids the first override wins.
            domain.copy(
                domain.component1(), domain.component2(), domain.component3(), domain.component4(),
                domain.component5(), domain.component6(), domain.component7(), domain.component8(),
                domain.component9(), domain.component10(), domain.component11(),
                if (override != null) override.tagIds else emptyList()
            )
        }
    }

    fun toPair(result: LoadResult, args: ThingArgs): Pair<Long?, LoadResult> {
        return Pair(args.id, result)
    }
}
