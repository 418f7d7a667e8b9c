/*
 * Logs an Analytic together with an optional model, which may be null.
 */
package com.fenbevex.newsapps.repository.analytics

import com.fenbevex.newsapps.model.analytics.Analytic

interface AnalyticsManager {
    fun log(analytic: Analytic, model: Any?)
}
