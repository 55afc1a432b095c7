/*
 * Groups two data holders: a SendRequest pairs a SendableAsset with a recipient, a string amount,
 * and an optional description and unique id.
 */
package com.o3.o3wallet.models

class ExternalAccountDappProtocol {
    data class SendableAsset(
        val blockchain: String,
        val symbol: String,
        val id: String?
    )

    data class SendRequest(
        val asset: SendableAsset,
        val to: String,
        val amount: String,
        val description: String?,
        val uniqueId: String?
    )
}
