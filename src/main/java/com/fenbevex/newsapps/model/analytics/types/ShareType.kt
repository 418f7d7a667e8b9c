/*
 * Maps each shareable item kind to its analytics action text.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class ShareType(val action: String) {
    ARTICLE("Article"),
    CARD("Card")
}
