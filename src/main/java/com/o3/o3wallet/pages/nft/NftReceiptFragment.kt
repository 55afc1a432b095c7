/*
 * Shows the chosen wallet address as text and as a QR code, and copies it to the clipboard when
 * dateText is tapped. initView first draws a fixed QR code, then initWallet replaces it with one
 * for the address.
 */
package com.o3.o3wallet.pages.nft

import android.view.View
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentNftReceiptBinding
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.QrCodeGenerator

class NftReceiptFragment: BaseFragment<FragmentNftReceiptBinding>()
{
    override fun initView()
    {
        val bitmap = context
            ?.run { QrCodeGenerator.generateQrCode(
                "Test",
                requireContext(),
                140
            ) }

        bitmap?.also { binding.qrImage.setImageBitmap(it) }

        initWallet()
        initListener()
    }

    private fun initWallet()
    {
        // The address is read once, when the view is built, so a later change in preferences shows
        // only after the view is recreated.
        val address = AppPreferences.chosenAddress

        binding.amountText.setText(address)

        val bitmap = context
            ?.run { QrCodeGenerator.generateQrCode(
                address,
                requireContext(),
                140
            ) }

        bitmap?.also { binding.qrImage.setImageBitmap(it) }
    }

    private fun initListener()
    {
        binding.dateText.setOnClickListener { onCopyClick(it) }
    }

    private fun onCopyClick(it: View)
    {
        // This copies whatever amountText currently holds, which initWallet set to the address.
        CommonUtils.copyToClipboard(requireContext(), binding.amountText.text.toString())
    }
}
