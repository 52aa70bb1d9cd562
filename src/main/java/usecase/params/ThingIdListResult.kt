package usecase.params

import com.veldenex.homeorganizer.domain.model.ThingDomain

/** What a use case over a list of thing ids ([ThingIdListParams]) gives back: the things made. */
data class ThingIdListResult(
    val things: List<ThingDomain>,
)
