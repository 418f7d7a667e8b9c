package com.fenbevex.newsapps.repository.weather

import android.content.Context
import android.preference.PreferenceManager
import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration
import com.fenbevex.newsapps.model.weather.WeatherLocation

const val USING_CURRENT_LOCATION_KEY = "using_current_location"
const val LATEST_LOCATION_ZIP_KEY = "latest_location_zip"

/**
 * Reads the location state that the app keeps in its default SharedPreferences.
 */
class LocationRepository(context: Context, private val configuration: NewsConfiguration) {
    /**
     * The app's default preferences, shared with any code using the two keys above.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * False when the flag was never saved.
     */
    fun usingCurrentLocation(): Boolean = preferences.getBoolean(USING_CURRENT_LOCATION_KEY, false)

    /**
     * The last saved location, or the station's default location when none is saved.
     */
    fun latestLocation(): WeatherLocation {
        // Only an absent key falls back; a saved empty zip gives WeatherLocation(""). The fallback
        // is the configuration's own object, not a copy.
        val zip = preferences.getString(LATEST_LOCATION_ZIP_KEY, null)
            ?: return configuration.stationDetails.defaultLocation
        return WeatherLocation(zip)
    }
}
