/*
 * Turns app analytic events into records for an AnalyticsService. The public log entry point first
 * checks the model payload against the event kind in checkModel, then dispatches through a when
 * over Analytic to a private helper. Most helpers build an event with Analytics.Builder from a
 * fixed category string plus an action and an optional label, taken from a type enum or from the
 * model, and all of those pass through logEvent. The article-open and video-play cases instead
 * call logAssetView on the service with an id, a title and an asset type. checkModel must run
 * before dispatch, because the casts in log rely on the type it enforces.
 */
package com.fenbevex.newsapps.repository.analytics

import com.fenbevex.newsapps.model.analytics.Analytic
import com.fenbevex.newsapps.model.analytics.AnalyticData
import com.fenbevex.newsapps.model.analytics.holder.WatchTimeHolder
import com.fenbevex.newsapps.model.analytics.manager.Analytics
import com.fenbevex.newsapps.model.analytics.types.AppStartType
import com.fenbevex.newsapps.model.analytics.types.ArticleOpenType
import com.fenbevex.newsapps.model.analytics.types.LoginType
import com.fenbevex.newsapps.model.analytics.types.MobileAutoplayType
import com.fenbevex.newsapps.model.analytics.types.NavigationType
import com.fenbevex.newsapps.model.analytics.types.PreferenceType
import com.fenbevex.newsapps.model.analytics.types.SearchType
import com.fenbevex.newsapps.model.analytics.types.ShareType
import com.fenbevex.newsapps.model.analytics.types.ThemeType
import com.fenbevex.newsapps.model.analytics.types.VideoPlayerType
import com.fenbevex.newsapps.model.analytics.types.VideoType
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.v3.NewsItem3
import com.fenbevex.newsapps.service.analytics.AnalyticsService
import com.fenbevex.newsapps.service.analytics.AssetType
import kotlin.math.roundToInt

/**
 * Keeps no mutable state: the injected service is the only field, and each call builds and sends
 * one event or one asset view.
 */
