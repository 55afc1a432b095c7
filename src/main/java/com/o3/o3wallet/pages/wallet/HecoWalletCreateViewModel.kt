/*
 * Keeps the wallet-creation form values and publishes one UiModel LiveData that the fragment
 * renders. Each action (validation, reset, strength check, submit) replaces the whole UiModel
 * instead of merging, so observers see only the fields the latest action set.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.database.HecoWallet
import com.o3.o3wallet.models.ChainEnum

class HecoWalletCreateViewModel : BaseViewModel() {

    /** 钱包实体 */
    var wallet: HecoWallet?= null

    /** 钱包名 */
    var name: String = ""
    /** 钱包密码 */
    var password: String = ""
    /** 确认密码 */
    var confirmPassword: String = ""
    /** 钱包类型 */
    var chainType: String =ChainEnum.NEO.name

    private val uiStateLive = MutableLiveData<UiModel>()

    val uiState: LiveData<UiModel>
        get() = uiStateLive


    /**
     * The three strings are messages for the name, password and confirmation; null means that
     * field passed.
     */
    data class UiModel(
            var nameErr: String?= null,
            var passErr: String?= null,
            var confirmPass: String?= null,
            val passwordLevel: Int ?= null,
            val submit: Boolean = false)

    /**
     * Checks all three fields in one pass and publishes the result even when nothing failed. For
     * example, name "" with password "1234567" gives the empty-name and too-short messages, and a
     * confirmation of "1234567" passes.
     */
    private fun validateInputs(): Boolean {
        val uiModel = UiModel()

        uiModel.nameErr = when {
            name.isEmpty() -> {
                BaseApplication.CONTEXT.getString(R.string.wallet_name_empty)
            }
            name.length > 8 -> {
                BaseApplication.CONTEXT.getString(R.string.wallet_name_too_long)
            }
            else -> null
        }
        uiModel.passErr = when {
            password.isEmpty() -> {
                BaseApplication.CONTEXT.getString(R.string.wallet_password_empty)
            }
            password.length < 8 -> {
                BaseApplication.CONTEXT.getString(R.string.wallet_password_too_short)
            }
            else -> null
        }
        uiModel.confirmPass = when {
            confirmPassword.isEmpty() -> {
                BaseApplication.CONTEXT.getString(R.string.wallet_password_empty)
            }
            confirmPassword != password -> {
                BaseApplication.CONTEXT.getString(R.string.wallet_submit_password_not_match)
            }
            else -> null
        }
        uiStateLive.value = uiModel

        return uiModel.nameErr == null && uiModel.passErr == null && uiModel.confirmPass == null
    }

    /**
     * The Editable is ignored; the empty UiModel clears all errors and leaves submit false.
     */
    fun resetState(editable: Editable?) {
        val uiModel = UiModel()
        uiStateLive.value = uiModel
    }

    /**
     * 检查密码强度
     */
    fun checkPasswordLevel(editable: Editable?) {
        // For example, "abcdefg1" fails high (no upper case or symbol) but meets middle (8+
        // characters, lower case and digit), giving 2. "Abcdef1!" gives 3. "abc1" matches none of
        // the three, and the fall-through also gives 1.
        val low = Regex("^((\\d+)|([A-Za-z]+)|(\\W+))$")
        val middle = Regex("^(?=.{8,})(((?=.*[A-Z])(?=.*[a-z]))|((?=.*[A-Z])(?=.*[0-9]))|((?=.*[a-z])(?=.*[0-9]))).*\$")
        val high = Regex("^(?=.{8,})(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*\\W).*\$")
        val level: Int
        if (high.matches(editable.toString())) {
            level = 3
        } else if (middle.matches(editable.toString())) {
            level = 2
        } else if (low.matches(editable.toString())) {
            level = 1
        } else {
            level = 1
        }
        val uiModel = UiModel(passwordLevel = level)
        uiStateLive.setValue(uiModel)
    }

    fun submit() {
        if (!validateInputs()) return
        // setValue delivers each value to active observers at once, so the fragment navigates on
        // the true value; the false value right after means a re-attached observer is not replayed
        // a submit.
        var uiModel = UiModel(submit = true)
        uiStateLive.setValue(uiModel)
        uiModel = UiModel(submit = false)
        uiStateLive.setValue(uiModel)
    }


}
