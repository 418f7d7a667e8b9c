package com.fenbevex.newsapps.utils.base

import com.fenbevex.newsapps.BuildConfig

object Utils {
    /**
     * Comes from BuildConfig, so it changes only with a new build.
     */
    fun versionNumber(): String = BuildConfig.VERSION_NAME
}

/**
 * Keeps letters, digits and whitespace; every other character is dropped.
 */
fun String.removeSymbols(): String = replace(Regex("[^\\p{L}\\p{N}\\s]"), "")
