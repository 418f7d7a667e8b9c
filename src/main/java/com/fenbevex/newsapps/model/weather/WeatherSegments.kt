/*
 * Weather segments in tab order; each page finds its segment by comparing tabTitle text.
 */
package com.fenbevex.newsapps.model.weather

enum class WeatherSegments(val tabTitle: String) {
    TODAY("Today"),
    FORECAST("Forecast"),
    DAILY("Daily"),
    HOURLY("Hourly"),
    CURRENT("Current"),
    CLOSINGS_AND_DELAYS("Closings and Delays"),
    WEATHERALERTS("Weather Alerts"),
    RADAR("Radar")
}
