/*
 * Maps each wallet type to the chain name string it carries.
 */
package com.o3.o3wallet.models

enum class WalletTypeEnum(var chainName: String) {
    ONT("ont"),
    NEO("neo2"),
    ETH("eth"),
    BTC("btc"),
    DOT("dot"),
    HECO("heco"),
    BSC("bsc")
}
