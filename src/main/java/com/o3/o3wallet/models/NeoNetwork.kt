/*
 * Pairs main-network and test-network node arrays in one value.
 */
package com.o3.o3wallet.models

data class NeoNetwork(
        val main: Array<Node>,
        val test: Array<Node>
)
