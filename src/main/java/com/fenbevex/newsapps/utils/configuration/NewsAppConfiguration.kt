package com.fenbevex.newsapps.utils.configuration

import android.content.Context
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.configuration.v3.NewsConfiguration
import com.google.gson.Gson

object NewsAppConfiguration {
    /**
     * Reading before load runs throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: NewsConfiguration

    /**
     * Reads the configuration that ships with the app; the application calls this at start.
     */
    fun load(context: Context): NewsConfiguration {
        // Each call re-reads the resource and replaces the held configuration; use closes the
        // reader even when parsing throws.
        configuration = context.resources.openRawResource(R.raw.configuration).reader().use {
            Gson().fromJson(it, NewsConfiguration::class.java)
        }
        return configuration
    }

    fun getConfiguration(): NewsConfiguration = configuration
}
