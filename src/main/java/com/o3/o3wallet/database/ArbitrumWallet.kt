/*
 * Declares a Room entity bound to the arbitrumWallet table, with no columns.
 */
package com.o3.o3wallet.database

import androidx.room.Entity

@Entity(tableName = "arbitrumWallet")
class ArbitrumWallet(

)
