/*
 * Wraps the forecast's visibility and fullscreen Compose states; onVisible writes the visibility
 * state, and composables reading it recompose.
 */
package com.fenbevex.newsapps.fragment.weather

import androidx.compose.runtime.MutableState
import com.fenbevex.newsapps.activity.base.BaseActivity
import com.fenbevex.newsapps.viewmodel.weather.WeatherViewModel

class WeatherForecastViewHolder(
    val activity: BaseActivity,
    val viewModel: WeatherViewModel,
    val forecastVisibleState: MutableState<Boolean>,
    val isFullscreenState: MutableState<Boolean>
) {
    fun onVisible(visible: Boolean, fromNewsTab: Boolean) {
        forecastVisibleState.value = visible
    }
}
