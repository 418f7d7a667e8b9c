package com.fenbevex.newsapps.model.video.dao

import androidx.room.Transaction
import com.fenbevex.newsapps.model.video.VideoShelf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class VideoShelvesDao {

    public fun get(key: String): Flow<List<VideoShelf>> {
        // Each collection runs one query on the IO dispatcher and emits once; later database
        // changes are not observed.
        return flow { emit(dbGet(key)) }.flowOn(Dispatchers.IO)
    }

    // Replaces every shelf stored under the key
    @Transaction
    public open suspend fun insert(key: String, data: List<VideoShelf>) {
        // Runs in one transaction with the inserts, so a failure midway keeps the old shelves.
        delete(key)
        data.forEach {
            // Overwrites the caller's objects so each stored shelf is tagged with the key it was
            // saved under.
            it.storeKey = key
            dbInsert(it)
        }
    }

    public suspend fun delete(key: String) {
        dbDelete(key)
    }

    public suspend fun deleteAll() {
        dbDeleteAll()
    }

    public abstract suspend fun dbGet(key: String): List<VideoShelf>

    public abstract suspend fun dbInsert(shelf: VideoShelf)

    public abstract suspend fun dbDelete(key: String)

    public abstract suspend fun dbDeleteAll()
}
