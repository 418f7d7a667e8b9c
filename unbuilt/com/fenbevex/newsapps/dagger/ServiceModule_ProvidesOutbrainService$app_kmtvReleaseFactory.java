/*
 * Provides an OutbrainService configured from the NewsConfiguration. get() reads the configuration
 * from its provider and passes it with the module to the static method, which calls the module and
 * throws on null.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration;
import com.fenbevex.newsapps.service.outbrain.OutbrainService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesOutbrainService$app_kmtvReleaseFactory implements Factory<OutbrainService> {
  private final ServiceModule module;

  private final Provider<NewsConfiguration> configurationProvider;

  public ServiceModule_ProvidesOutbrainService$app_kmtvReleaseFactory(ServiceModule module,
      Provider<NewsConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public OutbrainService get() {
    // The configuration is fetched on each call, so every get() sees whatever instance the
    // provider returns at that time.
    return providesOutbrainService$app_kmtvRelease(module, configurationProvider.get());
  }

  public static ServiceModule_ProvidesOutbrainService$app_kmtvReleaseFactory create(
      ServiceModule module, Provider<NewsConfiguration> configurationProvider) {
    return new ServiceModule_ProvidesOutbrainService$app_kmtvReleaseFactory(module, configurationProvider);
  }

  public static OutbrainService providesOutbrainService$app_kmtvRelease(ServiceModule module,
      NewsConfiguration configuration) {
    // A null from the module becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(module.providesOutbrainService$app_kmtvRelease(configuration));
  }
}
