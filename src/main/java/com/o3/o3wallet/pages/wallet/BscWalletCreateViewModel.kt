/*
 * Holds the form fields for creating a wallet and publishes one UiModel per event. A name edit
 * publishes a blank model and a password edit publishes a strength level. A submit publishes the
 * error set from validate, then a one-shot submit flag. Each emission replaces the previous one,
 * so a model carries either errors or a level, not both.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.BscWallet
import com.o3.o3wallet.models.ChainEnum
import java.util.regex.Pattern

class BscWalletCreateViewModel : BaseViewModel() {

    var wallet: BscWallet? = null

    var walletName = ""
    var password = ""
    var confirmPassword = ""
    var walletType = ChainEnum.NEO.name

    private val uiModel = MutableLiveData<UiModel>()
    val uiModelLiveData: LiveData<UiModel> get() = uiModel

    data class UiModel(
        var nameErr: String? = null,
        var passErr: String? = null,
        var confirmPass: String? = null,
        var passwordLevel: Int? = null,
        var submit: Boolean = false
    )

    /**
     * Builds error text for each field from app resources. The name must be 1 to 8 characters, the
     * password at least 8, and the confirmation non-empty and equal to the password. Publishing
     * before returning lets observers react to the errors even when submission stops.
     */
    private fun validate(): Boolean {
        val uiModel = UiModel(
            nameErr = if(walletName.isEmpty()) {
                BaseApplication.CONTEXT.getString(R.string.wallet_create_name_required_error)
            }else if(walletName.length > 8) {
                BaseApplication.CONTEXT.getString(R.string.wallet_create_name_length_error)
            }else{
                null
            },
            passErr = if(password.isEmpty()) {
                BaseApplication.CONTEXT.getString(R.string.wallet_create_password_required_error)
            }else if(password.length < 8) {
                BaseApplication.CONTEXT.getString(R.string.wallet_create_password_length_error)
            }else{
                null
            },
            confirmPass = if(confirmPassword.isEmpty()) {
                BaseApplication.CONTEXT.getString(R.string.wallet_create_password_required_error)
            }else if(confirmPassword != password) {
                BaseApplication.CONTEXT.getString(R.string.wallet_create_confirm_password_error)
            }else{
                null
            }
        )
        this.uiModel.value = uiModel
        return (uiModel.passErr == null && uiModel.confirmPass == null && uiModel.nameErr == null)
    }

    fun onNameChanged(editable: Editable?) {
        uiModel.value = UiModel()
    }
    fun onPasswordChanged(editable: Editable?) {
        // Level 3 needs 8 or more characters with upper, lower, digit and a non-word character,
        // and underscore counts as a word character. Level 2 needs 8 or more characters with any
        // two of upper, lower and digit, and anything else stays 1. For example, "Abcdefg1" gives
        // 2, "Abcdef1!" gives 3 and "abc" gives 1.
        var passwordStrongLevel = 1
        val numberPattern = Pattern.compile("^((\\d+)|([A-Za-z]+)|(\\W+))\$")
        val mediumPattern = Pattern.compile("^(?=.{8,})(((?=.*[A-Z])(?=.*[a-z]))|((?=.*[A-Z])(?=.*[0-9]))|((?=.*[a-z])(?=.*[0-9]))).*\$")
        val strongPattern = Pattern.compile("^(?=.{8,})(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*\\W).*\$")
        if (strongPattern.matcher(editable.toString()).matches()) {
            passwordStrongLevel = 3
        } else if (mediumPattern.matcher(editable.toString()).matches()) {
            passwordStrongLevel = 2
        } else if (numberPattern.matcher(editable.toString()).matches()) {
            passwordStrongLevel = 1
        }
        uiModel.value = UiModel(passwordLevel = passwordStrongLevel)
    }

    fun submit(){
        if(!validate())return
        // Resetting right away leaves the held value with submit false, so an observer that
        // attaches later does not navigate again.
        uiModel.value = UiModel(submit = true)
        uiModel.value = UiModel(submit = false)
    }

}
