/*
 * Maps each way an article gets opened to its analytics label.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class ArticleOpenType(val label: String) {
    NEWSFEED("Newsfeed"),
    PAGER_SWIPE("Pager Swipe"),
    PUSH("Push"),
    HOMEPAGE("Homepage")
}