class NewsAnalyticsRepository(val service: AnalyticsService) : AnalyticsManager {
    /**
     * Each cast below such as model as NewsItem3 is safe only because checkModel has already
     * rejected a null or mismatched model for that analytic. An analytic that gets a cast branch
     * here must also be added to checkModel; otherwise it falls into the Any case there and a bad
     * model fails at the cast instead of with the descriptive error.
     */
    override fun log(analytic: Analytic, model: Any?) {
        checkModel(analytic, model)

        when (analytic) {
            Analytic.APP_STARTED_FROM_LAUNCH -> logAppStart(AppStartType.LAUNCH)
            Analytic.APP_STARTED_FROM_BACKGROUND -> logAppStart(AppStartType.BACKGROUND)
            Analytic.APP_STARTED_FROM_PUSH -> logAppStart(AppStartType.PUSH)
            // These four sources produce a Builder event labelled with the source, while plain
            // ARTICLE_OPEN further down records an asset view instead.
            Analytic.ARTICLE_OPEN_FROM_NEWSFEED -> logArticleOpenGA(ArticleOpenType.NEWSFEED, model as NewsItem3)
            Analytic.ARTICLE_OPEN_FROM_PAGER_SWIPE -> logArticleOpenGA(ArticleOpenType.PAGER_SWIPE, model as NewsItem3)
            Analytic.ARTICLE_OPEN_FROM_PUSH -> logArticleOpenGA(ArticleOpenType.PUSH, model as NewsItem3)
            Analytic.ARTICLE_OPEN_FROM_HOMEPAGE -> logArticleOpenGA(ArticleOpenType.HOMEPAGE, model as NewsItem3)
            Analytic.NAVIGATION_WATCH_NOW_CAROUSEL -> logNavigation(NavigationType.WATCH_NOW_CAROUSEL)
            Analytic.NAVIGATION_TOP_NEWS_TAB -> logNavigation(NavigationType.TOP_NEWS_TAB)
            Analytic.NAVIGATION_MOST_RECENT_TAB -> logNavigation(NavigationType.MOST_RECENT_TAB)
            Analytic.NAVIGATION_LOCAL_TAB -> logNavigation(NavigationType.LOCAL_TAB)
            Analytic.NAVIGATION_NATIONAL_TAB -> logNavigation(NavigationType.NATIONAL_TAB)
            Analytic.NAVIGATION_SPORTS_TAB -> logNavigation(NavigationType.SPORTS_TAB)
            Analytic.NAVIGATION_SHARE_ARTICLE -> logNavigation(NavigationType.SHARE_ARTICLE)
            Analytic.NAVIGATION_SIGN_IN_TO_BOOKMARKS -> logNavigation(NavigationType.SIGN_IN_TO_BOOKMARK)
            Analytic.NAVIGATION_PROMO_CAROUSEL -> logNavigation(NavigationType.PROMO_CAROUSEL)
            Analytic.LOGIN_EMAIL -> logLogin(LoginType.EMAIL_LOGIN)
            Analytic.LOGIN_REGISTER -> logLogin(LoginType.REGISTRATION)
            Analytic.LOGIN_SKIP -> logLogin(LoginType.SKIP)
            Analytic.MOBILE_AUTOPLAY_ALWAYS_ON -> logMobileAutoplay(MobileAutoplayType.ALWAYS)
            Analytic.MOBILE_AUTOPLAY_WIFI_ONLY -> logMobileAutoplay(MobileAutoplayType.WIFI)
            Analytic.MOBILE_AUTOPLAY_OFF -> logMobileAutoplay(MobileAutoplayType.OFF)
            Analytic.PREFERENCE_TOP_NEWS -> logPreference(PreferenceType.TOP_NEWS)
            Analytic.PREFERENCE_MOST_RECENT -> logPreference(PreferenceType.MOST_RECENT)
            Analytic.PREFERENCE_AD_TRACKING_YES -> logPreference(PreferenceType.AD_TRACKING_YES)
            Analytic.PREFERENCE_AD_TRACKING_NO -> logPreference(PreferenceType.AD_TRACKING_NO)
            Analytic.SHARE_ARTICLE -> logShare(ShareType.ARTICLE)
            Analytic.SHARE_CARD -> logShare(ShareType.CARD)
            Analytic.THEME_SYSTEM -> logTheme(ThemeType.SYSTEM_SETTING)
            Analytic.THEME_DARK -> logTheme(ThemeType.DARK)
            Analytic.THEME_LIGHT -> logTheme(ThemeType.LIGHT)
            Analytic.SEARCH_QUERY -> logSearchQuery(model as String)
            Analytic.SEARCH_SORT_BY_RELEVANCE -> logSearch(SearchType.SORT_BY_RELEVANCE)
            Analytic.SEARCH_SORT_BY_NEWEST -> logSearch(SearchType.SORT_BY_NEWEST)
            Analytic.SEARCH_SORT_BY_OLDEST -> logSearch(SearchType.SORT_BY_OLDEST)
            Analytic.SLIDE_SHOW_IMAGE_VIEW -> logSlideshowImageView()
            Analytic.VIDEO_PLAYER_MAXIMIZE -> logVideoPlayer(VideoPlayerType.MAXIMIZE)
            Analytic.VIDEO_PLAYER_MINIMIZE -> logVideoPlayer(VideoPlayerType.MINIMIZE)
            Analytic.BOOKMARK -> logBookmark(model as NewsItem3)
            Analytic.SCROLL_DEPTH -> logScrollDepth(model as Float)
            Analytic.LIVE_VIDEO_START -> logLiveVideo(VideoType.START, model as NewsItem)
            Analytic.LIVE_VIDEO_END -> logLiveVideo(VideoType.END, model as NewsItem)
            // Ad and playback-state events carry no item, so logLiveVideo's default null item
            // leaves the label empty.
            Analytic.LIVE_VIDEO_AD_START -> logLiveVideo(VideoType.AD_START)
            Analytic.LIVE_VIDEO_AD_END -> logLiveVideo(VideoType.AD_END)
            Analytic.LIVE_VIDEO_AD_COMPLETE -> logLiveVideo(VideoType.AD_COMPLETE)
            Analytic.LIVE_VIDEO_PAUSE -> logLiveVideo(VideoType.PAUSE)
            Analytic.LIVE_VIDEO_RESUME -> logLiveVideo(VideoType.RESUME)
            Analytic.LIVE_VIDEO_VIEWED -> logLiveVideo(VideoType.VIEWED)
            Analytic.LIVE_VIDEO_SKIP -> logLiveVideo(VideoType.SKIP)
            Analytic.LIVE_VIDEO_SELECT -> logLiveVideo(VideoType.SELECT)
            Analytic.VIDEO_START -> logVideo(VideoType.START, model as NewsItem)
            Analytic.VIDEO_END -> logVideo(VideoType.END, model as NewsItem)
            Analytic.VIDEO_AD_START -> logVideo(VideoType.AD_START)
            Analytic.VIDEO_AD_END -> logVideo(VideoType.AD_END)
            Analytic.VIDEO_AD_COMPLETE -> logVideo(VideoType.AD_COMPLETE)
            Analytic.VIDEO_PAUSE -> logVideo(VideoType.PAUSE)
            Analytic.VIDEO_RESUME -> logVideo(VideoType.RESUME)
            Analytic.VIDEO_SKIP -> logVideo(VideoType.SKIP)
            Analytic.VIDEO_VIEWED -> logVideo(VideoType.VIEWED)
            Analytic.VIDEO_VIEWED_10 -> logVideo(VideoType.VIEWED_10)
            Analytic.VIDEO_VIEWED_20 -> logVideo(VideoType.VIEWED_20)
            Analytic.VIDEO_VIEWED_30 -> logVideo(VideoType.VIEWED_30)
            Analytic.VIDEO_VIEWED_40 -> logVideo(VideoType.VIEWED_40)
            Analytic.VIDEO_VIEWED_50 -> logVideo(VideoType.VIEWED_50)
            Analytic.VIDEO_VIEWED_60 -> logVideo(VideoType.VIEWED_60)
            Analytic.VIDEO_VIEWED_70 -> logVideo(VideoType.VIEWED_70)
            Analytic.VIDEO_VIEWED_80 -> logVideo(VideoType.VIEWED_80)
            Analytic.VIDEO_VIEWED_90 -> logVideo(VideoType.VIEWED_90)
            Analytic.VIDEO_25 -> logVideo(VideoType.VIDEO_25)
            Analytic.VIDEO_50 -> logVideo(VideoType.VIDEO_50)
            Analytic.VIDEO_75 -> logVideo(VideoType.VIDEO_75)
            Analytic.VIDEO_COMPLETE -> logVideo(VideoType.COMPLETE)
            Analytic.VIDEO_SELECT -> logVideo(VideoType.SELECT)
            Analytic.LINK_OPEN -> logLinkOpen(model as String)
            Analytic.WATCH_TIME -> logWatchTime(model as WatchTimeHolder)
            Analytic.ARTICLE_OPEN -> logArticleOpen(model as NewsItem3)
            Analytic.VIDEO_PLAY -> logVideoPlay(model as NewsItem)
        }
    }

