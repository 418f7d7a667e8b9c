/*
 * Groups one news item's watch time and content duration with a category.
 */
package com.fenbevex.newsapps.model.analytics.holder

import com.fenbevex.newsapps.model.news.NewsItem

class WatchTimeHolder(
    val category: String,
    val newsItem: NewsItem,
    val watchTime: Long,
    val contentDuration: Long
)
