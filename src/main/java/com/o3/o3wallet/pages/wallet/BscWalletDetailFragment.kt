/*
 * Shows the details of the current BSC wallet and wires its row actions: renaming, copying the
 * address, exporting the keystore, removing the wallet, and revealing the private key, mnemonic or
 * keystore. Data comes from a view model scoped to the hosting activity, which initData fills and
 * the layout binds to. Revealing a secret goes through verify, which opens a password dialog and,
 * where supported and enabled, a fingerprint prompt; either success leads to navigateToPage with
 * the chosen key type. Export starts a document picker with request code 3, and onActivityResult
 * hands the chosen URI to saveFile, which writes the keystore text there.
 */
package com.o3.o3wallet.pages.wallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.broadcasts.WalletChangeBroadCast
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.FragmentBscWalletDetailBinding
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BscUtils
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  @Function:   展示钱包详情
 */
@SuppressLint("UseRequireInsteadOfGet")
class BscWalletDetailFragment : BaseVMFragment<FragmentBscWalletDetailBinding>() {

    private val gson = Gson()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bsc_wallet_detail
    }

    override fun initData() {
        // Loads the wallet into the shared view model, which the rename and display handlers read
        // from later.
        mViewModel.initWallet(requireContext())
    }

    override fun initView() {
        // Binding the view model lets the layout show its observable fields, such as name, which
        // the rename handler updates.
        binding.viewModel = mViewModel
        initListener()
    }

    /**
     * Lazy, so the provider is only queried once the fragment is attached and requireActivity can
     * succeed; it is scoped to the activity, not the fragment.
     */
    private val mViewModel by lazy { createViewModel() }

    private fun createViewModel(): BscWalletDetailViewModel {
        return ViewModelProvider (requireActivity ()).get(BscWalletDetailViewModel::class.java)
    }

    override fun initObservers() {
    }

    /**
     * 监听器
     */
    private fun initListener() {
        // 修改钱包名称
        requireView().findViewById<LinearLayoutCompat>(R.id.walletDetailNameBoxLL).setOnClickListener {
            // The dialog is prefilled with the current name, or an empty string when no wallet is
            // loaded.
            DialogUtils.showInputDialog(requireContext(), getString(R.string.wallet_key_edit_edit_wallet_name_title), mViewModel.wallet?.name ?: "") { name, confirm, view -> // 确定后回调，拿到用户输入的名字
                if (confirm) {
                    // A blank name is ignored, so confirming an empty field changes nothing but
                    // still hides the keyboard.
                    if (name.isNotEmpty()) {
                        // Both the wallet object and the observable field are set before
                        // persisting, because updateName reads the name from the observable field.
                        mViewModel.wallet!!.name = name
                        mViewModel.name.set(name)
                        updateName()
                    }
                    // The cast requires the host activity to be BscWalletDetailActivity.
                    view?.let { (activity as BscWalletDetailActivity).hideKeyboard(it.windowToken) }
                }
            }
        }

        // 显示私钥
        requireView().findViewById<TextView>(R.id.walletDetailDisplayPrivateTV).setOnClickListener {
            // The number passed to verify picks the secret (0 private key, 1 mnemonic, 2 keystore)
            // and becomes the showKeyType argument of the next page.
            verify(0)
        }

        // 显示助记词
        requireView().findViewById<TextView>(R.id.walletDetailDisplayMnemonicTV).setOnClickListener {
            verify(1)
        }

        // 显示钱包文件
        requireView().findViewById<TextView>(R.id.walletDetailDisplayKeystoreTV).setOnClickListener {
            verify(2)
        }

        // 复制地址
        requireView().findViewById<TextView>(R.id.walletDetailAddressTV).setOnClickListener {
            // Copies the address text as currently shown on screen.
            CommonUtils.copyToClipboard(requireContext(),  requireView().findViewById<TextView>(R.id.walletDetailAddressTV).text.toString())
        }

        // 导出为文件 => 选储存位置
        requireView().findViewById<TextView>(R.id.walletDetailExportTV).setOnClickListener {
            // GlobalScope.launch runs on Dispatchers.Default, so the wallet lookup happens off the
            // main thread; starting the picker switches back to Main.
            GlobalScope.launch {
                val wallet = BscUtils.getCurrentWallet()
                withContext(Dispatchers.Main) {
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/json"
                        // The suggested file name is "tag-address". A null wallet renders both
                        // parts as "null".
                        putExtra(Intent.EXTRA_TITLE,  "${wallet?.tag}-${wallet?.address}")
                    }
                    // Request code 3 is how onActivityResult recognises the export result.
                    startActivityForResult(intent, 3)
                }
            }
        }

        // 退出钱包
        requireView().findViewById<TextView>(R.id.walletDetailQuitTV).setOnClickListener {
            DialogUtils.deleteWalletConfirm(requireContext ()) { confirm ->
                if (confirm) {
                    GlobalScope.launch {
                        // Whether any wallet is left after removing the chosen one decides between
                        // restarting at the guard screen and switching to the remaining wallet.
                        val hasWallet = WalletsUtils.removeWallet(requireContext(), AppPreferences.chosenAddress)
                        withContext(Dispatchers.Main) {
                            if (!hasWallet) {
                                val intent = Intent(requireContext(), WalletGuardActivity::class.java)
                                // CLEAR_TASK together with NEW_TASK drops every activity in the
                                // task, so the guard screen becomes the only one left.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } else {
                                // chosenAddress is read again after removal, so the broadcast
                                // carries whatever address and type the preferences hold at that
                                // point.
                                WalletChangeBroadCast.broadcastWalletChange(requireContext(), AppPreferences.chosenAddress, AppPreferences.walletType)
                                activity?.finish()
                            }
                        }
                    }
                }
            }
        }
    }

    // 用户选好导出位置后回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes or a cancelled picker write nothing and go straight to the
        // superclass.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // A result without data or without a URI is skipped.
            data?.data?.also { uri ->
                saveFile(uri)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 将钱包文件导出到指定位置 并且 Toast提示
     */
    private fun saveFile(pickerInitialUri: Uri) {
        GlobalScope.launch {
            // The wallet is fetched again at save time rather than carried over from the picker
            // step.
            val wallet = BscUtils.getCurrentWallet()
            try {
                // Mode "w" opens the chosen document for writing; use closes both the descriptor
                // and the stream even when writing throws.
                withContext(Dispatchers.IO) {
                    // 写入内容到指定位置
                    activity?.contentResolver?.openFileDescriptor(pickerInitialUri, "w")?.use {
                        // Use the FileOutputStream to write to the file.
                        FileOutputStream(it.fileDescriptor).use {
                            // Kotlin's toByteArray encodes the keystore string as UTF-8.
                            it.write(wallet?.keystore?.toByteArray())
                        }
                    }
                }
                withContext(Dispatchers.Main){
                    DialogUtils.showResToast(requireContext (), R.string.wallet_exported) //已将钱包文件导出到指定位置
                }
            }catch (e: Throwable) {
                // Any failure in the block, including opening the descriptor, shows
                // ErrorOperationFailed instead of the success toast.
                withContext(Dispatchers.Main){
                    DialogUtils.showErrorCode(requireContext (),ErrorEnum.ErrorOperationFailed.code) //导出失败
                }
            }
        }
    }

    /**
     * 修改钱包名字
     */
    private fun updateName() {
        GlobalScope.launch {
            // The current wallet is re-read from the database, given the view model's name and
            // passed back to insert.
            val walletDb = O3Database.getInstance(requireContext())
            val wallet = walletDb?.walletDao?.getCurrentWallet()
            withContext(Dispatchers.Default) {
                wallet?.let {
                    it.name = mViewModel.name.get()!!
                    walletDb!!.walletDao.insert(it)
                }
                // The broadcast carries empty address and type with the new name, and is sent even
                // when no current wallet was found.
                WalletChangeBroadCast.broadcastWalletChange(requireContext(), "", "", mViewModel.name.get()!!)
            }
        }
    }

    /**
     * 输入密码后 跳转对应页面
     */
    private fun verify(type: Int) {
        // A type other than 0, 1 or 2 leaves title and tip empty.
        var tip = ""
        var title = ""
        when(type) {
            // 私钥
            0 -> {
                title = getString(R.string.wallet_key_private_key_display_pop_title)
                tip = getString(R.string.wallet_key_private_key_display_pop_tip)
            }
            // 助记词
            1 -> {
                title = getString(R.string.wallet_key_mnemonic_display_pop_title)
                tip = getString(R.string.wallet_key_mnemonic_display_pop_tip)
            }
            // 钱包文件
            2 -> {
                title = getString(R.string.wallet_key_keystore_display_pop_title)
                tip = getString(R.string.wallet_key_keystore_display_pop_tip)
            }
        }
        //输入密码
        var inputDialog = DialogUtils.showSelectDialog(requireContext(), title, tips = tip) { password, confirm, editText -> // 确定后回调，拿到用户输入的密码
            if (confirm) {
                // An empty password does nothing except hide the keyboard.
                if (password.isNotEmpty()) {
                    val loading = DialogUtils.showLoader(childFragmentManager, R.string.loading)
                    GlobalScope.launch {
                        try {
                            val wallet = withContext(Dispatchers.IO){
                                BscUtils.findWallet(requireContext(), password, "")
                            }
                            // Only a found wallet with a non-empty address counts as a correct
                            // password.
                            if (wallet != null && wallet.address.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showResToast(requireContext(),R.string.verify_success)
                                    // The page is navigated before the loader is dismissed.
                                    navigateToPage (type)
                                    loading.dismiss()
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    loading.dismiss()
                                    DialogUtils.showErrorCode(requireContext (), ErrorEnum.ErrorPassword.code)
                                }
                            }
                        }catch(e:Throwable) {
                            // Any exception during the check is reported the same way as a wrong
                            // password.
                            withContext(Dispatchers.Main) {
                                DialogUtils.showErrorCode(context, ErrorEnum.ErrorPassword.code)
                                loading.dismiss()
                            }
                        }
                    }
                }
                editText?.let { (activity as BscWalletDetailActivity).hideKeyboard(it.windowToken) }
            }
        }

        //指纹验证
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The fingerprint prompt is offered only on API 23 and up, when the device can
            // authenticate and the preference is set.
            val fingerprint = FingerprintM()
            if(fingerprint.canAuthenticate(requireContext()) && AppPreferences.isFingerprintSet()){
                fingerprint.authenticate(activity as BscWalletDetailActivity, childFragmentManager){ result ->
                    when(result) {
                        // Only onSuccess acts; the other results leave the password dialog open as
                        // the fallback.
                        fingerprint.unavailable -> {  }
                        fingerprint.onCancel -> {  }
                        fingerprint.onFailed -> {  }
                        fingerprint.noneEnrolled -> {  }
                        fingerprint.onSuccess -> {
                            DialogUtils.showResToast(requireContext(),R.string.verify_success)
                            navigateToPage (type)
                            // The password dialog is closed because verification already
                            // succeeded.
                            inputDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转对应页
     */
    private fun navigateToPage(type: Int) {

        // Packs the type as showKeyType into a bundle built from the generated args class, which
        // the display action receives.
        var bundle: Bundle = BscWalletDetailFragmentArgs.Builder()
            .setShowKeyType(type).build().toBundle()
        // Navigation is skipped when the fragment's view is already gone.
        view?.let { Navigation.findNavController(it).navigate(R.id.action_wallet_detail_to_displayKey, bundle) }
    }

}