    /**
     * Maps each analytic that needs a payload to the class its model must have. Every other
     * analytic maps to Any::class, which switches both checks off, so any model, including null,
     * is accepted and ignored for those.
     */
    private fun checkModel(analytic: Analytic, model: Any?) {
        val expectedType = when (analytic) {
            Analytic.ARTICLE_OPEN_FROM_NEWSFEED,
            Analytic.ARTICLE_OPEN_FROM_PAGER_SWIPE,
            Analytic.ARTICLE_OPEN_FROM_PUSH,
            Analytic.BOOKMARK,
            Analytic.ARTICLE_OPEN,
            Analytic.ARTICLE_OPEN_FROM_HOMEPAGE -> NewsItem3::class
            Analytic.SEARCH_QUERY, Analytic.LINK_OPEN -> String::class
            Analytic.SCROLL_DEPTH -> Float::class
            Analytic.LIVE_VIDEO_START,
            Analytic.LIVE_VIDEO_END ,
            Analytic.VIDEO_START,
            Analytic.VIDEO_END,
            Analytic.VIDEO_PLAY -> NewsItem::class
            Analytic.WATCH_TIME -> WatchTimeHolder::class
            else -> Any::class
        }

        // A required payload that is null fails here with a message naming the expected class and
        // the analytic.
        if (model == null && expectedType != Any::class) {
            throw IllegalArgumentException("A model of type $expectedType is required for ${analytic.name}")
        }

        // Compares the exact runtime class with ==, not an is check, so an instance of a subclass
        // of the expected type is rejected as well.
        if (model != null && expectedType != Any::class && expectedType != model::class) {
            throw IllegalArgumentException("Model is not the correct type for analytic")
        }
    }

    /**
     * Every Builder-based helper sends through here, so this is the one place where built events
     * reach the service.
     */
    private fun logEvent(data: AnalyticData) {
        service.logEvent(data)
    }

    private fun logAppStart(type: AppStartType) {
        logEvent(
            Analytics.Builder("App Started", "Entrance", type.label).build()
        )
    }

