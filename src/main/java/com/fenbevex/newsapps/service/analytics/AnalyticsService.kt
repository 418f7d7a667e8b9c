/*
 * Sends events, asset views and screen views; the component supplies NewsAnalyticsService as its
 * instance.
 */
package com.fenbevex.newsapps.service.analytics

import com.fenbevex.newsapps.model.analytics.AnalyticData

interface AnalyticsService {
    fun logEvent(data: AnalyticData)

    fun logAssetView(id: String, title: String, type: AssetType)

    fun logScreen(screenName: String)
}
