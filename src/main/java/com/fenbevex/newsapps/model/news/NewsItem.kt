/*
 * A news entry with a title, a uuid and a live-video flag, all defaulted.
 */
package com.fenbevex.newsapps.model.news

data class NewsItem(
    var title: String = "",
    var uuid: String = "",
    var isLiveVideo: Boolean = false
)
