// Stand-in for Google Analytics' hit builders: each builds the map of a hit's fields.
package com.google.android.gms.analytics

object HitBuilders {
    class EventBuilder(category: String, action: String) {
        /**
         * Plain keys like type; Google Analytics uses protocol keys like &t.
         */
        private val hit = linkedMapOf("type" to "event", "category" to category, "action" to action)

        fun setLabel(label: String): EventBuilder = apply { hit["label"] = label }

        fun setValue(value: Long): EventBuilder = apply { hit["value"] = value.toString() }

        fun setCustomMetric(index: Int, metric: Float): EventBuilder = apply { hit["metric$index"] = metric.toString() }

        fun build(): Map<String, String> = LinkedHashMap(hit)
    }

    class ScreenViewBuilder {
        fun build(): Map<String, String> = linkedMapOf("type" to "screenview")
    }
}
