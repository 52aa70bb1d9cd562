/*
 * Links one thing id to the list of its tag ids.
 */
package com.veldenex.homeorganizer.domain.model

data class ThingTagsBackup(
    val thingId: Long,
    val tagIds: List<Long>
)
