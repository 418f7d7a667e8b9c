/*
 * Produces a ThemePreferenceRepository backed by SharedPreferences. Each get() takes the
 * preferences from its provider and passes them with the module to the static provides method,
 * which forwards to the module and turns a null result into a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.repository.preferences.theme.ThemePreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesThemePreferenceRepository$app_kmtvReleaseFactory implements Factory<ThemePreferenceRepository> {
  private final RepositoryModule module;

  /**
   * Resolved lazily inside get(), never in the constructor, so building the factory touches no
   * preferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepositoryModule_ProvidesThemePreferenceRepository$app_kmtvReleaseFactory(
      RepositoryModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ThemePreferenceRepository get() {
    return providesThemePreferenceRepository$app_kmtvRelease(module, sharedPreferencesProvider.get());
  }

  public static RepositoryModule_ProvidesThemePreferenceRepository$app_kmtvReleaseFactory create(
      RepositoryModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepositoryModule_ProvidesThemePreferenceRepository$app_kmtvReleaseFactory(module, sharedPreferencesProvider);
  }

  /**
   * Callers that already hold SharedPreferences can call this static method directly, without
   * going through the provider.
   */
  public static ThemePreferenceRepository providesThemePreferenceRepository$app_kmtvRelease(
      RepositoryModule module, SharedPreferences sharedPreferences) {
    // A null return from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesThemePreferenceRepository$app_kmtvRelease(sharedPreferences));
  }
}
