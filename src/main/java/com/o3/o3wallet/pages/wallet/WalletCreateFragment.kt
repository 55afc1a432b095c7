/*
 * Collects a wallet name and password, shows a link to the privacy agreement, and moves on once
 * the input has passed validation. The fragment binds WalletCreateViewModel to the layout and
 * observes its UiModel LiveData. Each emitted model either triggers navigation, when its submit
 * flag is set, or re-runs the enable rules to restyle the create button. Because mViewModel is a
 * lateinit assigned in initListeners, initView and initObservers must run after it, or the first
 * access throws.
 */
package com.o3.o3wallet.pages.wallet

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentWalletCreateBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.utils.CommonUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WalletCreateFragment : BaseVMFragment<FragmentWalletCreateBinding>() {
    override fun getLayoutResId(): Int = R.layout.fragment_wallet_create

    private lateinit var mViewModel : WalletCreateViewModel

    /**
     * getString is given a color resource id here, so it returns the color's string form, and the
     * lint check on resource types is suppressed for that reason.
     */
    @SuppressLint("ResourceType")
    override fun initView() {
        binding.viewModel = mViewModel

        // Rebuilds the text so that the agreement phrase becomes a span in the primary color, and
        // tapping that span opens the privacy URL.
        binding.textView4.text = CommonUtils.buildSpannableString(
            binding.textView4.text.toString(),
            arrayListOf(
                SpannableSetItem(
                    getString(
                        R.string.login_create_import_agreement_light
                    ), "", getString(R.color.colorPrimary), {
                        CommonUtils.openUrl(requireContext(), "https://app.example/privacy")
                    })
            )
        )
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        binding.textView4.movementMethod = LinkMovementMethod.getInstance()
        binding.textView4.setOnClickListener {
            toggleVisibility(it)
        }

    }
    /**
     * Starts as true, so the first click flips it to false and shows icon_password_show.
     */
    private var showPassword = true
    /**
     * Only swaps the left compound drawable of textView4, and clears the other three drawable
     * slots.
     */
    private fun toggleVisibility(view: View){
        showPassword = !showPassword
        binding.textView4.setCompoundDrawablesWithIntrinsicBounds(  ContextCompat.getDrawable(requireContext(), if (showPassword)R.drawable.icon_password_hide else R.drawable.icon_password_show), null, null, null);
    }

    override fun initData() {

    }

    override fun initListeners() {
        mViewModel = getViewModel()

    }

    override fun initObservers() {
        mViewModel.getUiModel().observe(viewLifecycleOwner) {
            onUiChanged(it)
        }
    }

    private fun onUiChanged(uiModel: WalletCreateViewModel.UiModel) {
        // A submit model is emitted only after validateInput in the view model has passed.
        if (uiModel.getSubmit()) {
            // Navigate next.
            val walletType = arguments?.let {
                // Falls back to NEO when the fragment has no arguments.
                WalletCreateFragmentArgs.fromBundle(it).walletType
            } ?: ChainEnum.NEO.name

            // Pass the entered name and password on to the next screen
            val action = WalletCreateFragmentArgs.Builder(mViewModel.name, mViewModel.pass)
                .setWalletType(walletType).build().toBundle()

            // view is null once the fragment's view is destroyed, and in that case no navigation
            // happens.
            view?.let { Navigation.findNavController(it).navigate(R.id.action_creatorFragment_to_importWalletFragment, action) }
        } else {
            // The chain of checks stops at the first failing rule and uses the same limits as
            // validateInput, except that it produces no messages. For example, name "abc" with
            // password and confirmation both "12345678" enables the button, but a 9-character name
            // disables it.
            var enableButton = true
            if (mViewModel.name.isEmpty()) {
                enableButton = false
            } else if (mViewModel.name.length > 8) {
                enableButton = false
            } else if (mViewModel.pass.isEmpty()) {
                enableButton = false
            } else if (mViewModel.pass.length < 8) {
                enableButton = false
            } else if (mViewModel.confirmPass.isEmpty()) {
                enableButton = false
            } else if (mViewModel.confirmPass != mViewModel.pass) {
                enableButton = false
            }
            // Only the background changes; the button stays clickable either way, and submit still
            // validates the input.
            if (enableButton) {
                binding.createButton.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_security_button
                    )
                }
            } else {
                binding.createButton.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_security_button_disabled
                    )
                }
            }
        }
    }
}
