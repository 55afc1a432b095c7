/*
 * Models a transaction with its id, size, type, version, input and output arrays, system and
 * network fees as strings, and scripts.
 */
package com.o3.o3wallet.models

data class Transaction(val txid: String,
                       val size: Int,
                       val type: String,
                       val version: Int,
                       val vin: Array<ValueIn>,
                       val vout: Array<ValueOut>,
                       val sys_fee: String,
                       val net_fee: String,
                       val scripts: Array<Script>)
