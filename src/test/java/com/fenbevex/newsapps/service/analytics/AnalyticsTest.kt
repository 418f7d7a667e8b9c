/*
 * Tests the analytics manager and service from the app's component by reading what reaches the
 * Robolectric log under each tag: tracker hits, Firebase events, asset views and configuration
 * changes.
 */
package com.fenbevex.newsapps.service.analytics

import com.fenbevex.newsapps.dagger.DiComponentProvider
import com.fenbevex.newsapps.model.analytics.Analytic
import com.fenbevex.newsapps.model.analytics.holder.WatchTimeHolder
import com.fenbevex.newsapps.model.analytics.manager.Analytics
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.v3.NewsItem3
import com.fenbevex.newsapps.utils.configuration.NewsAppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val component = DiComponentProvider.get()
    private val manager = component.analyticsManager()
    private val service = component.analyticsService()

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Sets both ids on the shared configuration and hands it to the remote configuration manager
     * as if it had just loaded.
     */
    private fun loadConfiguration(googleId: String, rollupId: String) {
        val configuration = NewsAppConfiguration.getConfiguration()
        configuration.adInfo.googleId = googleId
        configuration.adInfo.rollupId = rollupId
        component.remoteConfigurationManager().onConfigurationLoaded(configuration)
    }

    @Test
    fun theManagerLogsEventsAndSendsArticleOpensAndVideoPlaysAsAssetViews() {
        manager.log(Analytic.ARTICLE_OPEN_FROM_PUSH, NewsItem3("Storm warning", "42"))
        manager.log(Analytic.ARTICLE_OPEN, NewsItem3("Storm warning", "42"))
        manager.log(Analytic.VIDEO_PLAY, NewsItem("Live at noon", "v-7", isLiveVideo = true))

        // The one event line carries the Push label with a trailing space; the three calls give
        // two asset views between them, the live video typed LIVE.
        assertEquals(listOf("type:event, category:Article Open, action:Storm warning, label:Push "), logs("News Analytics Event"))
        assertEquals(
            listOf("asset_view: ID 42, Title Storm warning, Type ARTICLE", "asset_view: ID v-7, Title Live at noon, Type LIVE"),
            logs("GA4")
        )
    }

    @Test
    fun theServiceSendsEventsAndScreensToBothTrackersAndFirebase() {
        service.logEvent(Analytics.Builder("Login", "Email Login").build())
        service.logScreen("Weather")
        service.logAssetView("42", "Storm warning", AssetType.ARTICLE)

        // Each event and screen goes to both trackers in turn; screen=Weather appears because
        // Tracker.send adds the name set on the tracker, and the asset view reaches no tracker.
        assertEquals(
            listOf(
                "UA-00000000-1 {type=event, category=Login, action=Email Login}",
                "UA-00000000-2 {type=event, category=Login, action=Email Login}",
                "UA-00000000-1 {type=screenview, screen=Weather}",
                "UA-00000000-2 {type=screenview, screen=Weather}"
            ),
            logs("GATracker")
        )
        // Firebase gets the category as the event name, the screen as a screen event, and the
        // asset view with its type written as Article plus a platform parameter; logEvent sorts
        // the keys.
        assertEquals(
            listOf(
                "Login {action=Email Login}",
                "screen {name=Weather}",
                "asset_view {asset_id=42, asset_title=Storm warning, asset_type=Article, fenbevex_platform=Android Mobile}"
            ),
            logs("FirebaseAnalytics")
        )
    }

    @Test
    fun aLoadedConfigurationReplacesBothTrackers() {
        // Both trackers now use the ids loaded here instead of the earlier ones.
        loadConfiguration("UA-11111111-1", "UA-22222222-2")
        service.logScreen("Weather")

        assertEquals(
            listOf("UA-11111111-1 {type=screenview, screen=Weather}", "UA-22222222-2 {type=screenview, screen=Weather}"),
            logs("GATracker")
        )
    }

    @Test
    fun anEmptyRollupIdFallsBackToTheDefaultOne() {
        // The log shows the Google id kept as given and the empty rollup id replaced by the
        // default one.
        loadConfiguration("UA-11111111-1", "")

        assertEquals(
            listOf("Google ID set to UA-11111111-1", "Preferred rollup ID set to UA-00000000-0"),
            logs("Analytics Service")
        )
    }

    @Test
    fun aMissingOrWrongTypedModelIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { manager.log(Analytic.BOOKMARK, null) }
        assertThrows(IllegalArgumentException::class.java) { manager.log(Analytic.SCROLL_DEPTH, 0.5) }
        assertThrows(IllegalArgumentException::class.java) { manager.log(Analytic.VIDEO_PLAY, NewsItem3()) }
        // None of the refused calls reached a tracker.
        assertEquals(emptyList<String>(), logs("GATracker"))
    }

    @Test
    fun watchTimeCarriesTheDurationMetricOnlyForAPositiveDurationOutsideLiveVideo() {
        val item = NewsItem("Noon news")
        manager.log(Analytic.WATCH_TIME, WatchTimeHolder("videos", item, 30, 120))
        manager.log(Analytic.WATCH_TIME, WatchTimeHolder("live-video", item, 30, 120))
        manager.log(Analytic.WATCH_TIME, WatchTimeHolder("videos", item, 30, 0))

        // The holder's third argument becomes the event value and the fourth the duration, sent
        // under key 1 as a float; a live-video category or a zero duration leaves that key out.
        assertEquals(
            listOf(
                "videos {1=120.0, action=Watch Time, label=Noon news, value=30}",
                "live-video {action=Watch Time, label=Noon news, value=30}",
                "videos {action=Watch Time, label=Noon news, value=30}"
            ),
            logs("FirebaseAnalytics")
        )
    }

    @Test
    fun anAssetTitleLosesItsSymbolsAndIsCutTo100Characters() {
        service.logAssetView("42", "Storm's path: \"update\" #1 " + "a".repeat(120), AssetType.VOD)

        // Apostrophe, colon, quotes and hash are dropped: Storms path update 1 with its trailing
        // space is 21 characters, so 79 of the 120 a's fill the 100.
        assertEquals(listOf("asset_view: ID 42, Title Storms path update 1 ${"a".repeat(79)}, Type VOD"), logs("GA4"))
    }
}
