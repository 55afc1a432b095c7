/*
 * Gives each named error an integer code; all codes listed are distinct.
 */
package com.o3.o3wallet.models

/**
 * code is a var, so reassigning it changes that single shared constant for every caller.
 */
enum class ErrorEnum(var code: Int) {
    Error500(500),
    ErrorTransferTimeout(1011),
    ErrorTransferRpc(1018),
    ErrorRpc(1013),
    ErrorRequest(99999),
    ErrorParse(99998),
    ErrorTimeout(99997),
    ErrorPassword(99996),
    ErrorPasswordWrong(99995),
    ErrorTransferSend(99994),
    ErrorTransferCreate(99993),
    ErrorTransferInsufficientBalance(99992),
    ErrorOperationFailed(99991),
    ErrorScanAddress(99990),
    ErrorLowMinerFee(99989),
    ErrorFingerprintVerificationFailedMore(99899),
    ErrorClaimClaiming(99898),
    ErrorFingerprintVerificationFailed(99897),
    ErrorWalletExited(99896),
    ErrorTransactionValidationFailed(-504),
    ErrorUnknown(-1),
    ErrorTransferNotAccept(205001);
}
