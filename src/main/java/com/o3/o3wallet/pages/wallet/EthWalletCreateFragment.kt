/*
 * Renders the wallet-creation form from an activity-scoped EthWalletCreateViewModel. Each UiModel
 * on uiState does one of three things: it sets the strength label, it recolours the action button,
 * or, when submit is set, it navigates to the backup screen with name, password and chain type.
 * The title becomes a spannable whose highlighted phrase opens a privacy page. Tapping the title
 * flips a local visibility flag and its icon. initListeners must fetch the ViewModel before
 * initView and initObservers read the lateinit field.
 */
package com.o3.o3wallet.pages.wallet

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentEthWalletCreateBinding
import com.o3.o3wallet.models.SpannableSetItem
import com.o3.o3wallet.utils.CommonUtils

class EthWalletCreateFragment : BaseVMFragment<FragmentEthWalletCreateBinding>() {
    private lateinit var viewModel: EthWalletCreateViewModel

    override fun getLayoutResId(): Int {
        return R.layout.fragment_eth_wallet_create
    }

    override fun initListeners() {
        viewModel = getActivityViewModel(EthWalletCreateViewModel::class.java)
    }

    override fun initData() {
    }

    override fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        binding.viewModel = viewModel
        // Rebuilds the layout's title text as a spannable in which the agreement phrase is
        // clickable. LinkMovementMethod is what lets that span receive taps.
        val text = binding.titleText.text.toString()
        var setItems = listOf(
            SpannableSetItem(
                getString(R.string.login_create_import_agreement_light),
                "",
                getString(R.color.colorPrimary),
                {
                    CommonUtils.openUrl(requireContext(), "https://wallet-app.example/privacy")
                }))
        binding.titleText.text = CommonUtils.buildSpannableString(text, setItems)
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.setOnClickListener(::togglePasswordVisibility)
    }

    /**
     * Starts true, and renderState keeps the button disabled while it is false. The background is
     * only recomputed on the next uiState emission, not when this flag flips.
     */
    private var passwordVisible = true
    private fun togglePasswordVisibility(view: View) {
        passwordVisible = !passwordVisible
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                requireContext(),
                if (passwordVisible) R.drawable.ic_toggle_con_visible else R.drawable.ic_toggle_con_invisible
            ), null, null, null
        )
    }

    /**
     * Touches the label only for passwordLevel 1, 2 or 3. A null level, as sent by onNameChanged
     * and validateInputs, leaves the previous text, colour and icon in place.
     */
    private fun renderState(uiModel: EthWalletCreateViewModel.UiModel) {
        if (uiModel.passwordLevel == 1) {
            binding.thirdLabel.text = getString(R.string.weak)
            binding.thirdLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRedE6
                )
            )
            binding.thirdLabel.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_pw_weak
                ), null
            )
        }
        if (uiModel.passwordLevel == 2) {
            binding.thirdLabel.text = getString(R.string.middle)
            binding.thirdLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBlue
                )
            )
            binding.thirdLabel.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_pw_middle
                ), null
            )
        }
        if (uiModel.passwordLevel == 3) {
            binding.thirdLabel.text = getString(R.string.strong)
            binding.thirdLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.thirdLabel.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_pw_strong
                ), null
            )
        }
        // The ViewModel emits submit=true and then immediately submit=false, so navigation fires
        // once and any later redelivered state takes the else branch.
        if (uiModel.submit) {
            val args = EthWalletCreateFragmentArgs.Builder(
                viewModel.name,
                viewModel.pass,
                viewModel.chainType
            )
            view?.let { Navigation.findNavController(it).navigate(R.id.action_to_backup, args.build().toBundle()) }
        } else {
            val btn = binding.actionButton
            val context = context
            // Mirrors validateInputs plus the visibility flag. For example, name "main" with pass
            // and confirmPass both "abcd1234" and the flag true gets the active background, while
            // a 9-character name or a 7-character password gets the disabled one.
            if (viewModel.name.isEmpty() || viewModel.name.length > 8 || viewModel.pass.isEmpty() || viewModel.pass.length < 8 || viewModel.confirmPass.isEmpty() || viewModel.confirmPass != viewModel.pass || !passwordVisible
            ) {
                btn.background = if (context != null) ContextCompat.getDrawable(context, R.drawable.btn_bg_disabled) else null
            } else {
                btn.background = if (context != null) ContextCompat.getDrawable(context, R.drawable.btn_bg_bule_gra) else null
            }
        }
    }
}
