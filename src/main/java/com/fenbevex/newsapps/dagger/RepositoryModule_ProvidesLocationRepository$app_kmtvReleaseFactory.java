/*
 * Supplies a LocationRepository to the injection graph from an Android Context and the
 * NewsConfiguration. get() resolves both providers, in that order, and passes them with the module
 * to the static provides method, which forwards to the module and refuses a null result.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration;
import com.fenbevex.newsapps.repository.weather.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLocationRepository$app_kmtvReleaseFactory implements Factory<LocationRepository> {
  private final RepositoryModule module;

  /**
   * Both providers are read only inside get(), so constructing the factory never forces either
   * dependency to be built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NewsConfiguration> configurationProvider;

  public RepositoryModule_ProvidesLocationRepository$app_kmtvReleaseFactory(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<NewsConfiguration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LocationRepository get() {
    // The Context is resolved before the configuration because Java evaluates arguments left to
    // right, and both are fetched again on every call.
    return providesLocationRepository$app_kmtvRelease(module, contextProvider.get(), configurationProvider.get());
  }

  public static RepositoryModule_ProvidesLocationRepository$app_kmtvReleaseFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<NewsConfiguration> configurationProvider) {
    return new RepositoryModule_ProvidesLocationRepository$app_kmtvReleaseFactory(module, contextProvider, configurationProvider);
  }

  public static LocationRepository providesLocationRepository$app_kmtvRelease(
      RepositoryModule module, Context context, NewsConfiguration configuration) {
    // A null from the module raises a NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(module.providesLocationRepository$app_kmtvRelease(context, configuration));
  }
}
