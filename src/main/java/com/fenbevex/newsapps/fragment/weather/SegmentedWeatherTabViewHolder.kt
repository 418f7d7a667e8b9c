/*
 * Keeps the weather screen's Compose states outside the composition and shows
 * SegmentedWeatherTabView in a ComposeView that the activity uses as its content. Callers steer
 * the screen only by writing those states: visibility, a deep-link segment title and a
 * scroll-to-top toggle.
 */
package com.fenbevex.newsapps.fragment.weather

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.fenbevex.newsapps.activity.base.BaseActivity
import com.fenbevex.newsapps.model.weather.WeatherSegments
import com.fenbevex.newsapps.view.weather.SegmentedWeatherTabView
import com.fenbevex.newsapps.view.weather.SegmentedWeatherViewState
import com.fenbevex.newsapps.viewmodel.weather.WeatherViewModel

/**
 * The weather tab: owns the screen's states and shows SegmentedWeatherTabView in its view.
 */
class SegmentedWeatherTabViewHolder(val activity: BaseActivity) {
    val viewModel = WeatherViewModel()
    val state = SegmentedWeatherViewState()
    val restore = WeatherTabRestore()
    val weatherTabVisibleState = mutableStateOf(false)
    val weatherDeepLinkState = mutableStateOf<String?>(null)
    /**
     * Titles follow enum declaration order, so page 0 is Today and page 7 is Radar.
     */
    val segmentTitles = WeatherSegments.values().map { it.tabTitle }

    val view = ComposeView(activity).apply {
        setContent {
            SegmentedWeatherTabView(
                activity,
                viewModel,
                this@SegmentedWeatherTabViewHolder,
                segmentTitles,
                state,
                weatherTabVisibleState,
                weatherDeepLinkState,
                restore
            )
        }
    }

    fun onTabVisible(visible: Boolean) {
        weatherTabVisibleState.value = visible
    }

    /**
     * The weather tab tapped again while shown: the current segment scrolls to its top.
     */
    fun onTabReselected() {
        // Both null and false become true, and true becomes false, so repeated taps go null, true,
        // false, true, and each tap changes the value.
        state.scrollToTopToggleState.value = state.scrollToTopToggleState.value != true
    }

    fun deepLink(segmentTitle: String) {
        weatherDeepLinkState.value = segmentTitle
    }
}
