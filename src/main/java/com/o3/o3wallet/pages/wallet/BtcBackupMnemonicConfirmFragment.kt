/*
 * Quizzes the user on their mnemonic before registering a BTC wallet: the top grid holds empty
 * answer slots and the bottom grid holds the same words shuffled. Picking a shuffled word fills
 * the slot at answerIndex and records that word's grid position in the select adapter's selected
 * positions, so answerWords, those positions and answerIndex must change together. When every slot
 * matches the phrase, the confirm button registers the wallet off the main thread and restarts
 * MainActivity. setupLists must run before initListener.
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
import com.o3.o3wallet.utils.BtcUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.o3.o3wallet.components.TitleBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BtcBackupMnemonicConfirmFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
  private val mnemonicAdapter by lazy { MnemonicItemAdapter(1) }
  private var shuffledWords = arrayListOf<String>()
  private val mnemonicSelectAdapter by lazy { MnemonicItemAdapter(2) }
  private var answerWords = arrayListOf<String>()
  private var mnemonic: String = ""
  /**
   * Index of the next empty answer slot, equal to the number of words picked so far.
   */
  private var answerIndex = 0
  /**
   * Stops a second registration from starting while one is still running.
   */
  private var isRegistering = false
  private var mnemonicWords = arrayListOf<String>()

  override fun getLayoutResId(): Int {
    return R.layout.fragment_backup_mnemonic_confirm
  }

  private fun initListener() {
    requireView().findViewById<TitleBarView>(R.id.titleBarView).setBack {
      view?.let {
        Navigation.findNavController(it).navigateUp()
      }
    }

    mnemonicSelectAdapter.setOnItemClickListener { adapter, _, position ->
      val item = adapter.data[position] as String
      // 校验选中项不能重复选择
      if (mnemonicSelectAdapter.getSelectedPositions().indexOf(position) >= 0) {
        return@setOnItemClickListener
      }
      //答案位对应文本
      answerWords[answerIndex] = item
      //字典列表位置对应选中
      mnemonicSelectAdapter.getSelectedPositions().add(position)
      //局部更新 刷新位置
      mnemonicSelectAdapter.notifyItemChanged(position)
      mnemonicAdapter.setNewInstance(answerWords)
      mnemonicAdapter.notifyItemChanged(answerIndex)
      answerIndex++
    }
    mnemonicAdapter.setOnItemClickListener { _, _, position ->
      // 空值不操作
      if (mnemonicSelectAdapter.getSelectedPositions().size <= position) {
        return@setOnItemClickListener
      }
      // 已填写答案和实际顺序一致后，不做操作
      val previousSelectedNumber = mnemonicSelectAdapter.getSelectedPositions()[position]
      // A slot whose word is already correct for its position stays locked.
      if (shuffledWords[previousSelectedNumber] == mnemonicWords[position]) {
        return@setOnItemClickListener
      }
// 字典列表位置对应取消选中
      mnemonicSelectAdapter.notifyItemChanged(previousSelectedNumber)
      // 答案位对应文本删除
      mnemonicSelectAdapter.getSelectedPositions().removeAt(position)
      // 局部更新填写
      answerWords.removeAt(position)
      // Adding an empty slot keeps answerWords as long as the phrase after the removal, and the
      // later picks shift one slot left.
      answerWords.add("")
      mnemonicAdapter.setNewInstance(answerWords)
      mnemonicAdapter.notifyDataSetChanged()
      //下一个文本位置重置
      answerIndex--
    }

    requireView().findViewById<TextView>(R.id.backupMnemonicConfirmEnterTV).setOnClickListener {
      // List equality compares every word in order, so the button does nothing until each slot
      // holds the right word.
      if (answerWords != mnemonicWords || isRegistering) {
        return@setOnClickListener
      }
      isRegistering = true
      GlobalScope.launch {
        val res = BtcUtils.registerWallet(BaseApplication.CONTEXT,
            (activity as BtcWalletCreateActivity).viewModel.wallet!!)
        if (res == 1) {
          withContext(Dispatchers.Main) {
            val intent = Intent(BaseApplication.CONTEXT, MainActivity::class.java)
            // The application context is not an activity, so NEW_TASK is required; CLEAR_TASK
            // drops the wallet creation screens from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            BaseApplication.CONTEXT.startActivity(intent)
            activity?.finish()
          }
        } else {
          // Resetting the flag on the main thread lets the user tap again after a failed
          // registration.
          withContext(Dispatchers.Main) { isRegistering = false }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun initData() {
  }

  private fun setupLists() {
    val backupMnemonicConfirmContentRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmContentRV)
    val backupMnemonicConfirmSelectRV = requireView().findViewById<RecyclerView>(R.id.backupMnemonicConfirmSelectRV)
    backupMnemonicConfirmContentRV.layoutManager = GridLayoutManager(requireContext(), 4)
    backupMnemonicConfirmContentRV.adapter = mnemonicAdapter
    backupMnemonicConfirmSelectRV.layoutManager = GridLayoutManager(requireContext(), 4)
    backupMnemonicConfirmSelectRV.adapter = mnemonicSelectAdapter
    mnemonicWords.addAll(mnemonic.split(" "))
    // Adds one empty slot per word, so answerWords starts at the same length as mnemonicWords.
    mnemonicWords.map { answerWords.add("") }
    mnemonicAdapter.setMnemonicWords(mnemonicWords)
    mnemonicSelectAdapter.setMnemonicWords(mnemonicWords)
    shuffledWords.addAll(mnemonicWords.shuffled())
    mnemonicAdapter.setNewInstance(answerWords)
    mnemonicSelectAdapter.setNewInstance(shuffledWords)
  }

  override fun initView() {
    arguments?.let {
      val args = BtcBackupMnemonicFragmentArgs.fromBundle(it)
      // A missing mnemonic becomes an empty string, which splits into a single empty word.
      mnemonic = args.mnemonic ?: ""

    }
    setupLists()
    initListener()

  }
}
