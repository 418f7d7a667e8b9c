/*
 * Holds one video shelf mapped by Gson from JSON keys such as title, url and url_v2, and is marked
 * for Parceler's bean serialization. withTitle and withUrl change the same instance and return it,
 * so calls can be chained. The empty flag sits outside the constructor, so it can only be set
 * through setEmpty after the object is built, and it is handled separately from the constructor
 * fields.
 */
package com.fenbevex.newsapps.model.video

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class VideoShelf @ParcelConstructor constructor(
        var id: Int = 0,

        var storeKey: String = "",

        @SerializedName("title")
        var title: String? = "",

        @SerializedName("slug")
        var slug: String? = "",

        @SerializedName("play_on_startup")
        var playOnStartup: Boolean = false,

        @SerializedName("is_visible")
        var visible: Boolean = false,

        @SerializedName("url")
        var url: String? = null,
        @SerializedName("url_v2")
        var url2: String? = null,

        @SerializedName("is_outbound")
        var outbound: Boolean = false
) {

        /**
         * Because this is declared in the class body, the generated copy() and toString() leave it
         * out, so a copy always starts with false.
         */
        private var isEmpty: Boolean = false

        fun isEmpty(): Boolean = isEmpty

        fun setEmpty(isEmpty: Boolean) {
                this.isEmpty = isEmpty
        }

        fun withTitle(title: String): VideoShelf {
                this.title = title
                return this
        }

        // Once a v2 url is set, later urls replace it instead of the plain url
        fun withUrl(url: String): VideoShelf {
                // A url2 of zero length counts as unset, so the call fills url. For example, with
                // url2 "a", withUrl("b") sets url2 to "b" and url stays as it was.
                if (!this.url2.isNullOrEmpty()) {
                        this.url2 = url
                } else {
                        this.url = url
                }
                return this
        }

        // Identity equality; the hash ignores id and storeKey but includes the empty flag
        override fun equals(other: Any?): Boolean {
                return super.equals(other)
        }

        override fun hashCode(): Int {
                // This uses the 31-multiplier scheme. Since equals compares identity, two shelves
                // with the same content get the same hash without being equal, which hash-based
                // collections allow.
                var result = title?.hashCode() ?: 0
                result = 31 * result + (slug?.hashCode() ?: 0)
                result = 31 * result + playOnStartup.hashCode()
                result = 31 * result + visible.hashCode()
                result = 31 * result + (url?.hashCode() ?: 0)
                result = 31 * result + (url2?.hashCode() ?: 0)
                result = 31 * result + outbound.hashCode()
                result = 31 * result + isEmpty.hashCode()
                return result
        }
}
