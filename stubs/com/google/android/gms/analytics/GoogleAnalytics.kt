// Stand-in for Google Analytics, which is not served: it builds the trackers that the app asks for
// and sends nowhere; a tracker writes each hit it is given to the Android log.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {
    fun newTracker(trackingId: String): Tracker = Tracker(trackingId)

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = instance
    }
}
