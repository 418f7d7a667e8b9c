/*
 * Room database at schema version 1 with VideoShelf as its single entity table and VideoShelvesDao
 * as its only DAO; no schema file is exported.
 */
package com.fenbevex.newsapps.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fenbevex.newsapps.model.video.VideoShelf
import com.fenbevex.newsapps.model.video.dao.VideoShelvesDao

/**
 * The app's Room database; NewsDatabase_Impl is its implementation.
 */
@Database(entities = [VideoShelf::class], version = 1, exportSchema = false)
abstract class NewsDatabase : RoomDatabase() {
    abstract fun videoShelvesDao(): VideoShelvesDao
}
