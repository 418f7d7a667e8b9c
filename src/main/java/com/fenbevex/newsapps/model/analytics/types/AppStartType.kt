/*
 * Maps each way an app start is counted to its analytics label.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class AppStartType(val label: String) {
    LAUNCH("Launch"),
    BACKGROUND("Background"),
    PUSH("Push")
}