    /**
     * The article title becomes the action, and the open source becomes the label.
     */
    private fun logArticleOpenGA(type: ArticleOpenType, newsItem: NewsItem3) {
        logEvent(
            Analytics.Builder("Article Open", newsItem.title, type.label).build()
        )
    }

    private fun logNavigation(type: NavigationType) {
        logEvent(
            Analytics.Builder("Navigation", type.action, type.label).build()
        )
    }

    /**
     * The two-argument builder form is used here, so login events carry an action but no label, as
     * do the autoplay, share, theme, sort, slideshow, player and bookmark events.
     */
    private fun logLogin(type: LoginType) {
        logEvent(
            Analytics.Builder("Login", type.action).build()
        )
    }

    private fun logMobileAutoplay(type: MobileAutoplayType) {
        logEvent(
            Analytics.Builder("Mobile Autoplay", type.action).build()
        )
    }

    private fun logPreference(type: PreferenceType) {
        logEvent(
            Analytics.Builder("Preference", type.action, type.label).build()
        )
    }

    private fun logShare(type: ShareType) {
        logEvent(
            Analytics.Builder("Share", type.action).build()
        )
    }

    private fun logTheme(type: ThemeType) {
        logEvent(
            Analytics.Builder("Theme", type.action).build()
        )
    }

    /**
     * The raw query text the user typed is sent as the label.
     */
    private fun logSearchQuery(query: String) {
        logEvent(
            Analytics.Builder("Search", "Search Query", query).build()
        )
    }

    private fun logSearch(type: SearchType) {
        logEvent(
            Analytics.Builder("Search", type.action).build()
        )
    }

    private fun logSlideshowImageView() {
        logEvent(
            Analytics.Builder("Slideshow In Story", "ImageView").build()
        )
    }

    private fun logVideoPlayer(type: VideoPlayerType) {
        logEvent(
            Analytics.Builder("Video Player", type.action).build()
        )
    }

    private fun logBookmark(newsItem: NewsItem3) {
        logEvent(
            Analytics.Builder("Bookmark Content", newsItem.title).build()
        )
    }

    /**
     * Converts a fraction to a whole-number percent string, e.g. 0.456 becomes 45.6, rounds to 46
     * and is sent as "46". roundToInt throws for NaN, so a NaN depth makes this call fail.
     */
    private fun logScrollDepth(percentage: Float) {
        logEvent(
            Analytics.Builder("Scroll Depth", (percentage * 100).roundToInt().toString()).build()
        )
    }

    /**
     * The live stream category; the label is the item title when an item is given and an empty
     * string otherwise.
     */
    private fun logLiveVideo(type: VideoType, newsItem: NewsItem? = null) {
        val label = newsItem?.title ?: ""
        logEvent(
            Analytics.Builder("Live Stream Video", type.action, label).build()
        )
    }

    /**
     * Same shape as logLiveVideo but under the Videos category, so VOD and live events stay
     * separate by category alone.
     */
    private fun logVideo(type: VideoType, newsItem: NewsItem? = null) {
        val label = newsItem?.title ?: ""
        logEvent(
            Analytics.Builder("Videos", type.action, label).build()
        )
    }

    /**
     * The clicked link string itself is the label.
     */
    private fun logLinkOpen(link: String) {
        logEvent(
            Analytics.Builder("News Body", "Link Clicked", link).build()
        )
    }

    /**
     * Here the category comes from the holder rather than a fixed string, and the watch time is
     * passed as the builder's fourth argument.
     */
    private fun logWatchTime(holder: WatchTimeHolder) {
        val analytics =
            Analytics.Builder(holder.category, "Watch Time", holder.newsItem.title, holder.watchTime)
                .build()
        // The content duration is attached as custom metric 1 only when it is positive and the
        // category is not "live-video". For example, a contentDuration of 0 sends the event
        // without the metric.
        if (holder.contentDuration > 0 && holder.category != "live-video") {
            analytics.addCustomMetric(1, holder.contentDuration)
        }
        logEvent(analytics)
    }

    /**
     * Bypasses the Builder path and records an asset view keyed by the article's cmsId.
     */
    private fun logArticleOpen(item: NewsItem3) {
        service.logAssetView(item.cmsId, item.title, AssetType.ARTICLE)
    }

    private fun logVideoPlay(item: NewsItem) {
        // Video plays are keyed by uuid, and isLiveVideo chooses between the LIVE and VOD asset
        // types.
        service.logAssetView(item.uuid, item.title, if (item.isLiveVideo) AssetType.LIVE else AssetType.VOD)
    }

}
