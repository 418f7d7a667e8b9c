/*
 * Dagger module that binds AnalyticsManager to a NewsAnalyticsRepository wrapping the component's
 * AnalyticsService; with no scope, each request builds a new repository.
 */
package com.fenbevex.newsapps.dagger

import com.fenbevex.newsapps.repository.analytics.AnalyticsManager
import com.fenbevex.newsapps.repository.analytics.NewsAnalyticsRepository
import com.fenbevex.newsapps.service.analytics.AnalyticsService
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {
    @Provides
    internal fun providesAnalyticsManager(service: AnalyticsService): AnalyticsManager = NewsAnalyticsRepository(service)
}
