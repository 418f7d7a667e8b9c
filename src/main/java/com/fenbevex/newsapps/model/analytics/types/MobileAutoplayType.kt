/*
 * Maps each mobile autoplay setting to its analytics action text.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class MobileAutoplayType(val action: String) {
    ALWAYS("Always"),
    WIFI("Wifi"),
    OFF("Off")
}
