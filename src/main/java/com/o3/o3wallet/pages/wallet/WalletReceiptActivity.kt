/*
 * Shows the wallet's receiving address as text and as a QR code, and lets the user copy it or
 * change what is shown with the second button. initView draws AppPreferences.chosenAddress through
 * showAddress, which also sets that button's visibility and label for the current chain, and then
 * wires the click listeners. For BTC the button flips isAlternateAddress before calling
 * showAddress again, so the label it picks reads the new state. For other chains it opens an
 * amount dialog whose result replaces only the QR image.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.view.View
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.ActivityWalletReceiptBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.services.RegisterWalletService
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.QrCodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletReceiptActivity : BaseActivity<ActivityWalletReceiptBinding>() {

    /**
     * True while the BTC child address is on screen. showAddress reads it to choose the button
     * label, so it must change before that call.
     */
    private var isAlternateAddress = false

    private fun copyAddress(view: View) {
        // Copies whatever text2 holds. After the amount dialog on other chains this is still the
        // plain address, because only the QR image changes.
        copyToClipboard(binding.text2.text.toString())
    }

    private fun toggleAddress(view: View) {
        when {
            BaseApplication.deviceId == ChainEnum.BTC.name -> {
                // BTC switches between the main address and the chosen child address
                startRegisterService()
                isAlternateAddress = !isAlternateAddress
                val addressToShow =
                    if (isAlternateAddress)
                        AppPreferences.btcChosenChildAddress else AppPreferences.chosenAddress
                showAddress(addressToShow)
            }
            else -> {
                // The callback's string is encoded at 300 px, larger than the 180 px used in
                // showAddress.
                DialogUtils.setAmount(supportFragmentManager, this, callback = { address ->
                    val qrImage = QrCodeGenerator.generateQrCodeWithLogo(address, 300)

                    qrImage?.let {
                        binding.icon.setImageBitmap(qrImage)
                    }
                })
            }
        }
    }

    private fun initListeners() {
        binding.text3.setOnClickListener { copyAddress(it) }
        binding.text4.setOnClickListener { toggleAddress(it) }
    }

    private fun startRegisterService() {
        val intent = Intent(this, RegisterWalletService::class.java)
        // Runs on every toggle in both directions, and always sends the child address with isBind
        // set to true.
        intent.putExtra("address", AppPreferences.btcChosenChildAddress)
        intent.putExtra("isBind", true)
        intent.putExtra("tag", ChainEnum.BTC.name)
        startService(intent)
    }

    private fun showAddress(address: String) {
        binding.text2.text = address
        val qrImage = QrCodeGenerator.generateQrCodeWithLogo(address, 180)
        qrImage?.let {
            binding.icon.setImageBitmap(qrImage)
        }

        when {
            BaseApplication.deviceId == ChainEnum.NEO.name ->
                binding.text4.visibility = View.VISIBLE
            BaseApplication.deviceId == ChainEnum.ONT.name || BaseApplication.deviceId == ChainEnum.ETH.name ->
                binding.text4.visibility = View.GONE
            BaseApplication.deviceId == ChainEnum.BTC.name -> {
                // The toggle is only shown when child addresses exist for this address
                GlobalScope.launch {
                    val children =
                        O3Database.getInstance(this@WalletReceiptActivity)?.childAddressDao
                            ?.getByParentAddress(AppPreferences.chosenAddress) ?: arrayListOf()
                    withContext(Dispatchers.Main) {
                        binding.text4.visibility =
                            if (children.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
                // The label is set at once, before the lookup finishes. While the child address is
                // shown, the label offers the main address.
                if (isAlternateAddress) {
                    binding.text4.text = getString(R.string.wallet_receipt_btc_main_address_hint)
                } else {
                    binding.text4.text = getString(R.string.wallet_receipt_yrc_btc_address_hint)
                }
            }
        }
    }

    override fun initView() {
        showAddress(AppPreferences.chosenAddress)
        initListeners()
    }
}
