/*
 * Activity that hosts the weather tab's Compose view and forwards an optional segment title from
 * its intent as a deep link. It marks the tab visible only between resume and pause.
 */
package com.fenbevex.newsapps.activity

import android.os.Bundle
import com.fenbevex.newsapps.activity.base.BaseActivity
import com.fenbevex.newsapps.fragment.weather.SegmentedWeatherTabViewHolder

/**
 * The launcher activity: shows the weather tab. A segment title given as EXTRA_WEATHER_SEGMENT
 * deep-links to that segment.
 */
class MainActivity : BaseActivity() {
    lateinit var weatherTab: SegmentedWeatherTabViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weatherTab = SegmentedWeatherTabViewHolder(this)
        setContentView(weatherTab.view)
        // Without the extra there is no deep link; the title is only stored, and the Compose view
        // acts on it.
        intent.getStringExtra(EXTRA_WEATHER_SEGMENT)?.let { weatherTab.deepLink(it) }
    }

    override fun onResume() {
        super.onResume()
        weatherTab.onTabVisible(true)
    }

    override fun onPause() {
        weatherTab.onTabVisible(false)
        super.onPause()
    }

    companion object {
        const val EXTRA_WEATHER_SEGMENT = "weather_segment"
    }
}
