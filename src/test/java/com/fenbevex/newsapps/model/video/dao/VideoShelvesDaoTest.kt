/*
 * Tests the video shelves DAO on the app's database: shelves are stored per key with every field,
 * an insert replaces that key's shelves, an id clash across keys undoes the whole replace, and
 * rows outlast a reopen. The database is closed after each test.
 */
package com.fenbevex.newsapps.model.video.dao

import android.database.sqlite.SQLiteConstraintException
import com.fenbevex.newsapps.dagger.DaggerAppComponent
import com.fenbevex.newsapps.dagger.DiComponentProvider
import com.fenbevex.newsapps.model.video.VideoShelf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoShelvesDaoTest {
    private val database = DiComponentProvider.get().newsDatabase()
    private val dao = database.videoShelvesDao()

    /**
     * Takes the first emission of the key's flow and turns each shelf into its fields in a fixed
     * order, so one assertEquals checks them all.
     */
    private fun stored(dao: VideoShelvesDao, key: String) = runBlocking { dao.get(key).first() }.map {
        listOf(it.id, it.storeKey, it.title, it.slug, it.playOnStartup, it.visible, it.url, it.url2, it.outbound, it.isEmpty())
    }

    private fun stored(key: String) = stored(dao, key)

    @After
    fun closeDatabase() = database.close()

    @Test
    fun keepsEachKeysShelvesWithEveryFieldUntilReplacedOrDeleted() = runBlocking {
        val top = VideoShelf(0, "", "Top Videos", "top-videos", true, true, "https://example.com/v1", null, true)
            .also { it.setEmpty(true) }
        // Ids of 0 get generated ones and the store key set in the shelf gives way to the insert's
        // key, as the expected 1, 2 and news below show.
        dao.insert("news", listOf(top, VideoShelf(0, "", null, null, false, false, null, "https://example.com/v2", false)))
        dao.insert("sports", listOf(VideoShelf(title = "Highlights")))

        assertEquals(
            listOf(
                listOf(1, "news", "Top Videos", "top-videos", true, true, "https://example.com/v1", null, true, true),
                listOf(2, "news", null, null, false, false, null, "https://example.com/v2", false, false)
            ),
            stored("news")
        )
        // Fields left to their defaults read back as an empty slug, false flags and null urls; the
        // generated id goes on from 2 to 3.
        assertEquals(listOf(listOf(3, "sports", "Highlights", "", false, false, null, null, false, false)), stored("sports"))

        // A second insert under news replaces its two shelves and leaves sports alone.
        dao.insert("news", listOf(VideoShelf(title = "Weather")))
        assertEquals(listOf("Weather"), stored("news").map { it[2] })
        assertEquals(listOf("Highlights"), stored("sports").map { it[2] })

        dao.delete("news")
        assertEquals(emptyList<Any>(), stored("news"))
        assertEquals(1, stored("sports").size)

        dao.deleteAll()
        assertEquals(emptyList<Any>(), stored("sports"))
    }

    @Test
    fun aGivenIdIsKeptAndAClashWithAnotherKeysShelfFailsTheWholeReplace() = runBlocking {
        dao.insert("news", listOf(VideoShelf(id = 7, title = "Top Videos")))
        // Reinserting id 7 under the same key replaces that row and keeps the id.
        dao.insert("news", listOf(VideoShelf(id = 7, title = "Weather")))
        dao.insert("sports", listOf(VideoShelf(title = "Highlights")))

        assertEquals(listOf(listOf(7, "news", "Weather", "", false, false, null, null, false, false)), stored("news"))
        assertThrows(SQLiteConstraintException::class.java) {
            // Id 7 already belongs to news, so this replace throws, and sports still holds only
            // Highlights: the Scores row is not kept either.
            runBlocking { dao.insert("sports", listOf(VideoShelf(title = "Scores"), VideoShelf(id = 7, title = "Goals"))) }
        }
        assertEquals(listOf("Highlights"), stored("sports").map { it[2] })
    }

    @Test
    fun shelvesOutlastTheDatabaseBeingClosedAndOpenedAgain() = runBlocking {
        dao.insert("news", listOf(VideoShelf(title = "Top Videos")))
        database.close()

        val reopened = DaggerAppComponent.create(RuntimeEnvironment.getApplication()).newsDatabase()

        assertEquals(listOf("Top Videos"), stored(reopened.videoShelvesDao(), "news").map { it[2] })
        reopened.close()
    }
}
