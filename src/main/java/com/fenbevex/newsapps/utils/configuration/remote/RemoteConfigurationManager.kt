package com.fenbevex.newsapps.utils.configuration.remote

import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration

/**
 * Hands each configuration that the app loads to the listeners registered so far.
 */
class RemoteConfigurationManager {
    interface Listener {
        fun onRemoteConfiguration(remoteConfiguration: NewsConfiguration)
    }

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        // A listener added twice is kept twice and called twice; none is ever removed.
        listeners.add(listener)
    }

    fun onConfigurationLoaded(configuration: NewsConfiguration) {
        // Listeners are called in registration order, on the caller's thread.
        listeners.forEach { it.onRemoteConfiguration(configuration) }
    }
}
