/*
 * Shows the recovery phrase from a navigation argument as a four-column grid of words. The user
 * can copy the phrase to the clipboard or pass the same string on to the confirmation screen.
 */
package com.o3.o3wallet.pages.wallet

import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MnemonicItemAdapter
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.utils.CommonUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.components.TitleBarView

class BscBackupMnemonicFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_backup_mnemonic
    }

    override fun initData() {

    }

    private var mnemonic: String = ""
    /**
     * This screen uses adapter mode 0 and sets no item click listener; the confirmation screen
     * uses modes 1 and 2.
     */
    private val mnemonicAdapter: MnemonicItemAdapter by lazy { MnemonicItemAdapter(0) }
    override fun initView() {
        mnemonic = arguments?.let { BscBackupFragmentArgs.fromBundle(it).mnemonic } ?: ""

        val backupMnemonicContentRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicContentRV)
        backupMnemonicContentRV.layoutManager = GridLayoutManager(requireContext(), 4)
        backupMnemonicContentRV.adapter = mnemonicAdapter
        val mnemonicWords = arrayListOf<String>()
        // The phrase is split on single spaces, as the confirmation screen does, so both screens
        // show the same word order.
        mnemonicWords.addAll(mnemonic.split(" "))
        mnemonicAdapter.setMnemonicWords(mnemonicWords)
        mnemonicAdapter.setNewInstance(mnemonicWords)
        initListener()
    }

    private fun initListener(){
        // Back goes by an explicit action to the preparation screen instead of popping the stack.
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack { view?.let { x -> Navigation.findNavController(x).navigate(R.id.action_mnemonicBackupFragment_to_backupPreparationFragment)} }
        requireView().findViewById<TextView>(R.id.backupMnemonicCopyTV).setOnClickListener {
            CommonUtils.copyToClipboard(requireContext(), mnemonic)
        }
        requireView().findViewById<TextView>(R.id.backupMnemonicConfirmTV).setOnClickListener {
            // The whole unsplit phrase is forwarded, and the confirmation screen reads it back
            // with BscBackupMnemonicFragmentArgs.
            val args = BscBackupMnemonicFragmentArgs.Builder(mnemonic).build()
            view?.let { x -> Navigation.findNavController(x).navigate(R.id.action_mnemonicBackupFragment_to_mnemonicConfirmFragment, args.toBundle()) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
