/*
 * Turns a tapped transaction notification into the matching detail screen. onReceive reads the
 * chain, txid, asset id, address, asset type and symbol from the intent. It then picks an activity
 * by comparing the chain with ChainEnum chain names: NEO, ETH (split on ERC721), BTC, DOT, HECO
 * and BSC each build their own extras. An unmatched or missing chain starts nothing.
 */
package com.o3.o3wallet.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.pages.nft.EthNftTransactionDetailActivity
import com.o3.o3wallet.pages.transaction.BtcTransactionDetailActivity
import com.o3.o3wallet.pages.transaction.DotTransactionDetailActivity
import com.o3.o3wallet.pages.transaction.EthTransactionDetailActivity
import com.o3.o3wallet.pages.transaction.TransactionDetailActivity

class NotificationTransactionClickReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {
    val chain = intent?.getStringExtra("chain")
    val txid = intent?.getStringExtra("txid")
    val assetID = intent?.getStringExtra("asset_id")
    val address = intent?.getStringExtra("address")
    val type = intent?.getStringExtra("asset_type")
    // Only symbol falls back to an empty string; the other extras stay null when absent and are
    // passed on as null.
    val symbol = intent?.getStringExtra("symbol") ?: ""

    if (chain == ChainEnum.NEO.chainName) {
      Intent(context, TransactionDetailActivity::class.java)
        .apply {
          // A receiver's context is not an activity, so NEW_TASK is needed for startActivity to
          // launch a screen from it.
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          putExtra("txid", txid)
          putExtra("asset_id", assetID)
          putExtra("address", address)
          putExtra("symbol", symbol)
          // The NEO screen takes asset_type as an Int: "nep5" gives 1 and "nft" gives 2, while
          // "asset" or any other or missing value gives 0.
          putExtra(
            "asset_type", when (type) {
              "nep5" -> 1
              "nft" -> 2
              "asset" -> 0
              else -> 0
            }
          )
        }.also {
          context.startActivity(it)
        }
    } else if (chain == ChainEnum.ETH.chainName) {
      // ERC721 NFTs go to the NFT screen, which receives only the txid and the asset id under the
      // "contract" key.
      if (type == "ERC721") {
        Intent(context, EthNftTransactionDetailActivity::class.java)
          .apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("txid", txid)
            putExtra("contract", assetID)
          }.also {
            context.startActivity(it)
          }
      } else {
        Intent(context, EthTransactionDetailActivity::class.java)
          .apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("txid", txid)
            // Asset id "ETH" marks the native coin and becomes an empty contract ("ETH" → ""),
            // while a token contract id passes through unchanged.
            putExtra("contract", if (assetID == "ETH") "" else assetID)
            putExtra("address", address)
            putExtra("symbol", symbol)
            putExtra("chainType", ChainEnum.ETH.name)
          }.also {
            context.startActivity(it)
          }
      }
    } else if (chain == ChainEnum.BTC.chainName) {
      // The BTC and DOT screens receive only the txid and address; asset id and symbol are not
      // forwarded.
      Intent(context, BtcTransactionDetailActivity::class.java)
        .apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          putExtra("txid", txid)
          putExtra("address", address)
        }.also {
          context.startActivity(it)
        }
    } else if (chain == ChainEnum.DOT.chainName) {
      Intent(context, DotTransactionDetailActivity::class.java)
        .apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          putExtra("txid", txid)
          putExtra("address", address)
        }.also {
          context.startActivity(it)
        }
    } else if (chain == ChainEnum.HECO.chainName) {
      // HECO and BSC reuse the ETH detail screen. It tells the network by chainType, which is the
      // enum constant's name, and it treats asset id "HECO" or "BSC" as that chain's native coin.
      Intent(context, EthTransactionDetailActivity::class.java)
        .apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          putExtra("txid", txid)
          putExtra("contract", if (assetID == "HECO") "" else assetID)
          putExtra("address", address)
          putExtra("symbol", symbol)
          putExtra("chainType", ChainEnum.HECO.name)
        }.also {
          context.startActivity(it)
        }
    } else if (chain == ChainEnum.BSC.chainName) {
      Intent(context, EthTransactionDetailActivity::class.java)
        .apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          putExtra("txid", txid)
          putExtra("contract", if (assetID == "BSC") "" else assetID)
          putExtra("address", address)
          putExtra("symbol", symbol)
          putExtra("chainType", ChainEnum.BSC.name)
        }.also {
          context.startActivity(it)
        }
    }

  }
}
