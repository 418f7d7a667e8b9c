package com.fenbevex.newsapps.service.analytics

import android.content.Context
import android.util.Log

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.fenbevex.newsapps.model.analytics.AnalyticData
import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration
import com.fenbevex.newsapps.utils.base.removeSymbols
import com.fenbevex.newsapps.utils.configuration.remote.RemoteConfigurationManager

import kotlin.math.min

/**
 * Trackers passed in are replaced by setupTrackers whenever a remote configuration arrives; until
 * then the constructor trackers are used.
 */
class NewsAnalyticsService (val context: Context, remoteConfigurationManager: RemoteConfigurationManager,
                            var id: String, private var rollupId: String?,
                            private var tracker: Tracker,
                            private var rollupTracker: Tracker,
                            private val analytics: FirebaseAnalytics?): AnalyticsService,
                            RemoteConfigurationManager.Listener {

    init {
        // Registering here means every remote configuration rebuilds both trackers with the ids it
        // carries.
        remoteConfigurationManager.addListener(this)
    }

    private fun setupTrackers() {
        val analytics = GoogleAnalytics.getInstance(context)
        tracker = analytics.newTracker(id)

        // fall back to the default rollup ID without storing it
        var preferredRollup = rollupId
        // A null rollupId means none was configured, including an empty one cleared by
        // onRemoteConfiguration.
        if (rollupId == null ) {
            preferredRollup = "UA-00000000-0"
        }

        // Safe to force unwrap: the branch above always fills preferredRollup when rollupId is
        // null.
        rollupTracker = analytics.newTracker(preferredRollup!!)

        Log.i("Analytics Service", String.format("Google ID set to %s", id))

        Log.i("Analytics Service", String.format("Preferred rollup ID set to %s", preferredRollup))
    }

    // Formats a string to string map as "key:value" pairs for logging
    private fun mapToString (eventMap: Map<String, String>): String {
        val builder = StringBuilder()
        for (key in eventMap.keys) {
            val value = eventMap[key]
            builder.append(key).append(":").append(value).append(", ")
        }
        // Drops the comma of the trailing ", " but keeps the final space, e.g. "a:1, b:2, "
        // becomes "a:1, b:2 ". An empty map gives length 0 and deletes from -2, which throws.
        builder.delete(builder.length - 2, builder.length - 1)

        return builder.toString()
    }

    override fun logEvent(data: AnalyticData) {
        logEventGA(data)
        logEventFirebase(data)
    }

    private fun logEventGA(data: AnalyticData) {
        val event = HitBuilders.EventBuilder(data.category, data.action)

        // if passed a label, set it
        if (data.label.isNotEmpty()) {
            event.setLabel(data.label)
        }

        // if passed a value, set it
        val value = data.value
        if (value != null) {
            event.setValue(value)
        }

        // loop through the custom metrics and set it
        for (key in data.customMetrics.keys)  {
            // Each metric value is assumed to be a Number; any other type fails the cast and
            // throws.
            event.setCustomMetric(key, (data.customMetrics[key] as Number).toFloat())
        }

        val hit = event.build()
        tracker.send(hit)
        // The same built hit goes to both the site tracker and the rollup tracker.
        rollupTracker.send(hit)
        Log.d("News Analytics Event", mapToString(hit))
    }

    private fun logEventFirebase(data: AnalyticData) {
        // if analytics isnt initialized, leave
        if (analytics == null) { return }

        // the category is used as the event name
        val category = data.category

        // the rest of the event info is stored in the bundle
        val bundle = ParametersBuilder()

        // set the action
        bundle.param("action", data.action)

        // if passed a label, set it
        if (data.label.isNotEmpty()) {
            bundle.param("label", data.label)
        }

        // if passed a value, set it
        if (data.value != null) {
            bundle.param("value", data.value)
        }

        data.customMetrics.keys.forEach { key ->
            val value  = (data.customMetrics[key] as Number).toFloat()
            // Custom metric keys are ints, so Firebase parameter names become their decimal text,
            // e.g. key 3 becomes "3".
            bundle.param(key.toString(), value)
        }

        analytics.logEvent(category, bundle.bundle)
    }

    override fun logAssetView(id: String, title: String, type: AssetType) {
        // if analytics isnt initialized, leave
        if (analytics == null) { return }

        val bundle = ParametersBuilder()

        // set the ID of the asset
        bundle.param("asset_id", id)

        // set the Title of the asset
        val filteredTitle = title.removeSymbols()
        // Caps the title at 100 characters after symbols are removed; shorter titles are kept
        // whole.
        val maxLenthTitle = min(filteredTitle.length, 100)
        val truncatedTitle = filteredTitle.substring(startIndex = 0, endIndex = maxLenthTitle)
        bundle.param("asset_title", truncatedTitle)

        // set the asset type
        bundle.param("asset_type", type.title)

        // lets you differentiate multiple platforms
        bundle.param("fenbevex_platform", "Android Mobile")

        Log.d("GA4", "asset_view: ID $id, Title $truncatedTitle, Type $type")

        analytics.logEvent("asset_view", bundle.bundle)
    }

    override fun logScreen(screenName: String) {
        logScreenGA(screenName)
        logScreenFirebase(screenName)
    }

    private fun logScreenGA(section: String) {
        // Each screen is reported to both trackers so the rollup sees every screen view.
        logScreenNameWithTracker(section, tracker)
        logScreenNameWithTracker(section, rollupTracker)
        Log.d("News Analytics Screen", section)
    }

    private fun logScreenFirebase(screen: String) {
        // if analytics isnt initialized, leave
        if (analytics == null) { return }

        val bundle = ParametersBuilder()
        bundle.param("name", screen)

        analytics.logEvent("screen", bundle.bundle)
    }

    private fun logScreenNameWithTracker(screenName: String, tracker: Tracker) {
        // The screen name is set on the tracker before sending, so the screen view hit carries it.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onRemoteConfiguration(remoteConfiguration: NewsConfiguration) {
        id = remoteConfiguration.adInfo.googleId
        rollupId = remoteConfiguration.adInfo.rollupId

        // Force unwrap throws if the configuration has no rollup id; an empty one is turned into
        // null so setupTrackers falls back to its default.
        if (rollupId!!.isEmpty()) {
            rollupId = null
        }

        // Runs after both ids are updated so the new trackers use the latest values.
        setupTrackers()
    }
}
