/*
 * Displays a newly created mnemonic for backup: the phrase comes from the navigation arguments, is
 * split on single spaces and shown in a four-column grid. The user can copy the full phrase to the
 * clipboard, go back to the creation screen, or continue to the confirmation screen, which
 * receives the same phrase string as its argument.
 */
package com.o3.o3wallet.pages.wallet

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MnemonicItemAdapter
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.utils.CommonUtils

class DotBackupMnemonicFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    private var mnemonic = ""
    private val mnemonicAdapter by lazy { MnemonicItemAdapter(0) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dot_backup_mnemonic
    }

    override fun initData() {

    }

    override fun initView() {
        // Missing arguments or a null mnemonic both fall back to "", which still yields one empty
        // word in the grid.
        mnemonic = arguments?.let{it  ->
            DotBackupFragmentArgs.fromBundle(it).mnemonic ?: ""
        } ?: ""
        val mnemonicRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicContentRV)
        mnemonicRV.layoutManager = GridLayoutManager(requireContext(), 4)
        mnemonicRV.adapter = mnemonicAdapter

        val mnemonics = arrayListOf<String>()
        mnemonics.addAll(mnemonic.split(" "))
        mnemonicAdapter.setMnemonicWords(mnemonics)

        mnemonicAdapter.setNewInstance(mnemonics)

        initListener()
    }

    private fun initListener() {
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                // Uses an explicit action rather than navigateUp, so the destination is fixed by
                // the navigation graph.
                Navigation.findNavController(it).navigate(R.id.action_dot_return_to_create)
            }
        }
        requireView().findViewById<TextView>(R.id.backupMnemonicCopyTV).setOnClickListener {
            CommonUtils.copyToClipboard(requireContext(), mnemonic)
        }
        requireView().findViewById<TextView>(R.id.backupMnemonicConfirmTV).setOnClickListener {
            view?.let {
                Navigation.findNavController(it).navigate(
                    R.id.action_dot_backup_confirm,
                    DotBackupMnemonicFragmentArgs.Builder(
                        mnemonic
                    ).build().toBundle())
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
