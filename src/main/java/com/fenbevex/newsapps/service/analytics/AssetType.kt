/*
 * Asset kinds passed to logAssetView, each with a display title.
 */
package com.fenbevex.newsapps.service.analytics

enum class AssetType(val title: String) {
    ARTICLE("Article"),
    LIVE("Live"),
    VOD("VOD")
}
