/*
 * Shows the wallet's mnemonic as a four-column word grid so the user can write it down. Buttons
 * copy the phrase to the clipboard and move on to the confirmation quiz, which receives the same
 * phrase in its arguments.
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

class BtcBackupMnemonicFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
  private val mnemonicAdapter by lazy { MnemonicItemAdapter(0) }
  private var mnemonic: String = ""

  override fun getLayoutResId(): Int {
    return R.layout.fragment_backup_mnemonic
  }

  private fun initListener() {
    requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
      view?.let {
        // Back goes straight to mainWalletFragment instead of up, which leaves the backup flow.
        Navigation.findNavController(it).navigate(R.id.mainWalletFragment)
      }
    }
    requireView().findViewById<TextView>(R.id.backupMnemonicCopyTV).setOnClickListener {
      CommonUtils.copyToClipboard(requireContext(), mnemonic)
    }
    requireView().findViewById<TextView>(R.id.backupMnemonicConfirmTV).setOnClickListener {
      // Packs the full phrase into the bundle that the confirmation screen reads its mnemonic
      // from.
      val b = EthBackupMnemonicFragmentArgs.Builder(mnemonic).build().toBundle()
      view?.let {
        Navigation.findNavController(it).navigate(R.id.globalBtcBackupMnemonicConfirmFragment, b)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun initData() {
  }

  override fun initView() {
    arguments?.let {
      val args = BtcBackupFragmentArgs.fromBundle(it)
      mnemonic = args.mnemonic ?: ""

    }
    val backupMnemonicContentRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicContentRV)
    backupMnemonicContentRV.layoutManager = GridLayoutManager(requireContext(), 4)
    backupMnemonicContentRV.adapter = mnemonicAdapter
    val list = arrayListOf<String>()
    // Words are split on single spaces, and the same list feeds both the word set and the
    // displayed items.
    list.addAll(mnemonic.split(" "))
    mnemonicAdapter.setMnemonicWords(list)
    mnemonicAdapter.setNewInstance(list)
    initListener()

  }
}
