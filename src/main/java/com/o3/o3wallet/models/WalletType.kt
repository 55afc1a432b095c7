/*
 * Pairs a name and info text with an icon Int that defaults to -1.
 */
package com.o3.o3wallet.models

data class WalletType(val name:String = "" ,val icon:Int = -1,val info : String ="")
