package app.data

import com.veldenex.homeorganizer.domain.model.ThingDomain

/** A read of the things that went through; [things] is what it read. */
data class RetrySuccess(val things: List<ThingDomain>)
