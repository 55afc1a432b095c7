/*
 * Keeps the form's name, password, confirmation and chain name, and publishes screen states
 * through one LiveData. Every emission is a fresh UiModel, so each state replaces the last one
 * completely: a strength update carries no errors, and an error state carries no level. submit
 * validates the fields, emits the errors and, on success, emits a one-shot submit state that the
 * fragment turns into navigation.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.DotWallet
import com.o3.o3wallet.models.ChainEnum

class DotWalletCreateViewModel : BaseViewModel() {
    /**
     * Unset UiModel fields fall back to null or false, so each write clears whatever the previous
     * state showed.
     */
    private val uiState = MutableLiveData<UiModel>()

    var wallet: DotWallet? = null

    var name: String = ""
    var password: String = ""
    var confirmPass: String = ""
    var chainName: String = ChainEnum.NEO.name

    /**
     * The Editable argument is ignored. The method emits an empty state that clears errors, the
     * strength level and the submit flag.
     */
    fun resetState(s: Editable?) {
        uiState.value = UiModel()
    }

    /**
     * The local variables shadow the properties, so the form values are read through this. A null
     * message means that field passed. The error state is emitted before the result is returned.
     */
    private fun validateInputs() : Boolean{
        var name: String? = null
        var password: String? = null
        var confirmPass: String? = null

        name = when {
            this.name.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.input_wallet_name_err)
            this.name.length > 8 -> BaseApplication.CONTEXT.getString(R.string.input_wallet_name_too_long_err)
            else -> null
        }

        password = when {
            this.password.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.create_password_err)
            // For a String, count() equals its length, so a seven-character "abc1234" is rejected
            // as too short.
            this.password.count() < 8-> BaseApplication.CONTEXT.getString(R.string.input_wallet_pass_too_short_err)
            else -> null
        }

        confirmPass = when {
            this.confirmPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.create_password_err)
            // The confirmation is compared with the raw password even when the password itself
            // failed its own check.
            this.confirmPass != this.password -> BaseApplication.CONTEXT.getString(R.string.inconsistent_password)
            else -> null
        }

        UiModel(nameErr = name, passErr = password, confirmPass = confirmPass).let { uiState.value = it }

        return name == null && password == null && confirmPass == null
    }

    fun checkPasswordLevel(s: Editable?) {
        // Patterns are tried strongest first. "Abcdef1!" (8+ characters with upper, lower, digit
        // and a non-word character) rates 3. "abcdefg1" (8+ characters with two of upper, lower or
        // digit) rates 2. Anything shorter, such as "Ab1!", rates 1. A null Editable becomes the
        // text "null", which also rates 1.
        val weakPattern = """^((\d+)|([A-Za-z]+)|(\W+))$"""
        val mediumPattern = """^(?=.{8,})(((?=.*[A-Z])(?=.*[a-z]))|((?=.*[A-Z])(?=.*[0-9]))|((?=.*[a-z])(?=.*[0-9]))).*$"""
        val strongPattern = """^(?=.{8,})(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*\W).*$"""

        val strongRegex = Regex(strongPattern)
        val level = if (strongRegex.matches(s.toString())) {
            3
        } else {
            val mediumRegex = Regex(mediumPattern)
            if (mediumRegex.matches(s.toString())) {
                2
            } else {
                val weakRegex = Regex(weakPattern)
                if (weakRegex.matches(s.toString())) {
                    1
                } else {
                    1
                }
            }
        }
        uiState.value = UiModel(passwordLevel = level)
    }

    fun getUiState(): LiveData<UiModel> {
        return uiState
    }

    fun submit() {
        if (validateInputs()) {
            // Two synchronous writes: observers see true and navigate, then false. The value
            // LiveData keeps and redelivers to a new observer is therefore false, so returning to
            // the form does not navigate again.
            uiState.value = UiModel(submit = true)
            uiState.value = UiModel(submit = false)
        }
    }

    data class UiModel(
            var nameErr: String? = null,
            var passErr: String? = null,
            var confirmPass: String? = null,
            val passwordLevel: Int? = null,
            val submit: Boolean = false
    )
}
