/*
 * Shows a new mnemonic phrase as a four-column word grid so the user can note it, with a button
 * that copies the whole phrase to the clipboard. The phrase comes from this fragment's navigation
 * arguments and is passed on unchanged, in the same argument type, to the confirmation screen.
 */
package com.o3.o3wallet.pages.wallet

import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MnemonicItemAdapter
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.databinding.FragmentBackupMnemonicBinding
import com.o3.o3wallet.utils.CommonUtils

class EthBackupMnemonicFragment : BaseFragment<FragmentBackupMnemonicBinding>() {

    private var mnemonic = ""
    private val mnemonicAdapter by lazy {
        MnemonicItemAdapter(0)
    }

    private fun initListener() {
        // Back uses an explicit action to the create-wallet screen instead of popping the back
        // stack.
        binding.titleBarView.setBack {
            view?.let {
                Navigation
                        .findNavController(it)
                        .navigate(R.id.action_EthBackupMnemonicFragment_to_EthCreateWalletFragment)
            }
        }

        binding.secondTextView.setOnClickListener { onCopyClick(it) }
        binding.firstTextView.setOnClickListener {
            onNextClick(it)
        }
    }

    override fun initView() {
        mnemonic = arguments?.let {
            EthBackupMnemonicFragmentArgs.fromBundle(it)
        }?.mnemonic ?: ""

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = mnemonicAdapter
        val items = arrayListOf<String>().apply {
            addAll(mnemonic.split(" "))
        }
        // The same list is both the adapter's word list and its displayed data.
        mnemonicAdapter.setMnemonicWords(items)
        mnemonicAdapter.setNewInstance(items)
        initListener()
    }

    override fun initData() {
    }

    private fun onCopyClick(view: View) {
        CommonUtils.copyToClipboard(requireContext(), mnemonic)
    }

    private fun onNextClick(view: View) {
        // The confirmation screen parses this same argument class, so the phrase is repacked into
        // it as is.
        val args = EthBackupMnemonicFragmentArgs.Builder(mnemonic).build()
        this@EthBackupMnemonicFragment.view?.let {
            Navigation.findNavController(it).navigate(R.id.action_EthBackupMnemonicFragment_to_ethBackupMnemonicConfirmFragment, args.toBundle())
        }
    }
}
