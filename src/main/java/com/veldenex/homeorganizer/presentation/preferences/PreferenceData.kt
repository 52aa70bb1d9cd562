/*
 * Holds what the preferences screen shows: storage counts, items left and app version.
 */
package com.veldenex.homeorganizer.presentation.preferences

data class PreferenceData(
    val objectsCount: Int = 0,
    val storageSpacesCount: Int = 0,
    val itemsLeft: Int? = 0,
    val appVersion: String = ""
)
