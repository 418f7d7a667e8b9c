/*
 * Pairs each navigation target's action with a label; all tabs share the label Tab and both
 * carousels share Carousel, so only the action tells them apart.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class NavigationType(val action: String, val label: String) {
    WATCH_NOW_CAROUSEL("Watch Now", "Carousel"),
    TOP_NEWS_TAB("Top News", "Tab"),
    MOST_RECENT_TAB("Most Recent", "Tab"),
    LOCAL_TAB("Local", "Tab"),
    NATIONAL_TAB("National", "Tab"),
    SPORTS_TAB("Sports", "Tab"),
    SHARE_ARTICLE("Share", "Article"),
    SIGN_IN_TO_BOOKMARK("Sign In To", "Bookmark"),
    PROMO_CAROUSEL("Promo", "Carousel")
}
