/*
 * Checks that the user can rebuild the mnemonic phrase from its words shown in shuffled order. The
 * phrase arrives as a navigation argument and is split into mnemonicWords. The lower grid shows a
 * shuffled copy, and the upper grid shows answerWords, which starts with one blank slot per word.
 * Tapping a lower word fills the next slot, and tapping a wrongly filled slot removes it. Confirm
 * only proceeds when the answers match the phrase exactly and in order.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MnemonicItemAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentBackupMnemonicConfirmBinding
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EthBackupMnemonicConfirmFragment : BaseVMFragment<FragmentBackupMnemonicConfirmBinding>(false) {

    private lateinit var mViewModel: EthWalletCreateViewModel
    private var mnemonic = ""
    private var mnemonicWords = arrayListOf<String>()
    private var shuffledWords = arrayListOf<String>()
    private val mnemonicAdapter by lazy {
        MnemonicItemAdapter(1)
    }
    private val mnemonicSelectAdapter by lazy {
        MnemonicItemAdapter(2)
    }
    /**
     * Always the same length as mnemonicWords; unfilled slots hold an empty string, and each
     * removal appends a blank to keep the size.
     */
    private var answerWords = arrayListOf<String>()
    /**
     * Index of the next slot to fill; it always equals the size of the lower adapter's selected
     * positions, which pair up index by index with the filled slots.
     */
    private var answerIndex = 0

    private fun initListener() {

        binding.titleBarView.setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }

        mnemonicSelectAdapter.setOnItemClickListener { adapter, view, position ->
            onMnemonicWordClick(adapter, view, position)
        }

        mnemonicAdapter.setOnItemClickListener { adapter, view, position ->
            onSelectedWordClick(adapter, view, position)
        }

        binding.firstTextView.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun setupViews() {
        binding.firstRecyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = mnemonicAdapter
        }

        binding.secondRecyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = mnemonicSelectAdapter
        }

        // If the argument is missing, mnemonic is empty and splitting it gives one empty word, so
        // each grid still gets one item.
        mnemonicWords.addAll(mnemonic.split(" "))
        mnemonicWords.forEach { _ ->
            answerWords.add("")
        }
        mnemonicAdapter.setMnemonicWords(mnemonicWords)
        mnemonicSelectAdapter.setMnemonicWords(mnemonicWords)
        shuffledWords.addAll(mnemonicWords.shuffled())
        mnemonicAdapter.setNewInstance(answerWords)
        mnemonicSelectAdapter.setNewInstance(shuffledWords)
    }

    private fun onMnemonicWordClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mnemonic = adapter.data[position] as String
        // Selection is tracked by shuffled position, not by word, so each tile can be used once
        // even when the phrase repeats a word.
        val selectedPosition = mnemonicSelectAdapter.getSelectedPositions().indexOf(position)
        if (selectedPosition >= 0) {
            return
        }

        // Once every tile is selected, the check above returns first, so answerIndex never passes
        // the last slot.
        answerWords[answerIndex] = mnemonic
        mnemonicSelectAdapter.getSelectedPositions().add(position)
        mnemonicSelectAdapter.notifyItemChanged(position)
        mnemonicAdapter.setNewInstance(answerWords)
        mnemonicAdapter.notifyItemChanged(answerIndex)
        answerIndex++
    }

    private fun onSelectedWordClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions at or past the number of selections are empty slots, so tapping them does
        // nothing.
        if (mnemonicSelectAdapter.getSelectedPositions().size <= position) {
            return
        }
        val selectedPosition = mnemonicSelectAdapter.getSelectedPositions()[position]
        val mnemonic = shuffledWords[selectedPosition]
        // The words are compared as strings, so with a repeated word either copy counts as
        // correctly placed.
        val answerMnemonic = mnemonicWords[position]
        // A word already in its correct place cannot be removed
        if (mnemonic == answerMnemonic) {
            return
        }

        // The lower tile is refreshed while its index is still in the list, so it is redrawn as
        // unselected.
        mnemonicSelectAdapter.notifyItemChanged(mnemonicSelectAdapter.getSelectedPositions()[position])
        mnemonicSelectAdapter.getSelectedPositions().removeAt(position)
        // Later answers shift left in step with the selection list: with phrase a b c, shuffled c
        // a b, answers c, b and selections 0, 2, tapping slot 0 leaves answers b, blank, blank and
        // selection 2.
        answerWords.removeAt(position)
        answerWords.add("")
        mnemonicAdapter.setNewInstance(answerWords)
        mnemonicAdapter.notifyDataSetChanged()
        answerIndex--
    }

    private fun onConfirmClick(view: View) {
        // ArrayList equality compares element by element, so order matters and any blank slot
        // fails the check.
        if (answerWords != mnemonicWords) {
            return
        }
        // If the view model has no extraData, nothing happens.
        mViewModel.extraData?.run {
            lifecycleScope.launch(Dispatchers.IO) {
                val context = BaseApplication.CONTEXT
                // The lookup runs on the IO dispatcher. Only a result of 1 leads on, and the
                // activity launch switches back to the main thread.
                val walletIndex = WalletsUtils.getWalletIndex(
                        context,
                        mViewModel.extraData!!,
                        mViewModel.chainType
                )
                if (walletIndex == 1) {
                    withContext(Dispatchers.Main) {
                        startActivity(
                                Intent(requireContext(), MainActivity::class.java)
                                        .apply {
                                            // Clearing the task removes this setup flow from the
                                            // back stack, so MainActivity becomes its root.
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        }
                        )
                        this@EthBackupMnemonicConfirmFragment.activity?.finish()
                    }
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_backup_mnemonic_confirm

    override fun initListeners() {
        mViewModel = getActivityViewModel(EthWalletCreateViewModel::class.java)
    }

    override fun initData() {
    }

    override fun initView() {
        mnemonic = arguments?.let {
            EthBackupMnemonicFragmentArgs.fromBundle(it)
        }?.mnemonic ?: ""
        setupViews()
        initListener()
    }

    override fun initObservers() {
    }
}
