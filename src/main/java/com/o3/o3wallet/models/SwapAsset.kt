/*
 * Describes a swappable token whose balance string can be updated, and lets it pass between
 * Android components through a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and logUrl builds a logo location for each chain.
 */
package com.o3.o3wallet.models

import android.os.Parcel
import android.os.Parcelable

data class SwapAsset(
    val name: String = "",
    val symbol: String = "",
    val address: String = "",
    var balance: String = "0",
    val decimals: Int = 8,
    val chain: String = "",
    val poolId: Int = 1
) : Parcelable {

    /**
     * Reads values in the same order writeToParcel writes them, turning a null string into an
     * empty one, so reordering either side would shift fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeString(address)
        parcel.writeString(balance)
        parcel.writeInt(decimals)
        parcel.writeString(chain)
        parcel.writeInt(poolId)
    }

    /**
     * Returns an empty string when address is empty; otherwise the lowercased chain picks the
     * folder, so chain "ETH" gives folder "eth".
     */
    fun logUrl(): String {
        if (address.isEmpty()) { return "" }
        // Logos for the "neo" chain live under the "neo2" folder
        val newChain = when(chain.toLowerCase() == "neo") {
            true -> "neo2"
            false -> chain.toLowerCase()
        }
        return "https://img.assets.example/logo/${newChain}/$address.png"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable framework can find it when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<SwapAsset> {
        override fun createFromParcel(parcel: Parcel): SwapAsset {
            return SwapAsset(parcel)
        }

        override fun newArray(size: Int): Array<SwapAsset?> {
            return arrayOfNulls(size)
        }
    }


}
