/*
 * Runs the form where the user enters a wallet name, password and confirmation and accepts the
 * privacy agreement. The activity-scoped view model pushes a UI model that this fragment observes.
 * Each emission updates the password-strength label. It then either navigates to the mnemonic
 * backup screen, passing name, password and chain, or restyles the submit button as enabled or
 * disabled from the current field values. The agreement checkbox state is held locally in agreed
 * and checked at each emission.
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
import com.o3.o3wallet.databinding.FragmentBtcWalletCreateBinding
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.utils.CommonUtils

class BtcWalletCreateFragment : BaseVMFragment<FragmentBtcWalletCreateBinding>(){
    /**
     * Starts accepted; each tap on the agreement text flips it. The submit button style only
     * changes at the next UI model emission.
     */
    private var agreed = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_btc_wallet_create
    }

    private val viewModel by lazy { createViewModel() }

    /**
     * Scoped to the host activity, so it holds the chain the activity stored and the form fields
     * bound through the layout.
     */
    private fun createViewModel(): BtcWalletCreateViewModel {
        return ViewModelProvider(
            requireActivity()
        ).get(BtcWalletCreateViewModel::class.java)
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        binding.setViewModel(viewModel)
        // Reads the text from the layout so the agreement phrase can be turned into a link inside
        // it.
        val agreeStr = view!!.findViewById<TextView>(R.id.walletCreateAgreeTV).text.toString()
        // The colour resource is read as a string, which is why the ResourceType lint check is
        // suppressed.
        val spanstr = SpannableSetItem(getString(R.string.user_privacy_agreement),"",getString(R.color.colorPrimary), {
            CommonUtils.openUrl(requireContext(),"https://wallet.example/privacy")
        })
        view!!.findViewById<TextView>(R.id.walletCreateAgreeTV).text = CommonUtils.buildSpannableString(agreeStr, listOf(spanstr))
        // LinkMovementMethod lets the clickable span receive taps.
        view!!.findViewById<TextView>(R.id.walletCreateAgreeTV).movementMethod = LinkMovementMethod.getInstance()
        view!!.findViewById<TextView>(R.id.walletCreateAgreeTV).setOnClickListener {
            agreed = !agreed
            view!!.findViewById<TextView>(R.id.walletCreateAgreeTV).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(),if (agreed) R.drawable.icon_agreement_checked else R.drawable.icon_agreement_check),null,null,null)

        }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
        viewModel.getUiModel().observe(viewLifecycleOwner) {
            // Levels other than 1 to 3 leave the label as it was.
            when (it.passwordLevel) {
                1 -> {
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).text = this.getString(R.string.weak_level)
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).setTextColor(ContextCompat.getColor( requireContext(), R.color.condition_test_color4))
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable( requireContext(), R.drawable.icon_password_weak),null)
                }
                2 -> {
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).text = this.getString(R.string.middle_level)
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).setTextColor(ContextCompat.getColor( requireContext(), R.color.condition_test_color5))
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable( requireContext(), R.drawable.icon_password_middle),null)
                }
                3 -> {
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).text = this.getString(R.string.strong_level)
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).setTextColor(ContextCompat.getColor( requireContext(), R.color.colorPrimary))
                    view!!.findViewById<TextView>(R.id.walletCreatePassLevelTV).setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable( requireContext(), R.drawable.icon_password_strong),null)
                }
            }

            // If submit is set but agreed is false, control falls to the else branch, and its
            // !agreed check shows the disabled style.
            if (it.submit && agreed){
                // Name and password are required builder arguments; the wallet type is added as an
                // optional argument.
                val action =
                    WalletCreateFragmentArgs.Builder(
                        viewModel.name,viewModel.password
                    ).setWalletType(viewModel.chain).build()
                view
                    ?.let { Navigation.findNavController(it).navigate(R.id.action_btcWalletCreateFragment_to_walletMnemonicBackUpFragment, action.toBundle()) }
            } else {
                // Submit button looks enabled only for a valid form with the agreement accepted
                if (viewModel.name.isEmpty() || viewModel.name.length > 8 || viewModel.password.isEmpty() || viewModel.password.length < 8 || viewModel.confirmPass.isEmpty() || viewModel.confirmPass != viewModel.password || !agreed){
                    view!!.findViewById<TextView>(R.id.walletCreateSubmitTV).background = context?.let {ContextCompat.getDrawable(it,R.drawable.btn_disable_style)}
                }else{
                    view!!.findViewById<TextView>(R.id.walletCreateSubmitTV).background =context?.let {ContextCompat.getDrawable(it,R.drawable.btn_enable_style)}
                }
            }
        }
    }

    /**
     * Only delegates to the superclass; no views or observers are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
