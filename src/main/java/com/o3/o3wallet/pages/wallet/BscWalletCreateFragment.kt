/*
 * Drives the wallet-creation form. It renders the agreement text with a tappable privacy link and
 * an on/off check, and it reacts to each UiModel that the activity-scoped ViewModel emits. An
 * emission may update the password-strength label. After that, a submit that passed validation
 * with the agreement on navigates to the mnemonic backup step, and any other emission recomputes
 * whether the next button looks active. The form values are read from the ViewModel, so this
 * screen only styles and routes.
 */
package com.o3.o3wallet.pages.wallet

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentBscWalletCreateBinding
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.utils.CommonUtils

class BscWalletCreateFragment: BaseVMFragment<FragmentBscWalletCreateBinding>() {

    override fun getLayoutResId() = R.layout.fragment_bsc_wallet_create

    // whether the user agreement is accepted
    private var agreeChecked = true

    override fun initData() {}

    private val mViewModel by lazy { initVM() }

    private fun initVM(): BscWalletCreateViewModel {
        // Scoped to the host activity rather than this fragment, so the form state is kept while
        // moving between this activity's fragments.
        return ViewModelProvider(requireActivity()).get(BscWalletCreateViewModel::class.java)
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        binding.setViewModel(mViewModel)

        val tv = requireView().findViewById<TextView>(R.id.walletCreateAgreeTV)
        val content = tv.text.toString()

        val privacyContent = getString(R.string.wallet_privacy_content)
        // Reads the color resource as a string, which is why the ResourceType lint check is
        // suppressed on this method.
        val colorContent = getString(R.color.colorPrimary)
        tv.text = CommonUtils.buildSpannableString(content, listOf(SpannableSetItem(privacyContent, "", colorContent, {
            CommonUtils.openUrl(requireContext(), "https://wallet.example/privacy")
        })))
        // Without LinkMovementMethod the clickable span would not receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()

        tv.setOnClickListener {
            agreeChecked = !agreeChecked
            requireView().findViewById<TextView>(R.id.walletCreateAgreeTV).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), if (agreeChecked) R.drawable.icon_item_select_white else R.drawable.icon_item_unselect_white),
                null,
                null,
                null
            )
        }
    }

    override fun initObservers() {
        mViewModel.uiModelLiveData.observe(viewLifecycleOwner, Observer {
            // Only password-change emissions carry a level. For other emissions this block is
            // skipped and the label keeps its last text, and a level outside 1 to 3 changes
            // nothing.
            it.passwordLevel?.also { level ->
                val tv = requireView().findViewById<TextView>(R.id.walletCreatePassLevelTV)
                when (level) {
                    1 -> {
                        tv.text = getString(R.string.wallet_create_password_level_too_weak)
                        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_FCA110))
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(requireContext(), R.drawable.icon_weak),
                            null
                        )
                    }
                    2 -> {
                        tv.text = getString(R.string.wallet_create_password_level_medium)
                        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue))
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(requireContext(), R.drawable.icon_medium),
                            null
                        )
                    }
                    3 -> {
                        tv.text = getString(R.string.wallet_create_password_level_strong)
                        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(requireContext(), R.drawable.icon_strong),
                            null
                        )
                    }
                }
            }
            // A submit that reaches here has already passed validate, and the name, password and
            // type travel as navigation arguments. Returning skips the button refresh. With the
            // agreement off, the submit falls through and only restyles the button as inactive.
            if(it.submit && agreeChecked){
                view?.let { Navigation.findNavController(it).navigate(R.id.bscWalletMnemonicBackupFragment, WalletCreateFragmentArgs.Builder(mViewModel.walletName, mViewModel.password).setWalletType(mViewModel.walletType).build().toBundle()) }
                return@Observer
            }

            val tv = requireView().findViewById<TextView>(R.id.walletCreateSubmitTV)

            val ctx = context
            // Mirrors the ViewModel's validate rules plus the agreement: a name of 1 to 8
            // characters, a password of at least 8, and a confirmation equal to it. For example,
            // name "main" with "abcd1234" typed twice and the agreement on gives the active
            // background, while a 9-character name gives the inactive one.
            if(
                mViewModel.walletName.isNotEmpty()
                && mViewModel.walletName.length <= 8
                && mViewModel.password.isNotEmpty()
                && mViewModel.password.length >= 8
                && mViewModel.confirmPassword.isNotEmpty()
                && mViewModel.confirmPassword == mViewModel.password
                && agreeChecked
            ){
                // A null context, once the fragment is detached, clears the background.
                tv.background = ctx?.let {context -> ContextCompat.getDrawable(context, R.drawable.btn_next_active) }
            }else{
                tv.background = ctx?.let {context -> ContextCompat.getDrawable(context, R.drawable.btn_next_non_active) }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
