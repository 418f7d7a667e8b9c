/*
 * Builds an AnalyticsManager for the injection graph. get() asks the service provider for an
 * AnalyticsService at call time, then passes it with the module to the static provides method.
 * That method calls the module and fails on a null result.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.repository.analytics.AnalyticsManager;
import com.fenbevex.newsapps.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsManager$app_kmtvReleaseFactory implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsService> serviceProvider;

  public AnalyticsModule_ProvidesAnalyticsManager$app_kmtvReleaseFactory(AnalyticsModule module,
      Provider<AnalyticsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The service is fetched on every get(), not at construction, so the provider decides whether
    // callers share one instance.
    return providesAnalyticsManager$app_kmtvRelease(module, serviceProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsManager$app_kmtvReleaseFactory create(
      AnalyticsModule module, Provider<AnalyticsService> serviceProvider) {
    return new AnalyticsModule_ProvidesAnalyticsManager$app_kmtvReleaseFactory(module, serviceProvider);
  }

  public static AnalyticsManager providesAnalyticsManager$app_kmtvRelease(AnalyticsModule module,
      AnalyticsService service) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.providesAnalyticsManager$app_kmtvRelease(service));
  }
}
