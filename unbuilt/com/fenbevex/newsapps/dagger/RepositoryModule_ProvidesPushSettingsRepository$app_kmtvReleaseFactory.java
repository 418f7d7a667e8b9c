/*
 * Provides a PushSettingsRepository built from a PushSegmentsService. get() fetches the service
 * from its provider and hands it to the static method, which calls the module and throws if the
 * module returns null.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.service.push.PushSegmentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPushSettingsRepository$app_kmtvReleaseFactory implements Factory<PushSettingsRepository> {
  private final RepositoryModule module;

  /**
   * Read only in get(), so the service is not requested until a repository is.
   */
  private final Provider<PushSegmentsService> serviceProvider;

  public RepositoryModule_ProvidesPushSettingsRepository$app_kmtvReleaseFactory(
      RepositoryModule module, Provider<PushSegmentsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PushSettingsRepository get() {
    return providesPushSettingsRepository$app_kmtvRelease(module, serviceProvider.get());
  }

  /**
   * create() and the constructor are interchangeable; both just store the module and the provider.
   */
  public static RepositoryModule_ProvidesPushSettingsRepository$app_kmtvReleaseFactory create(
      RepositoryModule module, Provider<PushSegmentsService> serviceProvider) {
    return new RepositoryModule_ProvidesPushSettingsRepository$app_kmtvReleaseFactory(module, serviceProvider);
  }

  public static PushSettingsRepository providesPushSettingsRepository$app_kmtvRelease(
      RepositoryModule module, PushSegmentsService service) {
    // Rejects null with a NullPointerException, so a missing repository fails here instead of at
    // its first use.
    return Preconditions.checkNotNullFromProvides(module.providesPushSettingsRepository$app_kmtvRelease(service));
  }
}
