/*
 * Holds the wallet-creation form fields and publishes each change as a fresh UiModel on uiState,
 * so any field left unset reaches the fragment as null. Password edits yield a strength level.
 * Name edits yield an empty model that only makes the fragment restyle its button. submit
 * validates the fields before emitting a one-shot submit flag.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.ChainEnum

class EthWalletCreateViewModel : BaseViewModel() {
    var extraData: Any? = null
    var name: String = ""
    var pass: String = ""
    var confirmPass: String = ""
    var chainType: String = ChainEnum.ETH.name

    /**
     * The error fields are var so validateInputs can fill them after construction.
     */
    data class UiModel(
        var nameErr: String? = null,
        var passErr: String? = null,
        var confirmPass: String? = null,
        val passwordLevel: Int? = null,
        val submit: Boolean = false
    )

    private val mutableUiState = MutableLiveData<UiModel>()
    val uiState: LiveData<UiModel>
        get() = mutableUiState

    fun onNameChanged(editable: Editable?) {
        val uiModel = UiModel()
        mutableUiState.value = uiModel
    }

    fun onPasswordChanged(editable: Editable?) {

        // Checked strongest first, with level starting at 1, so input that matches no pattern
        // stays weak. "abcdefgh" is 1, "abcd1234" (two character classes) is 2, and "Abcd123!" is
        // 3.
        val weakRegex = Regex("^((\\d+)|([A-Za-z]+)|(\\W+))$")
        val mediumRegex = Regex("^(?=.{8,})(((?=.*[A-Z])(?=.*[a-z]))|((?=.*[A-Z])(?=.*[0-9]))|((?=.*[a-z])(?=.*[0-9]))).*$")
        val strongRegex =
            Regex("^(?=.{8,})(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*\\W).*$")
        // Strength level: 3 strong, 2 medium, 1 weak
        var level = 1
        if (strongRegex.matches(editable.toString())) {
            level = 3
        } else if (mediumRegex.matches(editable.toString())) {
            level = 2
        } else if (weakRegex.matches(editable.toString())) {
            level = 1
        }
        val uiModel = UiModel(
            passwordLevel = level
        )
        mutableUiState.value = uiModel
    }

    /**
     * Emits one UiModel carrying all three errors so the fragment can show them. It returns true
     * only when every error is null.
     */
    private fun validateInputs(): Boolean {
        var continuous = true
        val uiModel = UiModel()
        val nameErr: String? = when {
            name.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.wallet_name_format_tip)
            name.length > 8 -> BaseApplication.CONTEXT.getString(R.string.user_name_rule_char_8)
            else -> null
        }
        uiModel.nameErr = nameErr

        when {
            pass.isEmpty() -> {
                uiModel.passErr = BaseApplication.CONTEXT.getString(R.string.wallet_password_tip)
            }

            pass.length < 8 -> {
                uiModel.passErr = BaseApplication.CONTEXT.getString(R.string.password_rule_char_8)
            }
        }

        uiModel.confirmPass = when {
            confirmPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.wallet_password_tip)
            confirmPass != pass -> BaseApplication.CONTEXT.getString(R.string.password_not_same)
            else -> null
        }

        mutableUiState.value = uiModel

        if (uiModel.nameErr != null || uiModel.passErr != null || uiModel.confirmPass != null) continuous =
            false

        return continuous
    }

    fun submit() {
        if (!validateInputs()) {
            return
        }
        // Resetting right away means an observer that attaches later gets submit=false instead of
        // navigating again.
        var uiModel = UiModel(
            submit = true
        )
        mutableUiState.value = uiModel

        uiModel = UiModel(
            submit = false
        )
        mutableUiState.value = uiModel
    }
}
