/*
 * Holds one cached swap transaction and makes it Parcelable so it can pass through an Android
 * Parcel. writeToParcel writes seven fields, and the Parcel constructor reads them back in that
 * same order. CREATOR rebuilds instances from a Parcel.
 */
package com.o3.o3wallet.models

import android.os.Parcel
import android.os.Parcelable

data class SwapTxCache (
        val txid: String = "",
        val fromAsset: SwapAsset = SwapAsset(),
        val toAsset: SwapAsset = SwapAsset(),
        val amount: String = "",
        val receive: String = "",
        var status: Int = 0,
        val createTime: Long = 0L
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. A null string becomes empty, and a null
     * asset becomes a default SwapAsset.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readParcelable(SwapAsset::class.java.classLoader) ?: SwapAsset(),
            parcel.readParcelable(SwapAsset::class.java.classLoader) ?: SwapAsset(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(txid)
        parcel.writeParcelable(fromAsset, flags)
        parcel.writeParcelable(toAsset, flags)
        parcel.writeString(amount)
        parcel.writeString(receive)
        parcel.writeInt(status)
        parcel.writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable contract requires that name.
     * newArray returns an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<SwapTxCache> {
        override fun createFromParcel(parcel: Parcel): SwapTxCache {
            return SwapTxCache(parcel)
        }

        override fun newArray(size: Int): Array<SwapTxCache?> {
            return arrayOfNulls(size)
        }
    }

}
