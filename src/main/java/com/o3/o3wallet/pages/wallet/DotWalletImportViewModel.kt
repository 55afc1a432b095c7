/*
 * Collects the form input for importing a wallet in one of three modes and checks it before
 * import. importType picks the mode: 0 for mnemonic, 1 for private key and 2 for keystore.
 * validateInput checks only the fields of that mode, publishes one UiErrModel of messages through
 * errors, and returns whether every message is null. onInputChanged publishes an empty model, so
 * shown messages clear as soon as the user types.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.utils.dot.DotUtils

class DotWalletImportViewModel : BaseViewModel() {
    /**
     * Any value other than 0, 1 or 2 matches no branch, so validateInput checks nothing and
     * returns true.
     */
    var importType = 0

    /**
     * Only this class writes mutableErrors; observers see it through the read-only errors
     * property.
     */
    private val mutableErrors = MutableLiveData<UiErrModel>()
    val errors: LiveData<UiErrModel>
        get() = mutableErrors

    /**
     * The Editable is not read; any change resets every message to null with a fresh UiErrModel.
     */
    fun onInputChanged(s: Editable?) {
        mutableErrors.value = UiErrModel()
    }

    var keystoreName = ""
    var keystorePass = ""
    /**
     * priKey and mnemonic are later read with !!, so they must not be set to null; the "" initial
     * value keeps them non-null.
     */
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
     * Each call builds a new UiErrModel, so messages from an earlier call or another mode never
     * carry over. For example, with importType 1 and priName "mywallet1" (9 characters),
     * priNameErr gets the length message and the result is false.
     */
    fun validateInput(): Boolean {
        var pass = true
        val errModel = UiErrModel()
        when (importType) {
            1 -> {
                // Emptiness is checked before length, so an empty name gets the missing-name
                // message. An 8-character name passes and a 9-character name fails.
                errModel.priNameErr = when {
                    priName.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_name)
                    priName.length > 8 -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_name_length)
                    else -> null
                }
                // The minimum is 8 characters, so "abc" gets the too-short message and "abcdefgh"
                // passes.
                errModel.priPassErr = when {
                    priPass.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass)
                    priPass.length < 8 -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass_short)
                    else -> null
                }
                // The confirmation is compared with priPass even when priPass itself failed. A
                // confirmation that equals a too-short password therefore shows no confirmation
                // error.
                errModel.priConfirmPassErr = when {
                    priConfirmPass.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass)
                    priConfirmPass != priPass -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_pass_unmatch)
                    else -> null
                }

                // DotUtils.isValid decides validity using the "private" tag. If priKey holds null,
                // the !! throws before any errors are published.
                if (!DotUtils.isValid(priKey.get()!!, "private")) {
                    errModel.priKeyErr = BaseApplication.CONTEXT
                        .getString(R.string.dot_err_invalid_priKey)
                }
                // LiveData.value must be set on the main thread, so validateInput has to be called
                // from there.
                mutableErrors.value = errModel
                pass =
                    !(errModel.priNameErr != null || errModel.priPassErr != null || errModel.priConfirmPassErr != null || errModel.priKeyErr != null)
            }
            2 -> {
                errModel.keystoreNameErr = when {
                    keystoreName.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_name)
                    keystoreName.length > 8 -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_name_length)
                    else -> null
                }
                errModel.keystorePassErr = when {
                    keystorePass.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass)
                    keystorePass.length < 8 -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass_short)
                    else -> null
                }
                mutableErrors.value = errModel
                // This branch never assigns keystoreErr, so it stays null here and the result
                // depends only on the name and password messages.
                pass =
                    !(errModel.keystoreNameErr != null || errModel.keystorePassErr != null || errModel.keystoreErr != null)
            }
            0 -> {
                errModel.mnemonicNameErr = when {
                    mnemonicName.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_name)
                    mnemonicName.length > 8 -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_name_length)
                    else -> null
                }
                errModel.mnemonicPassErr = when {
                    mnemonicPass.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass)
                    mnemonicPass.length < 8 -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass_short)
                    else -> null
                }
                // As in the private-key mode, the confirmation must be non-empty and must equal
                // mnemonicPass exactly, including case.
                errModel.mnemonicConfirmPassErr = when {
                    mnemonicConfirmPass.isEmpty() -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_wallet_pass)
                    mnemonicConfirmPass != mnemonicPass -> BaseApplication.CONTEXT
                        .getString(R.string.dot_err_pass_unmatch)
                    else -> null
                }

                // The mnemonic is checked with DotUtils.isValid using the "mnemonic" tag. A null
                // field throws at the !! before errors are published.
                if (!DotUtils.isValid(mnemonic.get()!!, "mnemonic")) {
                    errModel.mnemonicErr = BaseApplication.CONTEXT
                        .getString(R.string.dot_err_invalid_mnemonic)
                }
                mutableErrors.value = errModel
                pass =
                    !(errModel.mnemonicNameErr != null || errModel.mnemonicPassErr != null || errModel.mnemonicConfirmPassErr != null || errModel.mnemonicErr != null)
            }
        }
        return pass
    }

    /**
     * Holds one optional message per input field across all three modes, where null means no
     * error. The all-null default is what onInputChanged publishes to clear the form.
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
}
