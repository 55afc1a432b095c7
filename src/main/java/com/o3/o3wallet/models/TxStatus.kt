package com.o3.o3wallet.models

/**
 * Status codes stored with transactions: 1 and 0 are the chain's final states, the rest are pending.
 */
enum class TxStatus(val status: Int) {
    Success(1),
    Failed(0),
    Confirming(2),
    Canceling(3),
    SpeedUpCanceling(4),
    Accelerating(5)
}
