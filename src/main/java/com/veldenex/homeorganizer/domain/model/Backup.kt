/*
 * Pairs the app version with thing records; the tag lists may be null.
 */
package com.veldenex.homeorganizer.domain.model

data class Backup(
    val appVersion: String,
    val thingBackupList: List<ThingBackup>,
    val tagBackupList: List<TagBackup>? = null,
    val thingTagsBackupList: List<ThingTagsBackup>? = null
)
