/*
 * Holds the create-wallet form fields, validates them, and sends UI state to the fragment through
 * a LiveData of UiModel. Text changes emit an empty model, which makes the fragment recheck its
 * button state. submit emits a model that carries the field errors, and only when all fields are
 * valid does it emit a one-shot submit model, followed at once by a reset.
 */
package com.o3.o3wallet.pages.wallet

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.base.BaseViewModel

class WalletCreateViewModel : BaseViewModel() {
    var name = ""
    var pass = ""
    var confirmPass = ""
    private val uiModel = MutableLiveData<UiModel>()



    /**
     * Each field keeps only its first failing rule. For example, a 9-character name gets
     * name_must_less_than_8, and a password of "1234567" gets the eight-character message.
     */
    private fun validateInput(): Boolean {
        val model = UiModel()

        model.setNameErr(if (name.isEmpty()) {
            BaseApplication.CONTEXT.getString(R.string.name_is_required)
        } else if (name.length > 8) {
            BaseApplication.CONTEXT.getString(R.string.name_must_less_than_8)
        } else null)

        model.setPassErr(if (pass.isEmpty()) {
            BaseApplication.CONTEXT.getString(R.string.password_is_required)
        } else if (pass.length < 8) {
            BaseApplication.CONTEXT.getString(R.string.password_must_be_eight_alphanumeric_characters)
        } else null)

        model.setConfirmErr(if (confirmPass.isEmpty()) {
            BaseApplication.CONTEXT.getString(R.string.password_is_required)
        } else if (confirmPass != pass) {
            BaseApplication.CONTEXT.getString(R.string.password_does_not_match)
        } else null)

        // The errors are published even when they are all null, so the UI clears errors from
        // earlier attempts.
        uiModel.value = model
        // Valid only when no field has an error
        return model.getNameErr() == null && model.getPassErr() == null && model.getConfirmErr() == null
    }

    fun onTextChanged(s: Editable?) {
        uiModel.value = UiModel()
    }

    fun getUiModel(): LiveData<UiModel> {
        return uiModel
    }


    fun submit() {
        if (!validateInput()) return
        // setValue dispatches synchronously to active observers on the main thread, so the
        // fragment sees submit=true before the reset that follows. The reset keeps the event from
        // being delivered again when the observer re-subscribes.
        uiModel.value = UiModel(submit = true)
        // Clean submit event
        uiModel.value = UiModel()
    }

    /**
     * Data class that represents the UI state update model
     */
    class UiModel internal constructor(
        // 1. Error state
        private var nameErr: String? = null,
        private var passErr: String? = null,
        private var confirmErr: String? = null,
        // 2. Submit event
        private val submit: Boolean = false
    ) {
        fun getNameErr(): String? {
            return nameErr
        }
        /* setters */
        fun setNameErr(nameErr: String?){
            this.nameErr = nameErr
        }
        fun setPassErr(passErr: String?){
            this.passErr = passErr
        }
        fun setConfirmErr(confirmErr: String?){
            this.confirmErr = confirmErr
        }
        /* getters */
        fun getPassErr(): String? {
            return passErr
        }

        fun getConfirmErr(): String? {
            return confirmErr
        }

        fun getSubmit(): Boolean {
            return submit
        }

        /**
         * Compares all four fields, so two models with the same errors and the same submit flag
         * are equal.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is UiModel) {
                return false
            }
            if (nameErr != o.nameErr) {
                return false
            }
            if (passErr != o.passErr) {
                return false
            }
            return if (confirmErr != o.confirmErr) {
                false
            } else submit == o.submit
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable String returns 0 for null, so an all-default model
            // hashes to 0.
            var result = nameErr.hashCode()
            result = 31 * result + passErr.hashCode()
            result = 31 * result + confirmErr.hashCode()
            result = 31 * result + if (submit) 1 else 0
            return result
        }

        override fun toString(): String {
            return "UiModel(nameErr=$nameErr, passErr=$passErr, confirmPass=$confirmErr, submit=$submit)"
        }


    }
}
