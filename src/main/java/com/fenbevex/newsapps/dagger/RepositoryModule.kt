/*
 * Dagger module that builds a LocationRepository from the context and configuration; being
 * unscoped, each request gets a new repository.
 */
package com.fenbevex.newsapps.dagger

import android.content.Context
import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration
import com.fenbevex.newsapps.repository.weather.LocationRepository
import dagger.Module
import dagger.Provides

@Module
class RepositoryModule {
    @Provides
    internal fun providesLocationRepository(context: Context, configuration: NewsConfiguration): LocationRepository =
        LocationRepository(context, configuration)
}
