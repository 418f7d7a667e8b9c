/*
 * Builds AnalyticData; a builder given only a category and an action yields an empty label and a
 * null value.
 */
package com.fenbevex.newsapps.model.analytics.manager

import com.fenbevex.newsapps.model.analytics.AnalyticData

object Analytics {
    class Builder(
        private val category: String,
        private val action: String,
        private val label: String = "",
        private val value: Long? = null
    ) {
        fun build(): AnalyticData = AnalyticData(category, action, label, value)
    }
}
