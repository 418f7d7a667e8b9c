/*
 * Preference actions with labels; only the two Ad Tracking entries carry non-empty labels.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class PreferenceType(val action: String, val label: String) {
    TOP_NEWS("Top News", ""),
    MOST_RECENT("Most Recent", ""),
    AD_TRACKING_YES("Ad Tracking", "Yes"),
    AD_TRACKING_NO("Ad Tracking", "No")
}
