/*
 * A news entry holding a title and a cmsId, both empty by default.
 */
package com.fenbevex.newsapps.model.news.v3

data class NewsItem3(
    var title: String = "",
    var cmsId: String = ""
)
