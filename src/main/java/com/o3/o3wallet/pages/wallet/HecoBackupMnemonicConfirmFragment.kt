/*
 * Runs the confirmation step of mnemonic backup, in which the user rebuilds the phrase by tapping
 * shuffled words. One grid holds the answer slots and a second grid holds the shuffled words. The
 * word lists and the next-slot index are shared by the click listeners. The position list kept by
 * the select adapter records, in answer-slot order, which shuffled word fills each slot. Once the
 * answer matches the phrase, the wallet is registered and the app restarts into the main screen.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MnemonicItemAdapter
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.TitleBarView
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.HecoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HecoBackupMnemonicConfirmFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    /**
     * Index of the next empty answer slot. A pick raises it and a removal lowers it, so it always
     * equals the number of filled slots.
     */
    private var selectedIndex: Int = 0
    private var isRegistering = false
    private var mnemonic: String = ""

    /**
     * The phrase words in their expected order, which is the target the answer is compared
     * against.
     */
    private val mnemonicWords = arrayListOf<String>()
    /**
     * The same words in random order, shown in the select grid. Positions in the select adapter's
     * list point into this list.
     */
    private val selectedWords = arrayListOf<String>()

    private val mnemonicAdapter: MnemonicItemAdapter by lazy {
        MnemonicItemAdapter(1)
    }
    private val mnemonicSelectAdapter: MnemonicItemAdapter by lazy {
        MnemonicItemAdapter(2)
    }

    /**
     * The answer slots. An empty string marks an unfilled slot, and the list always has one entry
     * per phrase word.
     */
    private val contentWords = arrayListOf<String>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_backup_mnemonic_confirm
    }

    private fun initListener() {
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }

        // Picking a shuffled word fills the next empty slot of the answer
        mnemonicSelectAdapter.setOnItemClickListener { adapter, _, position ->
            val word = adapter.data[position] as String
            // Each shuffled word can be used only once. Once every word is used, this return also
            // keeps selectedIndex from running past the last slot.
            if (mnemonicSelectAdapter.getSelectedPositions().indexOf(position) >= 0) {
                return@setOnItemClickListener
            }
            contentWords[selectedIndex] = word
            mnemonicSelectAdapter.getSelectedPositions().add(position)
            mnemonicSelectAdapter.notifyItemChanged(position)
            mnemonicAdapter.setNewInstance(contentWords)
            mnemonicAdapter.notifyItemChanged(selectedIndex)
            selectedIndex++
        }

        // Tapping a wrongly placed word in the answer gives it back to the selection
        mnemonicAdapter.setOnItemClickListener { _, _, position ->
            if (mnemonicSelectAdapter.getSelectedPositions().size <= position) {
                return@setOnItemClickListener
            }
            // The slot's word is looked up through the recorded shuffled position. A word that
            // already matches the expected word is locked and cannot be taken back.
            if (selectedWords[mnemonicSelectAdapter.getSelectedPositions()[position]] == mnemonicWords[position]) {
                return@setOnItemClickListener
            }
            mnemonicSelectAdapter.notifyItemChanged(mnemonicSelectAdapter.getSelectedPositions()[position])
            // The answer and the position list both drop the same index, so later slots shift left
            // together and stay aligned. For example, removing slot 1 of [a, x, c] gives [a, c,
            // ""].
            mnemonicSelectAdapter.getSelectedPositions().removeAt(position)
            contentWords.removeAt(position)
            contentWords.add("")
            mnemonicAdapter.setNewInstance(contentWords)
            mnemonicAdapter.notifyDataSetChanged()
            selectedIndex--
        }

        requireView().findViewById<TextView>(R.id.backupMnemonicConfirmEnterTV).setOnClickListener {
            // The lists are compared element by element, so the button works only when every slot
            // holds the right word. The flag blocks repeat taps while registration is running.
            if (contentWords == mnemonicWords && !isRegistering) {
                isRegistering = true
                GlobalScope.launch {
                    val ret = HecoUtils.registerWallet(
                        BaseApplication.CONTEXT,
                        (activity as HecoWalletCreateActivity).viewModel.wallet!!
                    )
                    // A result of 1 is treated as success. The main screen then starts as a fresh
                    // task, which clears this flow from the back stack.
                    if (ret == 1) {
                        withContext(Dispatchers.Main) {
                            // The fragment may have been detached while registration ran, so a
                            // missing activity ends the work quietly.
                            val act = activity ?: return@withContext
                            val intent = Intent(act, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            act.startActivity(intent)
                            act.finish()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Any other result clears the flag so the user can tap again.
                            isRegistering = false
                        }
                    }
                }
            }
        }
    }

    private fun setupAdapters() {
        val contentRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmContentRV)
        contentRV.layoutManager = GridLayoutManager(requireContext(), 4)
        contentRV.adapter = mnemonicAdapter
        val selectRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmSelectRV)
        selectRV.layoutManager = GridLayoutManager(requireContext(), 4)
        selectRV.adapter = mnemonicSelectAdapter

        // Splitting on single spaces means an empty mnemonic gives one empty word and so one slot.
        // For example, "a b c" gives three words and three empty slots.
        mnemonicWords.addAll(mnemonic.split(" "))
        for (word in mnemonicWords) {
            contentWords.add("")
        }
        selectedWords.addAll(mnemonicWords.shuffled())
        mnemonicAdapter.setNewInstance(contentWords)
        mnemonicSelectAdapter.setNewInstance(selectedWords)
    }

    override fun initData() {
    }

    override fun initView() {
        // The mnemonic must be read before setupAdapters, which splits it. Missing arguments leave
        // it empty.
        mnemonic = arguments?.let { EthBackupMnemonicFragmentArgs.fromBundle(it).mnemonic } ?: ""
        setupAdapters()
        initListener()
    }
}
