/*
 * A location held as a zip string, empty by default.
 */
package com.fenbevex.newsapps.model.weather

data class WeatherLocation(
    var zip: String = ""
)
