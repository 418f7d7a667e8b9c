/*
 * Maps each theme choice to its analytics action text.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class ThemeType(val action: String) {
    SYSTEM_SETTING("System Setting"),
    DARK("Dark"),
    LIGHT("Light")
}
