/*
 * Bottom sheet listing the saved wallets of the chain named in AppPreferences.walletType. Tapping
 * a row closes the sheet and hands that row's address to the callback given to show(). The list
 * starts empty and is filled once a background query of O3Database finishes, with the result set
 * on the main thread.
 */
package com.o3.o3wallet.components

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.WalletAdapter
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.DialogTransferContactMyaddrBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Picks one of the user's own wallet addresses of the current chain. */
class DialogTransferContactMine : BottomSheetDialogFragment() {
    companion object {
        fun show(manager: FragmentManager, callback: (String) -> Unit) {
            DialogTransferContactMine().apply { onSelected = callback }.show(manager, "mine")
        }
    }

    /**
     * Set only by show(). If the system recreates the sheet this is null, and a tap then just
     * dismisses.
     */
    private var onSelected: ((String) -> Unit)? = null
    private val walletAdapter by lazy { WalletAdapter() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val binding = DialogTransferContactMyaddrBinding.bind(View.inflate(context, R.layout.dialog_transfer_contact_myaddr, null))
        dialog.setContentView(binding.root)
        binding.titleText.setText(R.string.ly_my_addresses)
        binding.addressList.layoutManager = LinearLayoutManager(context)
        binding.addressList.adapter = walletAdapter
        // The sheet is dismissed first, then the callback gets the address of the row at the
        // tapped position.
        walletAdapter.setOnItemClickListener { adapter, _, position ->
            dismiss()
            onSelected?.invoke((adapter.data[position] as WalletItem).address)
        }
        val appContext = requireContext().applicationContext
        GlobalScope.launch {
            val db = O3Database.getInstance(appContext)
            // walletType is matched against chain enum names, and any other value reads walletDao.
            // Each row keeps its name, address and tag.
            val list = when (AppPreferences.walletType) {
                ChainEnum.NEO.name -> db?.transactionDao?.getNeoWallets()?.map { WalletItem(it.name, it.address, it.tag) }
                ChainEnum.ONT.name -> db?.transactionDao?.getOntWallets()?.map { WalletItem(it.name, it.address, it.tag) }
                ChainEnum.ETH.name -> db?.ethWalletDao?.getAllWallets()?.map { WalletItem(it.name, it.address, it.tag) }
                ChainEnum.BTC.name -> db?.btcWalletDao?.getAll()?.map { WalletItem(it.name, it.address, it.tag) }
                ChainEnum.DOT.name -> db?.dotWalletDao?.getAllWallets()?.map { WalletItem(it.name, it.address, it.tag) }
                ChainEnum.HECO.name -> db?.accountDao?.getAll()?.map { WalletItem(it.name, it.address, it.tag) }
                else -> db?.walletDao?.getAll()?.map { WalletItem(it.name, it.address, it.tag) }
            }
            // A null database or DAO leaves list null, which becomes an empty list; the adapter
            // gets a new ArrayList on the main thread.
            withContext(Dispatchers.Main) { walletAdapter.setNewInstance(ArrayList(list ?: listOf())) }
        }
        return dialog
    }
}
