/*
 * Carries one app entry with five strings and an integer is_popup, all defaulting to empty or 0,
 * and implements Parcelable by hand.
 */
package com.o3.o3wallet.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A dapp of the discover page. is_popup 1 shows the third-party notice before the dapp opens.
 */
data class AppItem(
    val name: String = "",
    val icon: String = "",
    val description: String = "",
    val link: String = "",
    val chain: String = "",
    val is_popup: Int = 0
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, five strings then the int; a null string becomes
     * empty. Adding or moving a field means changing both methods together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(description)
        parcel.writeString(link)
        parcel.writeString(chain)
        parcel.writeInt(is_popup)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through the static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<AppItem> {
        override fun createFromParcel(parcel: Parcel): AppItem = AppItem(parcel)

        override fun newArray(size: Int): Array<AppItem?> = arrayOfNulls(size)
    }
}
