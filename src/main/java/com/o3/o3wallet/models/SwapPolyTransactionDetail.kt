/*
 * Plain data holders for one cross-chain transfer record: chain ids, users, string amounts, a
 * nested token with its basic info, and per-chain state entries. Every property has a default, so
 * each class builds with no arguments.
 */
package com.o3.o3wallet.models

/**
 * TransactionState is a mutable list, and copy() shares that same list between copies.
 */
data class SwapPolyTransactionDetail(
    val Hash : String = "",
    val User : String = "",
    val SrcChainId : Long = 0,
    val BlockHeight : Long = 0,
    val Time : Long = 0,
    val DstChainId : Long = 0,
    val Amount : String = "",
    val FeeAmount : String = "",
    val TransferAmount : String = "",
    val DstUser : String = "",
    val ServerId : Long = 0,
    val State : Long = 0,
    val Token : SwapPolyToken = SwapPolyToken(),
    val TransactionState : ArrayList<SwapPolyTransactionState> = arrayListOf()
){
    /**
     * TokenMaps is untyped and nullable, so readers must cast it before use.
     */
    data class SwapPolyToken(
        val Hash : String = "",
        val ChainId : Long = 0x02,
        val Name : String = "",
        val Property : Long = 1,
        val TokenBasicName : String = "",
        val TokenBasic : SwapPolyTokenBasic = SwapPolyTokenBasic(),
        val TokenMaps : Any? = null
    )
    /**
     * PriceMarkets and Tokens are likewise untyped and default to null.
     */
    data class SwapPolyTokenBasic(
        val Name : String = "",
        val Precision : Long = 6,
        val Price : String = "",
        val Ind : Long = 0,
        val Time : Long = 1618099265,
        val Property : Long = 1,
        val PriceMarkets : Any? = null,
        val Tokens : Any? = null
    )

    data class SwapPolyTransactionState(
        val Hash : String = "",
        val ChainId : Long = 0,
        val Blocks : Long = 0,
        val NeedBlocks : Long = 0,
        val Time : Long = 0
    )

}
