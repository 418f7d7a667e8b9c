/*
 * Models one page of a news feed read by Gson and passed between Android components through
 * Parceler, built on the item list and next link inherited from PagedFeed. toNewsFeed flattens it
 * into the generic NewsFeed, and writeToNewsFeed returns that result at once while a coroutine
 * saves it in the background.
 */
package com.fenbevex.newsapps.model.news.v3

import com.google.gson.annotations.SerializedName
import com.fenbevex.newsapps.db.NewsDatabase
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.PagedFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class NewsFeed3 @ParcelConstructor constructor(
    var uid: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
    var storeKey: String = "",
    @SerializedName("slug")
    var slug: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("prev")
    var prev: String? = null,
    @SerializedName("live_videos")
    var liveVideos: MutableList<NewsItem> = arrayListOf(),
    @SerializedName("breaking")
    var breakingItems: MutableList<NewsItem3> = arrayListOf(),
    @SerializedName("ranked")
    var rankedItems: MutableList<NewsItem3> = arrayListOf()
) : PagedFeed<NewsItem3>() {

    /**
     * Starts from default values, so this feed's id, slug, next link and other lists are not
     * copied; only the given items are set.
     */
    fun feedWithItems(items: List<NewsItem3>): NewsFeed3 {
        val newsFeed = NewsFeed3()
        newsFeed.newsItems = items
        return newsFeed
    }

    /**
     * Live videos come first, then each paged item converted by toNewsItemForVideo: 2 live videos
     * and 3 items give 5 entries in that order. The next link is kept for paging, while breaking
     * and ranked lists are left out.
     */
    fun toNewsFeed(): NewsFeed {
        val newsFeed = NewsFeed().also {
            for (item in liveVideos) {
                it.newsItems.add(item)
            }
            for (item in newsItems) {
                it.newsItems.add(item.toNewsItemForVideo())
            }
            it.next = next
        }
        return newsFeed
    }

    fun writeToNewsFeed(
        key: String,
        coroutineScope: CoroutineScope,
        database: NewsDatabase
    ): NewsFeed {
        val feed = toNewsFeed()
        // The launch is not awaited, so the caller gets the feed before the database write
        // finishes.
        coroutineScope.launch {
            writeFeedToDatabase(
                database = database,
                key = key,
                newsFeed = feed
            )
        }
        return feed
    }

    fun getNewsItemAtPosition(position: Int): NewsItem3? {
        // A position at or past the end returns null, e.g. position 3 on a 3-item list.
        return if (newsItems.size > position) {
            newsItems[position]
        } else {
            null
        }
    }

    // Equality is inherited from PagedFeed instead of comparing the data class fields.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // A null prev or next counts as 0; uid, storeKey and the three named lists do not affect
        // the hash.
        var result = id
        result = 31 * result + slug.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (prev?.hashCode() ?: 0)
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + newsItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewsFeed3(" +
            "uid=$uid, " +
            "id=$id, " +
            "storeKey=$storeKey, " +
            "slug=$slug, " +
            "url=$url, " +
            "prev=$prev, " +
            "liveVideos=$liveVideos, " +
            "breakingItems=$breakingItems, " +
            "rankedItems=$rankedItems)"
    }
}
