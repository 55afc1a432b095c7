/*
 * Runs a recovery-phrase quiz: the phrase arrives as a navigation argument and is split into
 * words. The words are shown shuffled in one grid, and the user fills a second grid of blank slots
 * by tapping them in order. answerWords, the select adapter's selected-position list and
 * filledCount change together, so slot i holds the word from shuffled position
 * selectedPositions[i]. When every slot matches the phrase, the host activity's wallet is saved
 * off the main thread and the app restarts into MainActivity.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MnemonicItemAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.BscUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.components.TitleBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BscBackupMnemonicConfirmFragment: BaseFragment<androidx.viewbinding.ViewBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_backup_mnemonic_confirm
    }

    override fun initData() {

    }

    private var mnemonic: String = ""
    /**
     * Count of filled slots; also the index the next tapped word goes into, kept equal to the
     * selected-position list's size.
     */
    private var filledCount = 0
    /**
     * Set while a save runs so repeated confirm taps start only one save; cleared only when the
     * save fails.
     */
    private var isRegistering = false
    private val mnemonicWords = arrayListOf<String>()
    private val shuffledWords = arrayListOf<String>()
    private val mnemonicAdapter: MnemonicItemAdapter by lazy { MnemonicItemAdapter(1) }
    private val mnemonicSelectAdapter: MnemonicItemAdapter by lazy { MnemonicItemAdapter(2) }
    private val answerWords = arrayListOf<String>()

    private fun initListener(){
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack { view?.let { x -> Navigation.findNavController(x).navigateUp()} }
        // Each shuffled position can be used once, tracked by position rather than text, so
        // repeated words in a phrase each need their own tap.
        mnemonicSelectAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as String
            if (mnemonicSelectAdapter.getSelectedPositions().indexOf(position) >= 0) {
                return@setOnItemClickListener
            }
            answerWords[filledCount] = item
            mnemonicSelectAdapter.getSelectedPositions().add(position)
            mnemonicSelectAdapter.notifyItemChanged(position)
            mnemonicAdapter.setNewInstance(answerWords)
            mnemonicAdapter.notifyItemChanged(filledCount)
            filledCount++
        }
        // Tapping a filled slot returns its word to the shuffled grid unless the word is already
        // correct there. Example: phrase a b c shuffled to c a b; tapping a then c gives slots a c
        // _ with selected positions 1, 0; tapping slot 1 compares c with b, so c is removed and
        // later answers shift left, leaving a _ _.
        mnemonicAdapter.setOnItemClickListener { adapter, view, position ->
            if (mnemonicSelectAdapter.getSelectedPositions().size <= position) {
                return@setOnItemClickListener
            }
            if (shuffledWords[mnemonicSelectAdapter.getSelectedPositions()[position]] == mnemonicWords[position]) {
                return@setOnItemClickListener
            }
            mnemonicSelectAdapter.notifyItemChanged(mnemonicSelectAdapter.getSelectedPositions()[position])
            mnemonicSelectAdapter.getSelectedPositions().removeAt(position)
            // Removing and appending a blank keeps answerWords as long as the phrase and aligned
            // with the selected-position list, which lost the same index.
            answerWords.removeAt(position)
            answerWords.add("")
            mnemonicAdapter.setNewInstance(answerWords)
            mnemonicAdapter.notifyDataSetChanged()
            filledCount--
        }
        requireView().findViewById<TextView>(R.id.backupMnemonicConfirmEnterTV).setOnClickListener {
            // List equality compares every word in order, so nothing happens until the whole
            // phrase is entered correctly.
            if (answerWords != mnemonicWords || isRegistering) {
                return@setOnClickListener
            }
            isRegistering = true
            GlobalScope.launch{
                // The cast assumes the host is BscWalletCreateActivity and throws otherwise.
                val createActivity = activity as BscWalletCreateActivity
                var result = BscUtils.saveWallet(BaseApplication.CONTEXT, createActivity.viewModel.wallet!!)
                // Only a result of 1 counts as saved; the new-task and clear-task flags leave
                // MainActivity as the only activity.
                if(result == 1) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent(BaseApplication.CONTEXT, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        BaseApplication.CONTEXT.startActivity(intent)
                        activity?.finish()
                    }
                } else {
                    withContext(Dispatchers.Main) { isRegistering = false }
                }
            }
        }
    }
    private fun setupRecyclerViews(){
        val backupMnemonicConfirmContentRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmContentRV)
        val backupMnemonicConfirmSelectRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmSelectRV)
        backupMnemonicConfirmContentRV.layoutManager = GridLayoutManager(requireContext(), 4)
        backupMnemonicConfirmContentRV.adapter = mnemonicAdapter
        backupMnemonicConfirmSelectRV.layoutManager = GridLayoutManager(requireContext(), 4)
        backupMnemonicConfirmSelectRV.adapter = mnemonicSelectAdapter
        // Splitting on single spaces gives one slot per word, and answerWords gets one blank for
        // each.
        mnemonicWords.addAll(mnemonic.split(" "))
        mnemonicWords.map {
            answerWords.add("")
        }
        mnemonicAdapter.setMnemonicWords(mnemonicWords)
        mnemonicSelectAdapter.setMnemonicWords(mnemonicWords)
        shuffledWords.addAll(mnemonicWords.shuffled())
        mnemonicAdapter.setNewInstance(answerWords)
        mnemonicSelectAdapter.setNewInstance(shuffledWords)
    }

    override fun initView() {
        mnemonic = arguments?.let { BscBackupMnemonicFragmentArgs.fromBundle(it).mnemonic } ?: ""
        setupRecyclerViews()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
