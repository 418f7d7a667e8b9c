/*
 * Every constructor parameter has a default, so each class gets a no-argument constructor; Gson
 * can use it, which leaves keys absent from the JSON at those defaults.
 */
package com.fenbevex.newsapps.model.configuration.v3

import com.fenbevex.newsapps.model.weather.WeatherLocation

/**
 * The app's configuration, parsed with Gson from res/raw/configuration.json.
 */
class NewsConfiguration(
    var stationDetails: StationDetails = StationDetails(),
    var urls: Urls = Urls(),
    var adInfo: AdInfo = AdInfo()
)

class StationDetails(
    var brandName: String = "",
    var feedbackEmail: String = "",
    var defaultLocation: WeatherLocation = WeatherLocation()
)

class Urls(
    var scoreboard: String? = null
)

class AdInfo(
    var googleId: String = "",
    var rollupId: String? = ""
)
