/*
 * Holds the input and validation state for importing a wallet in one of three modes chosen by
 * importMode. The view fills the fields for the current mode, calls validate before importing, and
 * observes getErrors. Each validate posts a new UiErrModel, and clearErrors resets it. Only the
 * current mode's fields are checked, and mode 2 fails unless walletModel was set first.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel
import com.o3.o3wallet.models.WalletModel
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils

class WalletImportViewModel : BaseViewModel() {

	/**
	 * Holds one nullable message per input field across all modes; null means the field passed, so
	 * an all-null instance clears every shown error.
	 */
	data class UiErrModel(
		//私钥的名字密码错误提示
		var priNameErr: String? = null,
		var priPassErr: String? = null,
		var priConfirmPassErr: String? = null,
		//私钥
		var priKeyErr: String? = null,

		//加密私钥的名字密码错误提示
		var encNameErr: String? = null,
		var encPassErr: String? = null,
		//加密私钥
		var encKeyErr: String? = null,

		//文件导入密码错误
		var filePassErr: String? = null
	)

	//0:私钥导入、1:加密私钥导入、2:钱包文件导入
	var importMode = 0

	//文件导入时传入的钱包模型
	var walletModel: WalletModel? = null

	//错误的数据
	private val errors = MutableLiveData<UiErrModel>()

	//回收错误提示
	fun clearErrors(s: Editable?) {
		// The edited text is ignored, so any change wipes every error message at once.
		errors.value = UiErrModel()
	}

	var priName = ""
	var priPass = ""
	var priConfirmPass = ""
	val priKey = ObservableField("")

	var encName = ""
	var encPass = ""
	val encKey = ObservableField("")

	var filePass = ""

	/**
	 * 验证当前导入方式的输入
	 */
	fun validate(): Boolean {
		val uiError = UiErrModel()
		when (importMode) {
			0 -> {
				uiError.priNameErr = when {
					priName.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.walletName_error)
					// Names over 8 characters are rejected: a 9-character name gets the length
					// error, while exactly 8 passes.
					priName.length > 8 -> BaseApplication.CONTEXT.getString(R.string.wallet_name_length_error)
					else -> null
				}

				uiError.priPassErr = when {
					priPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.password_empty_error)
					// Passwords need at least 8 characters; the empty check runs first, so an
					// empty field shows the empty message rather than the length one.
					priPass.length < 8 -> BaseApplication.CONTEXT.getString(R.string.password_len_error)
					else -> null
				}

				uiError.priConfirmPassErr = when {
					priConfirmPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.password_empty_error)
					priConfirmPass != priPass -> BaseApplication.CONTEXT.getString(R.string.password_not_equal_error)
					else -> null
				}

				uiError.priKeyErr = when {
					// The key is accepted if it matches either the first or the second import
					// type; the error is set only when both checks fail.
					!NeoUtils.isValidKeyFormat(
						priKey.get()!!,
						NeoUtils.importTypes[0]
					) && !NeoUtils.isValidKeyFormat(
						priKey.get()!!,
						NeoUtils.importTypes[1]
					) -> BaseApplication.CONTEXT.getString(R.string.login_import_wallet_wrong_input)
					else -> null
				}

				// Posted before returning so the view shows every failing field together; setting
				// LiveData value requires the main thread.
				errors.value = uiError
				return uiError.priNameErr == null &&
					uiError.priPassErr == null &&
					uiError.priConfirmPassErr == null &&
					uiError.priKeyErr == null
			}

			1 -> {
				uiError.encNameErr = when {
					encName.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.walletName_error)
					encName.length > 8 -> BaseApplication.CONTEXT.getString(R.string.wallet_name_length_error)
					else -> null
				}

				uiError.encPassErr = when {
					encPass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.password_empty_error)
					encPass.length < 8 -> BaseApplication.CONTEXT.getString(R.string.password_len_error)
					else -> null
				}

				uiError.encKeyErr = when {
					!NeoUtils.isValidKeyFormat(
						encKey.get()!!,
						NeoUtils.importTypes[2]
					) -> BaseApplication.CONTEXT.getString(R.string.login_import_wallet_wrong_input)
					else -> null
				}

				errors.value = uiError
				return uiError.encNameErr == null &&
					uiError.encPassErr == null &&
					uiError.encKeyErr == null
			}

			2 -> {
				uiError.filePassErr = when {
					filePass.isEmpty() -> BaseApplication.CONTEXT.getString(R.string.password_empty_error)
					filePass.length < 8 -> BaseApplication.CONTEXT.getString(R.string.password_len_error)
					else -> null
				}

				errors.value = uiError
				val model = walletModel
				// Without a selected file the user gets a toast instead of a field error, and
				// validation fails even with a valid password.
				if (model == null) {
					DialogUtils.showTextToast(BaseApplication.CONTEXT, BaseApplication.CONTEXT.getString(R.string.login_import_wallet_file_select_file))
					return false
				} else {
					// Only the first account's key is checked, against the third import type; a
					// bad key fails with a toast whatever the password result.
					return if (!NeoUtils.isValidKeyFormat(model.accounts[0].key, NeoUtils.importTypes[2])) {
						DialogUtils.showTextToast(BaseApplication.CONTEXT, BaseApplication.CONTEXT.getString(R.string.login_import_wallet_wrong_input))
						false
					} else
						uiError.filePassErr == null
				}
			}

			else -> {
				// Unknown modes pass without posting any errors.
				return true
			}
		}
	}

	/**
	 * 返回错误的livedata
	 */
	fun getErrors(): LiveData<UiErrModel> = errors
}
