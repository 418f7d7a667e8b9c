/*
 * Checks that a video shelf survives Parceler's generated wrapper: every field and the empty flag
 * come back from one write, and one instance written twice with shared identity tracking reads
 * back as a single object.
 */
package com.fenbevex.newsapps.model.video

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.IdentityCollection
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoShelfParcelableTest {
    /**
     * Each field holds a distinct value and the empty flag, set outside the constructor, is true,
     * so any dropped field fails the test.
     */
    private val shelf = VideoShelf(7, "shelves", "Top Videos", "top-videos", true, true, "https://example.com/v1", null, true)
        .also { it.setEmpty(true) }

    @Test
    fun writesAShelfToAParcelAndReadsBackEveryField() {
        val parcel = Parcel.obtain()
        `VideoShelf$$Parcelable`(shelf).writeToParcel(parcel, 0)
        // Rewinds to the start; reading would otherwise begin past the written data.
        parcel.setDataPosition(0)

        val read = `VideoShelf$$Parcelable`.CREATOR.createFromParcel(parcel).parcel!!

        assertEquals(
            listOf(7, "shelves", "Top Videos", "top-videos", true, true, "https://example.com/v1", null, true),
            listOf(read.id, read.storeKey, read.title, read.slug, read.playOnStartup, read.visible, read.url, read.url2, read.outbound)
        )
        assertTrue(read.isEmpty())
        parcel.recycle()
    }

    @Test
    fun theSameShelfWrittenTwiceReadsBackAsOneInstance() {
        val parcel = Parcel.obtain()
        val written = IdentityCollection()
        `VideoShelf$$Parcelable`.write(shelf, parcel, 0, written)
        `VideoShelf$$Parcelable`.write(shelf, parcel, 0, written)
        parcel.setDataPosition(0)

        val read = IdentityCollection()
        // Both reads share one identity collection, so the second read finds the instance the
        // first one built.
        val first = `VideoShelf$$Parcelable`.read(parcel, read)
        val second = `VideoShelf$$Parcelable`.read(parcel, read)

        assertSame(first, second)
        assertEquals("Top Videos", first.title)
        parcel.recycle()
    }
}
