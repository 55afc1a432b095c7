/*
 * Carries one picked image (an id, a data string, pixel size and a GIF flag) and writes it to a
 * Parcel so whole lists can travel in intent extras.
 */
package com.fenmetro.hmage.picker

import android.os.Parcel
import android.os.Parcelable

data class Hmage(
    val Id: Long,
    val Data: String,
    val Width: Int = 0,
    val Height: Int = 0,
    val IsGif: Boolean = false,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes empty and any
     * nonzero int means GIF.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        (parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeLong(Id)
        parcel?.writeString(Data)
        parcel?.writeInt(Width)
        parcel?.writeInt(Height)
        parcel?.writeInt(if (IsGif) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Hmage> {
        override fun createFromParcel(parcel: Parcel): Hmage {
            return Hmage(parcel)
        }

        override fun newArray(size: Int): Array<Hmage?> {
            return arrayOfNulls(size)
        }
    }
}
