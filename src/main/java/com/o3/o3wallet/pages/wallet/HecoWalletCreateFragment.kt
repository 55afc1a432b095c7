/*
 * First screen of wallet creation: it renders whatever UiModel the activity-scoped view model
 * emits. It shows the password strength label, paints the submit button enabled or disabled, and
 * navigates to the notify screen with the name, password and walletType when a submit emission
 * arrives while the agreement is accepted. The agreement flag lives only in this fragment and is
 * flipped by tapping the agreement text.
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
import com.o3.o3wallet.databinding.FragmentHecoWalletCreateBinding
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.utils.CommonUtils

class HecoWalletCreateFragment : BaseVMFragment<FragmentHecoWalletCreateBinding>() {

    /** 是否同意用户协议 */
    private  var agreed = true

    override fun getLayoutResId() = R.layout.fragment_heco_wallet_create

    override fun initData() {
    }

    override fun initObservers() {
        // Every emission is a fresh UiModel, so a null passwordLevel (from validation, reset or
        // submit) leaves the strength label as it was.
        viewModel.uiState.observe(viewLifecycleOwner, Observer { uiModel ->

            uiModel.passwordLevel?.apply {
                val passLevelTV: TextView = requireView().findViewById(R.id.walletCreatePassLevelTV)
                // Levels 1 to 3 come from checkPasswordLevel; any other value changes nothing.
                when (this) {
                    1 -> {
                        //Low
                        passLevelTV.apply {
                            text = getString(R.string.wallet_password_level_low)
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffed5e35))
                            setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_low), null)
                        }
                    }
                    2 -> {
                        //Medium
                        passLevelTV.apply {
                            text = getString(R.string.wallet_password_level_medium)
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff7387d1))
                            setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_medium), null)
                        }
                    }
                    3 -> {
                        //High
                        passLevelTV.apply {
                            text = getString(R.string.wallet_password_level_high)
                            passLevelTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            passLevelTV.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_high), null)
                        }
                    }
                }
            }
            // submit is true only in the first of the two emissions that submit() makes; if agreed
            // is false, that emission falls to the else branch, which then paints the disabled
            // background.
            if (uiModel.submit && agreed) {
                // Name and password are the builder's required arguments; chainType travels as
                // walletType.
                val direction = WalletCreateFragmentArgs
                    .Builder(viewModel.name, viewModel.password)
                        .setWalletType(viewModel.chainType).build().toBundle()

                getView()?.let { Navigation.findNavController(it).navigate(R.id.hecoWalletCreateNotifyFragment, direction) }
            }else{
                val submitTV: TextView = requireView().findViewById(R.id.walletCreateSubmitTV)
                // Mirrors validateInputs plus the agreement. Name "abc" with password and
                // confirmation "abcdefgh" gives the enabled background, while a 9-character name
                // or a 7-character password gives the disabled one. Only the background changes
                // here.
                if (viewModel.name.isNotEmpty() && viewModel.name.length<=8
                        && viewModel.password.isNotEmpty()
                        && viewModel.password.length>=8
                        && viewModel.confirmPassword.isNotEmpty()
                        && viewModel.confirmPassword == viewModel.password
                        && agreed
                ){
                    submitTV.background = context?.let { ContextCompat.getDrawable(it, R.drawable.shape_create_wallet_enable) }
                }else{
                    submitTV.background = context?.let { ContextCompat.getDrawable(it, R.drawable.shape_create_wallet_disable) }
                }
            }
        })
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        binding.viewModel = viewModel
        val agreeTV: TextView = requireView().findViewById(R.id.walletCreateAgreeTV)
        // The privacy string inside the agreement text is styled with the primary color, and
        // tapping it opens the privacy page through CommonUtils.openUrl.
        agreeTV.text = CommonUtils.buildSpannableString(
            agreeTV.text.toString(),
            listOf(
                SpannableSetItem(
                    getString(R.string.privacy),
                    "",
                    getString(R.color.colorPrimary),
                    {
                        CommonUtils.openUrl(requireContext(),"https://o3.network/privacy")
                    }
                )
            )
        )
        // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
        agreeTV.movementMethod = LinkMovementMethod.getInstance()
        // Toggling only swaps the check icon and emits no UiModel, so the submit background
        // reflects the new value only at the next emission.
        agreeTV.setOnClickListener{
            agreed = !agreed
            agreeTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(),
                if(agreed) R.drawable.ic_wallet_create_checked    else R.drawable.ic_wallet_create_unchecked,
            ),null,null,null)
        }

    }

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view, and its last
     * UiModel is replayed to the observer when the view is recreated.
     */
    private val viewModel: HecoWalletCreateViewModel by lazy { ViewModelProvider(requireActivity()).get(HecoWalletCreateViewModel::class.java) }
}
