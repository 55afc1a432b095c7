/*
 * Shows the name, password and confirmation form, bound to the activity-scoped view model, and
 * reacts to every state that model publishes. A state carrying a password level restyles the
 * strength label. A submit state, honoured only while the agreement is ticked, opens the mnemonic
 * screen with the name, password and wallet type. Any other state repaints the submit button as
 * enabled-looking or dimmed by re-checking the same rules the view model validates. The agreement
 * text both toggles the local tick and carries a clickable link.
 */
package com.o3.o3wallet.pages.wallet

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentDotWalletCreateBinding
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.utils.CommonUtils

class DotWalletCreateFragment : BaseVMFragment<FragmentDotWalletCreateBinding>() {
    override fun getLayoutResId() = R.layout.fragment_dot_wallet_create

    /**
     * Starts ticked; tapping the agreement text flips it. Submit goes ahead only while it is
     * ticked, and it also sets how the submit button looks.
     */
    private var agreeChecked = true

    /**
     * Each call builds a new provider, but it reads the activity's store, so all calls return the
     * one instance the other screens in the flow also use.
     */
    private fun viewModel() = ViewModelProvider(requireActivity()).get(DotWalletCreateViewModel::class.java)

    override fun initData() {
    }

    override fun initObservers() {
        viewModel().getUiState().observe(viewLifecycleOwner, {
            // States from resetState, validateInputs and submit carry a null level, match no
            // branch here and leave the label as it was.
            when {
                it.passwordLevel == 1 -> {
                    requireView().findViewById<TextView>(R.id.walletCreatePassLevelTV).apply {
                        text = getString(R.string.password_level_low)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.add_wallet_pass_low_color))
                        setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(requireContext(), R.drawable.white_tag_red_bg), null)
                    }
                }
                it.passwordLevel == 2 -> {
                    requireView().findViewById<TextView>(R.id.walletCreatePassLevelTV).apply {
                        text = getString(R.string.password_level_mid)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_blue))
                        setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(requireContext(), R.drawable.blue_checked_bg), null)
                    }
                }
                it.passwordLevel == 3 -> {
                    requireView().findViewById<TextView>(R.id.walletCreatePassLevelTV).apply {
                        text = getString(R.string.password_level_high)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(requireContext(), R.drawable.green_checked_bg), null)
                    }
                }
            }

            // submit is true only in the short-lived state emitted by submit(), so navigation
            // needs both a passed validation and a ticked agreement at that moment.
            if (it.submit && agreeChecked) {
                // Name and password go in as builder arguments, and walletType is set separately
                // from chainName.
                val action = WalletCreateFragmentArgs.Builder(
                        viewModel().name, viewModel().password).setWalletType(viewModel().chainName).build().toBundle()
                // view is null once the fragment's view is gone, in which case nothing navigates.
                view?.let { Navigation.findNavController(it).navigate(R.id.walletCreateMnemonicFragment, action) }
            } else {
                val nextTV = requireView().findViewById<TextView>(R.id.walletCreateSubmitTV)
                // Repeats the view model's rules: name 1 to 8 characters, password at least 8,
                // confirmation equal to it. For example, "abc", "abcdefgh", "abcdefgh" with the
                // tick on gives the full gradient. The agreement click listener does not repaint
                // this button, so it changes only on the next emitted state.
                if (viewModel().name.isNotEmpty() && viewModel().name.length <= 8 &&
                        viewModel().password.isNotEmpty() && viewModel().password.length >= 8 &&
                        viewModel().confirmPass.isNotEmpty() && viewModel().confirmPass == viewModel().password && agreeChecked) {
                    nextTV.background = context?.let { context ->
                        ContextCompat.getDrawable(context, R.drawable.gradient_primary_btn)
                    }
                } else {
                    nextTV.background = context?.let { context ->
                        ContextCompat.getDrawable(context, R.drawable.blur_gradient_primary_btn)
                    }
                }
            }
        })
    }

    /**
     * The lint suppression covers getString being called with a color resource id below.
     */
    @SuppressLint("ResourceType")
    override fun initView() {
        binding.viewModel = viewModel()

        requireView().findViewById<TextView>(R.id.walletCreateAgreeTV).apply {
            val originText = text.toString()
            // Passes the agreement phrase, the primary color read as a string and a click action
            // that opens the privacy page, so that phrase becomes a tappable link inside the
            // original text.
            text = CommonUtils.buildSpannableString(originText, listOf(
                    SpannableSetItem(getString(R.string.login_create_import_agreement_light), "",
                            getString(R.color.colorPrimary), {
                        CommonUtils.openUrl(requireContext(), "https://wallet.example/privacy")
                    })
            ))
            // Without a LinkMovementMethod, clickable spans in a TextView do not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                agreeChecked = !agreeChecked
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(),
                        if (agreeChecked) {
                            R.drawable.ic_checked
                        } else {
                            R.drawable.ic_uncheck
                        }
                    ), null, null, null)
            }
        }
    }
}
