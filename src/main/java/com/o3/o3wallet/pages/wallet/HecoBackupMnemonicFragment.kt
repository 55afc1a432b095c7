/*
 * Shows the mnemonic as a four-column word grid, lets the user copy it, and forwards it to the
 * confirmation step. The phrase arrives in the fragment arguments, is split on spaces for display,
 * and is passed on unchanged in a new arguments bundle.
 */
package com.o3.o3wallet.pages.wallet

import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MnemonicItemAdapter
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.utils.CommonUtils

class HecoBackupMnemonicFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    private var mnemonic: String = ""

    private val mnemonicAdapter: MnemonicItemAdapter by lazy {
        MnemonicItemAdapter(0)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_backup_mnemonic
    }

    private fun initListener() {
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            // Back goes to a fixed destination by id rather than popping the stack.
            view?.let { Navigation.findNavController(it).navigate(R.id.hecoWalletCreateDetailFragment) }
        }
        requireView().findViewById<TextView>(R.id.backupMnemonicCopyTV).setOnClickListener {
            // The whole phrase is copied as one space-separated string.
            CommonUtils.copyToClipboard(requireContext(), mnemonic)
        }
        requireView().findViewById<TextView>(R.id.backupMnemonicConfirmTV).setOnClickListener {
            // The same phrase string is packed into the bundle that the confirmation screen reads
            // its mnemonic from.
            val action = HecoBackupMnemonicFragmentArgs.Builder(mnemonic).build()
            view?.let { Navigation.findNavController(it).navigate(R.id.hecoBackupMnemonicConfirmFragment, action.toBundle()) }
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // Missing arguments leave the mnemonic empty, which still yields one blank word in the
        // grid.
        mnemonic = arguments?.let { BtcBackupFragmentArgs.fromBundle(it).mnemonic } ?: ""
        val contentRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicContentRV)
        contentRV.layoutManager = GridLayoutManager(requireContext(), 4)
        contentRV.adapter = mnemonicAdapter
        val mnemonicWords = arrayListOf<String>()
        mnemonicWords.addAll(mnemonic.split(" "))
        mnemonicAdapter.setNewInstance(mnemonicWords)
        initListener()
    }
}
