/*
 * Maps each player size change to its analytics action text.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class VideoPlayerType(val action: String) {
    MAXIMIZE("Maximize"),
    MINIMIZE("Minimize")
}
