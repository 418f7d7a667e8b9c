/*
 * Builds a WeatherFeedRepository for Dagger injection by passing a Configuration, a Urls value and
 * a weather feed Store to the module's provider method. The three inputs are held as providers and
 * are resolved only when get() runs, not when the factory is built.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.weather.WeatherFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesWeatherRepository$app_kmtvReleaseFactory
    implements Factory<WeatherFeedRepository> {
  /**
   * Module instance whose provider method actually constructs the repository; the factory only
   * supplies its arguments.
   */
  private final RepositoryModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Urls> urlsProvider;

  private final Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider;

  public RepositoryModule_ProvidesWeatherRepository$app_kmtvReleaseFactory(
      RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<Urls> urlsProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.urlsProvider = urlsProvider;
    this.weatherStoreProvider = weatherStoreProvider;
  }

  /**
   * Each call asks all three providers again, so whether inputs or repositories are shared depends
   * on those providers' scoping; a null from the module throws with the given message.
   */
  @Override
  public WeatherFeedRepository get() {
    return Preconditions.checkNotNull(
        module.providesWeatherRepository$app_kmtvRelease(
            configurationProvider.get(), urlsProvider.get(), weatherStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route to the same constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<WeatherFeedRepository> create(
      RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<Urls> urlsProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider) {
    return new RepositoryModule_ProvidesWeatherRepository$app_kmtvReleaseFactory(
        module, configurationProvider, urlsProvider, weatherStoreProvider);
  }
}
