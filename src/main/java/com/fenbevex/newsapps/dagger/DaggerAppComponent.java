/*
 * Implements AppComponent by wiring Providers: create() builds both modules, and initialize()
 * turns every binding into a Provider built from the ones assigned before it. Nothing is
 * constructed until an accessor calls get(). The remote configuration manager, analytics service
 * and database go through DoubleCheck and so are made once, while the location repository and
 * analytics manager come straight from their factories. The configuration is read lazily from
 * NewsAppConfiguration, whose load() must have run before the first location repository or
 * analytics service is requested.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import androidx.room.Room;

import com.fenbevex.newsapps.db.NewsDatabase;
import com.fenbevex.newsapps.model.configuration.v3.AdInfo;
import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration;
import com.fenbevex.newsapps.repository.analytics.AnalyticsManager;
import com.fenbevex.newsapps.repository.weather.LocationRepository;
import com.fenbevex.newsapps.service.analytics.AnalyticsService;
import com.fenbevex.newsapps.service.analytics.NewsAnalyticsService;
import com.fenbevex.newsapps.utils.configuration.NewsAppConfiguration;
import com.fenbevex.newsapps.utils.configuration.remote.RemoteConfigurationManager;
import com.fenbevex.newsapps.utils.feedback.EmailFeedback;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * AppComponent written in the form of Dagger's generated code: unscoped bindings come from their
 * factories on every get(), singletons are wrapped in DoubleCheck.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  /**
   * Reads the loaded configuration on each get(), and throws while NewsAppConfiguration.load() has
   * not yet run, because that property is lateinit.
   */
  private Provider<NewsConfiguration> configurationProvider;

  private Provider<LocationRepository> providesLocationRepositoryProvider;

  private Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private Provider<AnalyticsService> newsAnalyticsServiceProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<NewsDatabase> newsDatabaseProvider;

  private DaggerAppComponent(RepositoryModule repositoryModule, AnalyticsModule analyticsModule,
      Context context) {
    initialize(repositoryModule, analyticsModule, context);
  }

  public static AppComponent create(Context context) {
    return new DaggerAppComponent(new RepositoryModule(), new AnalyticsModule(), context);
  }

  private void initialize(RepositoryModule repositoryModule, AnalyticsModule analyticsModule,
      Context context) {
    // Wraps the given context; every get() returns that same object.
    this.contextProvider = InstanceFactory.create(context);
    this.configurationProvider = NewsAppConfiguration.INSTANCE::getConfiguration;
    // Needs contextProvider and configurationProvider already assigned, so these assignments keep
    // this order.
    this.providesLocationRepositoryProvider = RepositoryModule_ProvidesLocationRepository$app_kmtvReleaseFactory.create(repositoryModule, contextProvider, configurationProvider);
    // The cast gives the constructor reference the functional type that DoubleCheck wraps;
    // DoubleCheck then creates one manager on the first get().
    this.remoteConfigurationManagerProvider = DoubleCheck.provider((dagger.internal.Provider<RemoteConfigurationManager>) RemoteConfigurationManager::new);
    // Because this is a method reference, newsAnalyticsService() runs once and lazily, and it
    // reads the remote configuration manager's provider at that time.
    this.newsAnalyticsServiceProvider = DoubleCheck.provider((dagger.internal.Provider<AnalyticsService>) this::newsAnalyticsService);
    // Must come after newsAnalyticsServiceProvider is assigned, since the field's current value is
    // passed here.
    this.providesAnalyticsManagerProvider = AnalyticsModule_ProvidesAnalyticsManager$app_kmtvReleaseFactory.create(analyticsModule, newsAnalyticsServiceProvider);
    // The database file is news.db; Room builds it on the first newsDatabase() call, and
    // DoubleCheck keeps that one instance.
    this.newsDatabaseProvider = DoubleCheck.provider((dagger.internal.Provider<NewsDatabase>) () -> Room.databaseBuilder(contextProvider.get(), NewsDatabase.class, "news.db").build());
  }

  /**
   * Builds the analytics service from the context, the remote configuration manager and both ad
   * ids; googleId and rollupId each get their own tracker from the one GoogleAnalytics instance.
   */
  private NewsAnalyticsService newsAnalyticsService() {
    Context context = contextProvider.get();
    AdInfo adInfo = configurationProvider.get().getAdInfo();
    GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
    return new NewsAnalyticsService(context, remoteConfigurationManagerProvider.get(),
        adInfo.getGoogleId(), adInfo.getRollupId(), googleAnalytics.newTracker(adInfo.getGoogleId()),
        googleAnalytics.newTracker(adInfo.getRollupId()), FirebaseAnalytics.getInstance(context));
  }

  @Override
  public void inject(EmailFeedback emailFeedback) {
    emailFeedback.locationRepository = providesLocationRepositoryProvider.get();
  }

  @Override
  public AnalyticsManager analyticsManager() {
    return providesAnalyticsManagerProvider.get();
  }

  @Override
  public AnalyticsService analyticsService() {
    return newsAnalyticsServiceProvider.get();
  }

  @Override
  public RemoteConfigurationManager remoteConfigurationManager() {
    return remoteConfigurationManagerProvider.get();
  }

  @Override
  public NewsDatabase newsDatabase() {
    return newsDatabaseProvider.get();
  }
}
