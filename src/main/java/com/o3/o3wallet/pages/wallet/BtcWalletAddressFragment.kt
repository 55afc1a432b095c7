/*
 * Shows a BTC wallet's child addresses in a list and lets the user refresh them, add one, mark one
 * as chosen, or reveal one's private key after a password check. The fragment reads and changes
 * state held in BtcWalletDetailViewModel: the adapter is bound to viewModel.childAddresses, and
 * each getHaveTxs emission rebinds it. A refresh tap sets requestPending and starts an icon spin.
 * Only that emission stops the spin and clears the flag, so further refresh taps are ignored until
 * it arrives.
 */
package com.o3.o3wallet.pages.wallet

import android.animation.ObjectAnimator
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.BtcAddressAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.database.BtcChildAddress
import com.o3.o3wallet.databinding.FragmentBtcWalletAddressBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.BtcUtils
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BtcWalletAddressFragment : BaseVMFragment<FragmentBtcWalletAddressBinding>(false) {

    private lateinit var viewModel: BtcWalletDetailViewModel
    private val addressAdapter by lazy { BtcAddressAdapter() }
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Set by either refresh tap and cleared only in onAddressesChanged; if the observed data never
     * emits again, refresh stays blocked.
     */
    private var requestPending = false


    /**
     * Passes the decrypted key as the argument, with showKeyType 0; when the fragment has no view,
     * the navigation is skipped.
     */
    private fun navigateToPrivateKeyDetail(privateKey: String) {
        val action = BtcWalletDetailFragmentArgs.Builder(privateKey)
            .setShowKeyType(0)
            .build().toBundle()
        view?.let { Navigation.findNavController(it).navigate(R.id.btcWalletPrivateKeyExportFragment, action) }
    }


    private fun initListener() {
        binding.apply {
            titleBar.setBack {
                view?.let { Navigation.findNavController(it).navigateUp() }
            }

            addressIconImage.setOnClickListener { view->
                onRefreshClick(view)
            }
            addressSecondText.setOnClickListener { view->
                onRefreshAddressesClick(view)
            }
            addressFirstText.setOnClickListener { view->
                onAddAddressClick(view)
            }
        }

        addressAdapter.addChildClickViewIds(R.id.selectController)
        addressAdapter.setOnItemChildClickListener { adapter, view, i ->
            onAddressItemChildClick(adapter, view, i)
        }
        // A row tap asks for the wallet password. An empty password only hides the keyboard.
        // Otherwise findWallet checks the password on the IO dispatcher: a null result or empty
        // address shows the password error, and a match decrypts the tapped child's key and
        // navigates.
        addressAdapter.itemClickListener = { childAddress ->
            val title = getString(R.string.wallet_key_private_key_display_pop_title)
            val content = getString(R.string.wallet_key_private_key_display_pop_tip)
            DialogUtils.showSelectDialog(requireContext(), title,
                tips = content) { pwd, isCommit, editText ->
                if (isCommit) {

                    if (pwd.isNotEmpty()) {
                        val loading = DialogUtils.showLoader(childFragmentManager, R.string.verifying)
                        GlobalScope.launch {
                            try {
                                val item = withContext(Dispatchers.IO) {
                                    BtcUtils.findWallet(requireContext(), pwd)
                                }
                                if (item == null || item.address.isEmpty()) {
                                    withContext(Dispatchers.Main) {
                                        loading.dismiss()
                                        DialogUtils.showErrorCode(requireContext(), ErrorEnum.ErrorPassword.code)
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        DialogUtils.showResToast(requireContext(), R.string.verify_success)
                                        // A null privateKeyIv throws here and lands in the catch
                                        // below, which shows the same password error code and
                                        // dismisses the loader.
                                        val privateKey = BtcUtils.decrypt(childAddress.privateKey, childAddress.privateKeyIv!!)
                                        navigateToPrivateKeyDetail(privateKey)
                                        loading.dismiss()
                                    }
                                }
                            } catch (e: Throwable) {
                                withContext(Dispatchers.Main) {
                                    DialogUtils.showErrorCode(context, ErrorEnum.ErrorPassword.code)
                                    loading.dismiss()
                                }
                            }
                        }
                    }

                    // Runs on every commit, whether or not a password was entered; the cast
                    // requires the host activity to be BtcWalletDetailActivity.
                    editText?.let {
                        (activity as BtcWalletDetailActivity).hideKeyboard(it.windowToken)
                    }
                }
            }

        }
    }

    /**
     * Same as onRefreshAddressesClick: the flag stops a second request and a second animator while
     * one is in flight.
     */
    private fun onRefreshClick(view: View) {
        if (!requestPending) {
            viewModel.refreshSubAddress(requireContext())
            startRotation()
            requestPending = true
        }
    }

    private fun onRefreshAddressesClick(view: View) {
        if (!requestPending) {
            viewModel.refreshSubAddress(requireContext())
            startRotation()
            requestPending = true
        }
    }

    /**
     * Relies on addChildAddress leaving the new address at index 0 of childAddresses; that entry
     * is inserted at the top of the adapter and then removed from the view model list.
     */
    private fun onAddAddressClick(view: View) {
        // Add the new address
        GlobalScope.launch {
            viewModel.addChildAddress(requireContext())
            withContext(Dispatchers.Main) {
                // Add the new address to the adapter
                addressAdapter.addData(0,viewModel.childAddresses.get(0))
                viewModel.childAddresses.removeAt(0)
                // Scroll to the new address
                binding.addressList.scrollToPosition(0)
            }

        }

    }

    /**
     * Only taps on the selectController view change the choice; it is saved in AppPreferences and
     * the whole list is redrawn so the old row loses its mark.
     */
    private fun onAddressItemChildClick(adapter: BaseQuickAdapter<*,*>, view: View, i: Int) {
        val item = adapter.data[i] as BtcChildAddress
        if (view.id == R.id.selectController) {
            AppPreferences.btcChosenChildAddress = item.address
            addressAdapter.selectedAddress = item.address
            addressAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Creates a new animator on each call, one full turn per 1000 ms, repeating until
     * onAddressesChanged ends it.
     */
    private fun startRotation() {
         rotationAnimator =
            ObjectAnimator.ofFloat(binding.addressIconImage, "rotation", 0f, 360f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                start()
            }

    }

    /**
     * The list from haveTxs only feeds selectionStates; the rows shown come from
     * viewModel.childAddresses.
     */
    private fun onAddressesChanged(list:ArrayList<Boolean>) {
        addressAdapter.selectionStates = list
        addressAdapter.setNewInstance(viewModel.childAddresses)
        addressAdapter.notifyDataSetChanged()
        // Ending the spin and clearing the flag here means any emission, including the first one
        // after initData, unlocks refresh.
        rotationAnimator?.end()
        requestPending = false
    }

    override fun getLayoutResId() = R.layout.fragment_btc_wallet_address

    override fun initListeners() {
        // Must run before initView, which reads viewModel.childAddresses.
        viewModel = getActivityViewModel(BtcWalletDetailViewModel::class.java)
    }

    override fun initView() {
        binding.apply {
            addressList.layoutManager = LinearLayoutManager(addressList.context)
            addressList.adapter = addressAdapter
        }

        // Binds the current list right away, so rows already held by the view model show before
        // the first emission.
        addressAdapter.setNewInstance(viewModel.childAddresses)
        initListener()
    }

    override fun initObservers() {
        viewModel.getHaveTxs().observe(viewLifecycleOwner) {
            onAddressesChanged(it)
        }
    }

    override fun initData() {
        // Results come back through the getHaveTxs observer set up in initObservers, not through a
        // return value.
        viewModel.initSubAddress(requireContext())
    }
}
