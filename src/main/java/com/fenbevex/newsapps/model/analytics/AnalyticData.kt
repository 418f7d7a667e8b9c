package com.fenbevex.newsapps.model.analytics

/**
 * One analytics event: an empty label means none, and custom metrics are keyed by their index.
 */
class AnalyticData(
    val category: String,
    val action: String,
    val label: String,
    val value: Long?
) {
    /**
     * Insertion-ordered; adding an index again replaces its value but keeps its first position.
     */
    val customMetrics: MutableMap<Int, Number> = linkedMapOf()

    fun addCustomMetric(index: Int, value: Number) {
        customMetrics[index] = value
    }
}
