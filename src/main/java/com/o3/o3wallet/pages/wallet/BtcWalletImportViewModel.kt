/*
 * Holds the input state for importing a BTC wallet either from a mnemonic or from a private key,
 * and checks it before the import goes ahead. The screen fills the name, password and key fields,
 * then calls validateInput, which checks only the field group chosen by importType. It builds a
 * fresh UiErrModel and publishes it through errors for the view to show. It then reports whether
 * every check in that group passed. clearErrors publishes an all-null model, which wipes every
 * message shown.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.utils.BtcUtils

class BtcWalletImportViewModel : BaseViewModel() {

    /**
     * Picks the field group that validateInput checks: 0 checks the mnemonic fields and 1 checks
     * the private-key fields.
     */
    var importType = 0
    var selectedType = 0
    var mode = 0

    /**
     * Kept private and mutable so that only this view model posts errors; observers get the
     * read-only errors view.
     */
    private val errorsLiveData = MutableLiveData<UiErrModel>()
    val errors: LiveData<UiErrModel>
        get() = errorsLiveData

    var priName = ""
    var priPass = ""
    var priConfirmPass = ""
    /**
     * Starts as an empty string; validateInput unwraps it with !! and passes it to
     * BtcUtils.isValid as the "private" kind.
     */
    val priKey = ObservableField("")
    var mnemonicName = ""
    var mnemonicPass = ""
    var mnemonicConfirmPass = ""
    val mnemonic = ObservableField("")

    /**
     * Posts a model whose fields are all null, so every error message clears no matter which field
     * changed; the Editable argument is not read.
     */
    fun clearErrors(s: Editable?) {
        errorsLiveData.value = UiErrModel()
    }

    // 0: mnemonic import, 1: private key import; any other type is not validated
    fun validateInput(): Boolean {
        // Stays true for an importType other than 0 or 1, because neither branch runs and no
        // errors are posted.
        var isValid = true
        val errModel = UiErrModel()
        when (importType) {
            0 -> {
                // Empty is checked before length, so "" gets the empty-name message; a name of
                // exactly 8 characters passes and a 9-character one is too long.
                errModel.mnemonicNameErr = when {
                    mnemonicName.isEmpty() -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_accountname_is_empty)
                    }
                    mnemonicName.length > 8 -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_name_of_the_wallet_is_too_long)
                    }
                    else -> {
                        null
                    }
                }
                errModel.mnemonicPassErr = when {
                    mnemonicPass.isEmpty() -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_cannot_be_empty)
                    }
                    // Example: "abc1234" has 7 characters and is rejected as too short, while
                    // "abc12345" (8) passes.
                    mnemonicPass.length < 8 -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_should_be_not_less_than_8_digit)
                    }
                    else -> {
                        null
                    }
                }
                errModel.mnemonicConfirmPassErr = when {
                    mnemonicConfirmPass.isEmpty() -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_cannot_be_empty)
                    }
                    // The confirmation is only compared with mnemonicPass. A mismatch is reported
                    // even when the first password has its own error, and a match inherits
                    // whatever length mnemonicPass has.
                    mnemonicConfirmPass != mnemonicPass -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_inconsistent)
                    }
                    else -> {
                        null
                    }
                }
                val model = mnemonic.get()
                errModel.mnemonicErr = when {
                    !BtcUtils.isValid(model!!, "mnemonic") -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_invalid_input)
                    }
                    else -> {
                        null
                    }
                }
                // Posted even when every field is null, so a successful check also clears the old
                // messages. Like any LiveData value assignment, this must run on the main thread.
                errorsLiveData.value = errModel
                // True only when all four mnemonic checks left their field null.
                isValid = errModel.mnemonicNameErr == null && errModel.mnemonicPassErr == null
                        && errModel.mnemonicConfirmPassErr == null && errModel.mnemonicErr == null
            }
            // Applies the same name, password and confirmation rules to the private-key fields,
            // checking the key with the "private" kind.
            1 -> {
                errModel.priNameErr = when {
                    priName.isEmpty() -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_accountname_is_empty)
                    }
                    priName.length > 8 -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_name_of_the_wallet_is_too_long)
                    }
                    else -> {
                        null
                    }
                }
                errModel.priPassErr = when {
                    priPass.isEmpty() -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_cannot_be_empty)
                    }
                    priPass.length < 8 -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_should_be_not_less_than_8_digit)
                    }
                    else -> {
                        null
                    }
                }
                errModel.priConfirmPassErr = when {
                    priConfirmPass.isEmpty() -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_cannot_be_empty)
                    }
                    priConfirmPass != priPass -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_password_inconsistent)
                    }
                    else -> {
                        null
                    }
                }
                val model = priKey.get()
                errModel.priKeyErr = when {
                    !BtcUtils.isValid(model!!, "private") -> {
                        BaseApplication.CONTEXT.getString(R.string.notice_invalid_input)
                    }
                    else -> {
                        null
                    }
                }
                errorsLiveData.value = errModel
                isValid = errModel.priNameErr == null && errModel.priPassErr == null
                        && errModel.priConfirmPassErr == null && errModel.priKeyErr == null
            }
        }
        return isValid
    }

    /**
     * Carries one nullable message per input, where null means no error; validateInput fills only
     * the group for the current importType, so the other group stays null.
     */
    data class UiErrModel(
            var priNameErr: String? = null,
            var priPassErr: String? = null,
            var priConfirmPassErr: String? = null,
            var priKeyErr: String? = null,
            var mnemonicNameErr: String? = null,
            var mnemonicPassErr: String? = null,
            var mnemonicConfirmPassErr: String? = null,
            var mnemonicErr: String? = null
    )
}
