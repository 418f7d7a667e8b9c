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
 * Posts the bookmark. If the post fails, it is retried once; if the retry fails as well, the
 * user's token will be refreshed and the post will be attempted again.
 *
 * @param item The item to be sent to the servers
 * @param isRetry Whether this post is already a retry
 */
@OptIn(ExperimentalStoreApi::class)
private suspend fun retryBookmark(
    impl: BookmarksServiceImpl,
    item: NewsItem3,
    isRetry: Boolean
) {
    // Holds the post outcome in a shared reference so the token refresh callback can reach it.
    val result = Ref.ObjectRef<UpdaterResult>()
    result.element = impl.bookmarksUpdater.post(
        impl.urls.postStoreKey(),
        listOf(Bookmark(post = NewsItem3(cmsId = item.cmsId)))
    )
    when (result.element) {
        is UpdaterResult.Success -> {
            Log.i("Bookmark Service", "Successfully added bookmark.")
        }
        is UpdaterResult.Error -> {
            // First failure asks addBookmark to try again flagged as a retry, which bounds this
            // path to one plain retry.
            if (!isRetry) {
                Log.i("Bookmark Service", "Error while adding bookmark, trying again.")
                impl.addBookmark(item, true)
            } else {
                Log.i("Bookmark Service", "Retry adding bookmark error, refreshing token.")

                // On a second failure the session token is refreshed; the success callback
                // receives the item and result to post again.
                impl.userhubManager.refreshTokenForCurrentSession(
                    refreshSessionLambda(
                        impl,
                        result,
                        item
                    ),
                    onFailure = refreshTokenFailureLambda()
                )
            }
        }
        else -> {}
    }
}
