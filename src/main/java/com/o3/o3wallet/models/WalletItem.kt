/*
 * Wallet list entry in which every field has a default.
 */
package com.o3.o3wallet.models

data class WalletItem (val name:String="", val address:String="",val tag:String ="" ,val updateAt:Long = 0,val chain:String="" ) {

    /**
     * Leaves updateAt and chain out of the printed form.
     */
    override fun toString(): String {
        return "WalletItem(name='$name', address='$address', tag='$tag')"
    }
}
