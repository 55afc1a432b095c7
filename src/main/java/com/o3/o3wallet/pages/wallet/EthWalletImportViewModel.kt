/*
 * Holds the form input and validation for importing a wallet by mnemonic, private key or keystore,
 * with the method chosen by importType. validate checks only the fields of the current method and
 * posts a fresh UiErrModel to errorLiveData2. It returns true only when none of those fields has
 * an error. Observers read the errors through getErrorLiveData, and clearErrors wipes them.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.utils.WalletsUtils

class EthWalletImportViewModel : BaseViewModel() {

    // 0 = mnemonic, 1 = private key, 2 = keystore
    var importType = 0

    var tabIndex = 0

    var password = ""

    /**
     * Holds one nullable message per field across all three import methods. Null means the field
     * passed, so a default instance shows no errors.
     */
    data class UiErrModel(
        var priNameErr: String? = null,
        var priPassErr: String? = null,
        var priConfirmPassErr: String? = null,
        var priKeyErr: String? = null,

        var keystoreNameErr: String? = null,
        var keystorePassErr: String? = null,
        var keystoreErr: String? = null,

        var mnemonicNameErr: String? = null,
        var mnemonicPassErr: String? = null,
        var mnemonicConfirmPassErr: String? = null,
        var mnemonicErr: String? = null
    )

    private val errorLiveData2 = MutableLiveData<UiErrModel>()

    var keystoreName = ""
    var keystorePassword = ""
    val keystoreContent = ObservableField<String>("")

    var priName = ""
    var priPass = ""
    var priConfirmPass = ""
    val priKey = ObservableField<String>("")

    var mnemonicName = ""
    var mnemonicPass = ""
    var mnemonicConfirmPass = ""
    val mnemonic = ObservableField<String>("")


    /**
     * Posts a model with every message null, which clears the errors on every tab. The Editable
     * argument is not read.
     */
    fun clearErrors(s: Editable?): Unit {
        errorLiveData2.value = UiErrModel()
    }

    fun validate(): Boolean {
        // A new model is built on each call, so errors from an earlier run or from another import
        // method never carry over.
        val data = UiErrModel()
        when (importType) {
            0 -> {
                // Names must be 1 to 8 characters long. An empty name hits the first branch, and a
                // 9-character name such as MyWallet1 hits the length check.
                data.mnemonicNameErr = when {
                    mnemonicName.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.error_wallet_name_empty)
                    mnemonicName.length > 8 -> BaseApplication.CONTEXT.getString(R.string.error_wallet_name_length)
                    else -> null
                }
                // Passwords need at least 8 characters. abc12345 passes with exactly 8, while
                // abc1234 gets the length error.
                data.mnemonicPassErr = when {
                    mnemonicPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_empty)
                    mnemonicPass.length < 8 -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_length)
                    else -> null
                }
                // Emptiness is checked before the match, so a blank confirmation reports the empty
                // message rather than a mismatch.
                data.mnemonicConfirmPassErr = when {
                    mnemonicConfirmPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_empty)
                    mnemonicConfirmPass != mnemonicPass -> BaseApplication.CONTEXT.getString(R.string.error_wallet_confirm_pass)
                    else -> null
                }
                data.mnemonicErr = when {
                    // WalletsUtils checks the mnemonic text under the mnemonic type, using the
                    // shared password. The non-null assertion throws if the field was ever set to
                    // null.
                    !WalletsUtils.isValidAddress(mnemonic.get()!!, "mnemonic", password) -> BaseApplication.CONTEXT.getString(R.string.login_import_wallet_wrong_input)
                    else -> null
                }
                errorLiveData2.value = data
                // Every check above runs before this line, so all failing fields get a message at
                // once instead of stopping at the first.
                return data.mnemonicNameErr == null && data.mnemonicPassErr == null && data.mnemonicConfirmPassErr == null && data.mnemonicErr == null
            }
            1 -> {
                data.priNameErr = when {
                    priName.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.error_wallet_name_empty)
                    priName.length > 8 -> BaseApplication.CONTEXT.getString(R.string.error_wallet_name_length)
                    else -> null
                }
                data.priPassErr = when {
                    priPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_empty)
                    priPass.length < 8 -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_length)
                    else -> null
                }
                data.priConfirmPassErr = when {
                    priConfirmPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_empty)
                    priConfirmPass != priPass -> BaseApplication.CONTEXT.getString(R.string.error_wallet_confirm_pass)
                    else -> null
                }
                data.priKeyErr = when {
                    // This is the same check as in the mnemonic branch, but it uses the private
                    // type and the key text.
                    !WalletsUtils.isValidAddress(priKey.get()!!, "private", password) -> BaseApplication.CONTEXT.getString(R.string.login_import_wallet_wrong_input)
                    else -> null
                }
                errorLiveData2.value = data
                return data.priNameErr == null && data.priPassErr == null && data.priConfirmPassErr == null && data.priKeyErr == null
            }
            2 -> {
                data.keystoreNameErr = when {
                    keystoreName.isEmpty() -> {
                        BaseApplication.CONTEXT.getString(R.string.error_wallet_name_empty)
                    }
                    keystoreName.length > 8 -> {
                        BaseApplication.CONTEXT.getString(R.string.error_wallet_name_length)
                    }
                    else -> null
                }
                data.keystorePassErr = when {
                    keystorePassword.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_empty)
                    keystorePassword.length < 8 -> BaseApplication.CONTEXT.getString(R.string.error_wallet_pass_length)
                    else -> null
                }
                errorLiveData2.value = data
                // The keystore content is not examined in this branch, so keystoreErr stays null
                // and only the name and password checks decide the result.
                return data.keystoreNameErr == null && data.keystorePassErr == null && data.keystoreErr == null
            }
        }
        // Any importType other than 0, 1 or 2 passes without posting errors.
        return true
    }

    fun getErrorLiveData(): LiveData<UiErrModel> {
        return errorLiveData2
    }

}
