/*
 * Writes a VideoShelf to an Android Parcel and rebuilds it, recording instances in a Parceler
 * IdentityCollection so that a shelf already written is stored only as its key. writeToParcel and
 * CREATOR both go through the companion's write and read, and each starts a fresh
 * IdentityCollection, so back-references resolve only within one top-level parcel operation. read
 * must consume values in exactly the order write produces them: key, id, storeKey, title, slug,
 * playOnStartup, visible, url, url2, outbound, then the empty flag.
 */
package com.fenbevex.newsapps.model.video

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoShelf$$Parcelable`(private val videoShelf: VideoShelf?) : Parcelable, ParcelWrapper<VideoShelf> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `VideoShelf$$Parcelable`.write(videoShelf, dest, flags, IdentityCollection())
    }

    /**
     * A result of 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VideoShelf? {
        return videoShelf
    }

    companion object {

        @JvmStatic
        fun write(videoShelf: VideoShelf?, dest: Parcel, flags: Int, identities: IdentityCollection) {
            // getKey returns -1 for an instance not yet recorded. Otherwise only the existing key
            // is written, and the reader returns the instance it already built under that key.
            var identityKey = identities.getKey(videoShelf)
            if (identityKey != -1) {
                dest.writeInt(identityKey)
            } else {
                identityKey = identities.put(videoShelf)
                dest.writeInt(identityKey)
                dest.writeInt(videoShelf!!.id)
                dest.writeString(videoShelf.storeKey)
                dest.writeString(videoShelf.title)
                dest.writeString(videoShelf.slug)
                // Booleans are written as 1 or 0, and read treats only 1 as true.
                dest.writeInt(if (videoShelf.playOnStartup) 1 else 0)
                dest.writeInt(if (videoShelf.visible) 1 else 0)
                dest.writeString(videoShelf.url)
                dest.writeString(videoShelf.url2)
                dest.writeInt(if (videoShelf.outbound) 1 else 0)
                // This comes after the constructor fields because read can only apply it through
                // setEmpty once the object exists.
                dest.writeInt(if (videoShelf.isEmpty()) 1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identities: IdentityCollection): VideoShelf {
            val identityKey = parcel.readInt()
            if (identities.containsKey(identityKey)) {
                // A reserved key means the instance for that key is still being built, so no
                // finished object exists to return.
                if (identities.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identities.get(identityKey) as VideoShelf
                }
            } else {
                // Reserve the slot first so a reference loop during construction is detected
                val reservedKey = identities.reserve()
                val shelfId = parcel.readInt()
                val storeKey = parcel.readString()
                val title = parcel.readString()
                val slug = parcel.readString()
                val playOnStartup = parcel.readInt() == 1
                val visible = parcel.readInt() == 1
                val url = parcel.readString()
                val url2 = parcel.readString()
                val outbound = parcel.readInt() == 1
                val shelf = VideoShelf(shelfId, storeKey!!, title, slug, playOnStartup, visible, url, url2, outbound)
                identities.put(reservedKey, shelf)
                shelf.setEmpty(parcel.readInt() == 1)
                // The shelf is also stored under the key read from the parcel, so later
                // back-references to that key return this same object.
                identities.put(identityKey, shelf)
                return shelf
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`VideoShelf$$Parcelable`> = object : Parcelable.Creator<`VideoShelf$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VideoShelf$$Parcelable` {
                // Each incoming parcel gets a new IdentityCollection, so keys from one parcel
                // never match instances from another.
                return `VideoShelf$$Parcelable`(`VideoShelf$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoShelf$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
