// Stand-in for a Google Analytics tracker: send writes the hit, with the screen name set on the
// tracker, to the Android log under the tag "GATracker".
package com.google.android.gms.analytics

import android.util.Log

class Tracker internal constructor(val trackingId: String) {
    private var screenName: String? = null

    fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    fun send(hit: Map<String, String>) {
        val sent = screenName?.let { hit + ("screen" to it) } ?: hit
        Log.i("GATracker", "$trackingId $sent")
    }
}
