package com.fenbevex.newsapps.service.bookmarks

import android.util.Log

import com.fenbevex.newsapps.model.bookmark.Bookmark
import com.fenbevex.newsapps.model.news.v3.NewsItem3
import com.fenbevex.newsapps.store.updater.postStoreKey

import kotlin.jvm.internal.Ref

import org.mobilenativefoundation.store.store5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.UpdaterResult

/**
 * Helper function for posting bookmarks that can be reused
 *
 * @param result The result of the post
 * @param item The item to be sent to the servers
 */
@OptIn(ExperimentalStoreApi::class)
private suspend fun postBookmark(
    result: Ref.ObjectRef<UpdaterResult>,
    impl: BookmarksServiceImpl,
    item: NewsItem3
) {
    // Only the cmsId is copied into the posted item; other fields of the item are not sent.
    result.element = impl.bookmarksUpdater.post(
        impl.urls.postStoreKey(),
        listOf(Bookmark(post = NewsItem3(cmsId = item.cmsId)))
    )
    // The outcome is also left in result.element, so the caller can read it after this returns.
    when (result.element) {
        is UpdaterResult.Success -> {
            Log.i("Bookmark Service", "Added bookmark, re-fetching bookmarks.")
            // After a successful post the bookmark list is fetched again so the store reflects the
            // server.
            impl.store.fetchBookmarks(refetchBookmarksLambda(impl))
        }
        is UpdaterResult.Error -> {
            Log.e("Bookmark Service", "Unable to bookmark!")
        }
        else -> {}
    }
}
