/*
 * Runs a quiz confirming a newly shown mnemonic: the phrase arrives as a navigation argument, is
 * split into words and shuffled into a pick grid, and the user rebuilds it in order in an answer
 * grid. initView fills the data before wiring the listeners, because the listeners index into
 * answerWords, shuffledWords and the pick adapter's selected positions, which move in lockstep:
 * answer slot i holds the shuffled word at selected position i, and nextSlot equals their count.
 * Once the answer equals the original, the host activity's wallet is saved off the main thread and
 * the app restarts into MainActivity.
 */
package com.o3.o3wallet.pages.wallet

import android.content.Intent
import android.view.View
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
import com.o3.o3wallet.utils.dot.DotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DotBackupMnemonicConfirmFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    // Index of the next empty slot in the answer grid
    private var nextSlot = 0
    /**
     * Set while a save is in flight so repeated taps do not start a second save; cleared only when
     * saving fails.
     */
    private var isRegistering = false

    private var mnemonic = ""
    private var mnemonicWords = arrayListOf<String>()
    private var shuffledWords = arrayListOf<String>()
    private val mnemonicAdapter by lazy { MnemonicItemAdapter(1) }
    private val mnemonicSelectAdapter by lazy { MnemonicItemAdapter(2) }

    /**
     * Kept as long as mnemonicWords, with "" marking unfilled slots at the end.
     */
    private var answerWords = arrayListOf<String>()


    private fun initListener() {
        requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
        mnemonicSelectAdapter.setOnItemClickListener { adapter, _, position ->
            val index = adapter.data[position] as String

            // Each shuffled word can be placed only once, so nextSlot never passes the last slot.
            if (mnemonicSelectAdapter.getSelectedPositions().indexOf(position) >= 0) {
                return@setOnItemClickListener
            }
            // Example with "a b c" shuffled to [c, a, b]: tapping position 1 writes "a" into slot
            // 0, records 1 as selected and moves nextSlot to 1.
            answerWords[nextSlot] = index

            mnemonicSelectAdapter.getSelectedPositions().add(position)

            mnemonicSelectAdapter.notifyItemChanged(position)
            mnemonicAdapter.setNewInstance(answerWords)
            mnemonicAdapter.notifyItemChanged(nextSlot)
            nextSlot ++
        }

        // Words already placed in their correct position cannot be removed
        mnemonicAdapter.setOnItemClickListener { _, _, position ->
            if (mnemonicSelectAdapter.getSelectedPositions().size <= position || shuffledWords[mnemonicSelectAdapter.getSelectedPositions()[position]] == mnemonicWords[position]) {
                return@setOnItemClickListener
            }
            // Removing a middle slot shifts later answers and selections left and pads the end
            // with "", e.g. answers [a, c, ""] with selections [1, 0], tapping slot 1 gives [a,
            // "", ""] and [1].
            mnemonicSelectAdapter.notifyItemChanged(mnemonicSelectAdapter.getSelectedPositions()[position])
            mnemonicSelectAdapter.getSelectedPositions().removeAt(position)
            answerWords.removeAt(position)
            answerWords.add("")
            mnemonicAdapter.setNewInstance(answerWords)
            mnemonicAdapter.notifyDataSetChanged()
            nextSlot --
        }

        requireView().findViewById<TextView>(R.id.backupMnemonicConfirmEnterTV).setOnClickListener {
            // Element-by-element comparison, so every word must be in order; unfilled "" slots
            // make partial answers fail.
            if (answerWords != mnemonicWords || isRegistering) {
                return@setOnClickListener
            }
            isRegistering = true
            GlobalScope.launch {
                if (DotUtils.saveWallet(
                        BaseApplication.CONTEXT,
                        (activity as DotWalletCreateActivity).viewModel.wallet!!
                    ) == 1) {
                    withContext(Dispatchers.Main) {
                        BaseApplication.CONTEXT.startActivity(Intent(BaseApplication.CONTEXT, MainActivity::class.java).apply {
                            // A fresh task with the old one cleared, since the launch uses the
                            // application context rather than an activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                        activity?.finish()
                    }
                } else {
                    // Reset on the main thread so confirm can be tapped again.
                    withContext(Dispatchers.Main) { isRegistering = false }
                }
            }
        }
    }

    private fun setupData() {
        requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmContentRV).apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = mnemonicAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmSelectRV).apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = mnemonicSelectAdapter
        }
        // An empty argument yields one empty word and thus a single slot.
        val words = mnemonic.split(" ")
        mnemonicWords.addAll(words)

        mnemonicWords.forEach { _ ->
            answerWords.add("")
        }

        mnemonicAdapter.setMnemonicWords(mnemonicWords)
        mnemonicSelectAdapter.setMnemonicWords(mnemonicWords)

        // mnemonicWords keeps the original order for the final comparison.
        shuffledWords.addAll(mnemonicWords.shuffled())

        mnemonicAdapter.setNewInstance(answerWords)
        mnemonicSelectAdapter.setNewInstance(shuffledWords)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dot_backup_mnemonic_confirm
    }

    override fun initData() {

    }

    override fun initView() {
        mnemonic = arguments?.let{it  ->
            DotBackupMnemonicFragmentArgs.fromBundle(it).mnemonic ?: ""
        } ?: ""
        setupData()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
