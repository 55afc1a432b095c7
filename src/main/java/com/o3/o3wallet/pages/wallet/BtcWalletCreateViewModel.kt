/*
 * Keeps the input of a wallet-creation form and reports the form's state to the view through one
 * LiveData of UiModel snapshots. Each update replaces the whole snapshot, so any field a new
 * snapshot leaves unset goes back to null or false. Validation reads the name, password and
 * confirmPass properties, not the editables, so the caller must set them before calling submit.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.BtcWallet
import com.o3.o3wallet.models.ChainEnum

class BtcWalletCreateViewModel : BaseViewModel() {
    var wallet: BtcWallet? = null
    var name = ""
    var password = ""
    var confirmPass = ""
    var chain = ChainEnum.NEO.name
    /**
     * Private so only this class writes it; the view gets it as read-only LiveData through
     * getUiModel.
     */
    private val uiModel = MutableLiveData<UiModel>()

    fun onNameChanged(editable: Editable?) {
        // Emits a blank model, which clears shown field errors and the password level.
        uiModel.value = UiModel()
    }

    // Password strength: 3 = upper, lower, digit and symbol; 2 = two character classes; otherwise 1
    fun onPasswordChanged(editable: Editable?) {
        val levelLowPattern = Regex("^((\\d+)|([A-Za-z]+)|(\\W+))$")
        val levelMediumPattern = Regex("^(?=.{8,})(((?=.*[A-Z])(?=.*[a-z]))|((?=.*[A-Z])(?=.*[0-9]))|((?=.*[a-z])(?=.*[0-9]))).*$")
        val levelHighPattern = Regex("^(?=.{8,})(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*\\W).*$")
        // Levels 2 and 3 need at least 8 characters. "abcdefg1" gives 2 and "Abcdef1!" gives 3.
        // The 5-character "abc12" gives 1, as does any other input.
        when {
            levelHighPattern.matches(editable.toString()) -> uiModel.value = UiModel(passwordLevel = 3)
            levelMediumPattern.matches(editable.toString()) -> uiModel.value = UiModel(passwordLevel = 2)
            levelLowPattern.matches(editable.toString()) -> uiModel.value = UiModel(passwordLevel = 1)
            else -> uiModel.value = UiModel(passwordLevel = 1)
        }
    }

    // Publishes the field errors and returns true when there are none
    private fun validateInputs(): Boolean {
        UiModel().apply {
            passErr = when {
                password.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.empty_password)
                password.length < 8 -> BaseApplication.CONTEXT.getString(R.string.illegal_password)
                else -> null
            }
            nameErr = when {
                name.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.empty_wallet_name)
                name.length > 8 -> BaseApplication.CONTEXT.getString(R.string.hint_exceed_max_wallet_name_length)
                else -> null
            }
            // Inside apply, the bare confirmPass is the model's error field, and the qualified
            // name reads the confirmation the user typed.
            confirmPass = when {
                this@BtcWalletCreateViewModel.confirmPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.empty_password)
                this@BtcWalletCreateViewModel.confirmPass != password -> BaseApplication.CONTEXT.getString(R.string.invalid_password)
                else -> null
            }
            uiModel.value = this
        }
        return uiModel.value!!.nameErr == null && uiModel.value!!.passErr == null && uiModel.value!!.confirmPass == null
    }

    fun submit() {
        if (!validateInputs()) return
        // Active observers get true at once, and then false replaces it, so an observer that
        // attaches later does not see the submit again.
        uiModel.value = UiModel(submit = true)
        uiModel.value = UiModel(submit = false)
    }

    fun getUiModel(): LiveData<UiModel> = uiModel

    data class UiModel(
            var nameErr: String? = null,
            var passErr: String? = null,
            var confirmPass: String? = null,
            var passwordLevel: Int? = null,
            var submit: Boolean = false
    )
}
