/*
 * Carries two counts, both defaulting to zero when not given.
 */
package com.veldenex.homeorganizer.domain.model

data class StorageSpacesAndObjects(
    val storageSpacesCount: Int =0,
    val objectsCount: Int = 0
)
