/*
 * Singleton-scoped Dagger graph over the repository and analytics modules; it exposes analytics,
 * remote configuration and the database, and fills EmailFeedback's fields.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.db.NewsDatabase;
import com.fenbevex.newsapps.repository.analytics.AnalyticsManager;
import com.fenbevex.newsapps.service.analytics.AnalyticsService;
import com.fenbevex.newsapps.utils.configuration.remote.RemoteConfigurationManager;
import com.fenbevex.newsapps.utils.feedback.EmailFeedback;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app's dependency component; DaggerAppComponent is its implementation.
 */
@Singleton
@Component(modules = {RepositoryModule.class, AnalyticsModule.class})
public interface AppComponent {
  // Sets EmailFeedback's location repository, which reads the loaded configuration, so call it
  // only after the application has started.
  void inject(EmailFeedback emailFeedback);

  AnalyticsManager analyticsManager();

  AnalyticsService analyticsService();

  RemoteConfigurationManager remoteConfigurationManager();

  NewsDatabase newsDatabase();
}
