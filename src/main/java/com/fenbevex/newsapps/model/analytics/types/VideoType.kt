/*
 * Maps video and ad playback events to action text; the Viewed entries run from 10 to 90 in steps
 * of ten, and the Video entries carry 25, 50 and 75.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class VideoType(val action: String) {
    START("Start"),
    END("End"),
    AD_START("Ad Start"),
    AD_END("Ad End"),
    AD_COMPLETE("Ad Complete"),
    PAUSE("Pause"),
    RESUME("Resume"),
    VIEWED("Viewed"),
    SKIP("Skip"),
    SELECT("Select"),
    VIEWED_10("Viewed 10"),
    VIEWED_20("Viewed 20"),
    VIEWED_30("Viewed 30"),
    VIEWED_40("Viewed 40"),
    VIEWED_50("Viewed 50"),
    VIEWED_60("Viewed 60"),
    VIEWED_70("Viewed 70"),
    VIEWED_80("Viewed 80"),
    VIEWED_90("Viewed 90"),
    VIDEO_25("Video 25"),
    VIDEO_50("Video 50"),
    VIDEO_75("Video 75"),
    COMPLETE("Complete")
}
