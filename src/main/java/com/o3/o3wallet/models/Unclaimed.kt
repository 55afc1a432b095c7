/*
 * Groups three claim balances as mutable doubles, each starting at zero.
 */
package com.o3.o3wallet.models

data class Unclaimed(
    var available: Double = 0.0,
    var unavailable: Double = 0.0,
    var unclaimed: Double = 0.0
)
