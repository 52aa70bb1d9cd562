package app.drive

import app.data.RetrySuccess
import com.veldenex.homeorganizer.domain.model.ThingDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Every read of the things, each one a [RetrySuccess] with the list; a failed read ends the flow
 * with its Throwable as the last value.
 */
val StorageRepository.updates: Flow<Any>
    get() = things.map<List<ThingDomain>, Any> { RetrySuccess(it) }.catch { emit(it) }
