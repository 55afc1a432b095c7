/*
 * Pairs each chain's identifier with its asset symbol; chainName is a var, so it can be changed on
 * a shared constant.
 */
package com.o3.o3wallet.models

enum class ChainEnum(var chainName: String, val assetName: String) {
    ONT("ont","ONT"),
    NEO("neo2","NEO"),
    ETH("eth", "ETH"),
    BTC("btc", "BTC"),
    DOT("dot", "DOT"),
    HECO("heco", "HT"),
    BSC("bsc", "BNB"),
    /**
     * ARBITRUM shares the "ETH" asset name with ETH, so assetName alone cannot tell them apart.
     */
    ARBITRUM("arbitrum","ETH");
}
