/*
 * Holds the weather screen's state: a pager state that starts null, and the weather feed in
 * Compose state, also starting null.
 */
package com.fenbevex.newsapps.viewmodel.weather

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import com.fenbevex.newsapps.model.weather.WeatherFeed

class WeatherViewModel {
    class SaveState {
        var pagerState: PagerState? = null
    }

    val saveState = SaveState()

    val weatherData = mutableStateOf<WeatherFeed?>(null)
}
