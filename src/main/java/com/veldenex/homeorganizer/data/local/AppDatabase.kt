package com.veldenex.homeorganizer.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.continuation.TagDao
import app.continuation.ThingDao
import app.continuation.ThingTagDao
import com.veldenex.homeorganizer.data.model.local.TagEntity
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef

/**
 * The app's Room database of things, tags and their links. [AppDatabase_Impl] is what Room's
 * processor generates for it; Room.databaseBuilder finds it by name.
 */
@Database(
    entities = [ThingEntity::class, TagEntity::class, ThingTagCrossRef::class],
    version = 1,
    exportSchema = false
)
/**
 * Changing any entity without raising version makes opening an existing file fail Room's
 * identity-hash check. No migrations are declared.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun thingDao(): ThingDao

    abstract fun tagDao(): TagDao

    abstract fun thingTagDao(): ThingTagDao
}
