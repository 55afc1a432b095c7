/*
 * Runs one fingerprint or biometric check and reports its result to a caller's callback as one of
 * the Int codes declared below. authenticate stores the callback, activity and fragment manager.
 * On Android P and above it then starts a system BiometricPrompt, and below P it starts
 * FingerprintManagerCompat. Each path creates a cancellation signal whose cancel listener
 * dismisses the DialogFingerprint overlay. Both callback objects share failCount and handle
 * success and failure the same way. The dialog listener retries, cancels or tears down the request
 * through the signal of whichever branch the SDK level selects.
 */
package com.o3.o3wallet.components

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentManager
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.utils.DialogUtils

class FingerprintM {
    internal var fingerprintCallback: ((Int) -> Unit)? = null
    /**
     * Is lateinit, so any callback or dialog action that reads it before authenticate has run
     * throws.
     */
    internal lateinit var mContext: Activity
    var fingerprintDialog: DialogFingerprint? = null
    private lateinit var manager: FragmentManager
    private var fingerprintManagerCompat: FingerprintManagerCompat? = null
    var cancellationSignal: CancellationSignal? = null
    @RequiresApi(Build.VERSION_CODES.P)
    private var mBiometricPrompt: android.hardware.biometrics.BiometricPrompt? = null
    @RequiresApi(Build.VERSION_CODES.P)
    var cancellationSignalApi28: android.os.CancellationSignal? = null
    private var cryptoObject: FingerprintManagerCompat.CryptoObject? = null


    /**
     * Is shared by both callback objects. It is incremented on each failed match and reset to zero
     * only on success.
     */
    internal var failCount = 0

    /**
     * Are the result codes handed to fingerprintCallback, and callers compare the Int they receive
     * against these values.
     */
    val unavailable = 0
    val noneEnrolled = 1
    val onSuccess = 2
    val onFailed = 3
    val onCancel = 4


    @RequiresApi(Build.VERSION_CODES.P)
    private fun authenticateAPI28() {

        // The negative button's handler is empty, so pressing it sends no result code from this
        // lambda.
        val promptBuilder  = android.hardware.biometrics.BiometricPrompt.Builder(mContext).setTitle(mContext.getString(R.string.title_fingerprint))
                .setNegativeButton(mContext.getString(R.string.cancel), mContext.mainExecutor) { _, _ -> }
        mBiometricPrompt = promptBuilder.build()
        // Is a fresh signal for each call, so cancelling it also dismisses the custom overlay
        // through this listener.
        cancellationSignalApi28 = android.os.CancellationSignal()
        cancellationSignalApi28?.setOnCancelListener {
            this@FingerprintM.fingerprintDialog?.dismissAllowingStateLoss()
        }
        // The signal was assigned just above, which is why the !! holds at this point.
        mBiometricPrompt?.authenticate(cancellationSignalApi28!!,mContext.mainExecutor,api28CallBack)
        //show custom dialog alongside the system prompt
        fingerprintDialog = DialogFingerprint().newInstance()?.setActionListener(dialogActionListener)
        // Any exception from showing the overlay is swallowed, and the system prompt keeps running
        // without it.
        try {
            fingerprintDialog?.show(manager, "O3")
        } catch (ignored: Exception) {

        }
    }
    @get:RequiresApi(Build.VERSION_CODES.P)
    private val api28CallBack by lazy {
        object : android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
            /**
             * Errors go only to the superclass, so no result code reaches fingerprintCallback
             * here.
             */
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                super.onAuthenticationError(errorCode, errString)
            }

            override fun onAuthenticationFailed() {
                this@FingerprintM.failCount++
                super.onAuthenticationFailed()
                fingerprintCallback?.invoke(onFailed)
                // The fourth failure without a success closes the dialog, shows an error and
                // reports onCancel. failCount resets only on success, so failures carry across
                // authenticate calls on one instance.
                if (this@FingerprintM.failCount >= 4) {
                    fingerprintDialog?.dismissAllowingStateLoss()
                    DialogUtils.showErrorCode(mContext,ErrorEnum.ErrorFingerprintVerificationFailedMore.code)
                    fingerprintCallback?.invoke(onCancel)
                }
            }

            override fun onAuthenticationSucceeded(result: android.hardware.biometrics.BiometricPrompt.AuthenticationResult?) {
                super.onAuthenticationSucceeded(result)
                fingerprintCallback?.invoke(onSuccess)
                fingerprintDialog?.dismissAllowingStateLoss()
                // Resetting here means the next session's four-failure limit counts from zero.
                this@FingerprintM.failCount = 0
            }
        }
    }

    //before api28
    private val authenticationCallback = object : FingerprintManagerCompat.AuthenticationCallback() {
        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            super.onAuthenticationError(errMsgId, errString)
            // Shows any error code other than 5 as a toast, while code 5 stays silent. Neither
            // case sends a result code.
            if (errMsgId != 5)
                CommonUtils.showToast(errString.toString())
        }

        override fun onAuthenticationFailed() {
            this@FingerprintM.failCount++
            super.onAuthenticationFailed()
            fingerprintCallback?.invoke(onFailed)
            // Example: failures one to three each send onFailed. The fourth sends onFailed, shows
            // the error dialog and then sends onCancel.
            if (this@FingerprintM.failCount >= 4) {
                fingerprintDialog?.dismissAllowingStateLoss()
                DialogUtils.showErrorCode(mContext,ErrorEnum.ErrorFingerprintVerificationFailedMore.code)
                fingerprintCallback?.invoke(onCancel)
            }
        }

        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
            super.onAuthenticationSucceeded(result)
            fingerprintCallback?.invoke(onSuccess)
            fingerprintDialog?.dismissAllowingStateLoss()
            this@FingerprintM.failCount = 0
        }

    }

    /**
     * check device support fingerprint
     * @param context
     */
    fun canAuthenticate(context: Context): Boolean {

        return  try {
            // Gives true only when BiometricManager returns BIOMETRIC_SUCCESS for weak biometrics.
            // Any other status, or a thrown exception, gives false.
            BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        } catch (e:Exception){
            false
        }
    }

    /**
     * start authentication
     */
    fun authenticate(context: Activity, manager: FragmentManager, hasDialog: Boolean = true, callback: (Int) -> Unit) {
        // Must be set before either branch, because the callbacks and the dialog listener read
        // these fields.
        this.fingerprintCallback = callback
        this.mContext = context
        this.manager = manager

        // At P and above the overlay is shown whatever hasDialog says, while below P it appears
        // only when hasDialog is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) authenticateAPI28()
        else
            try {

                fingerprintManagerCompat = FingerprintManagerCompat.from(context)
                cancellationSignal = CancellationSignal()
                cancellationSignal?.setOnCancelListener {
                    this@FingerprintM.fingerprintDialog?.dismissAllowingStateLoss()
                }
                fingerprintManagerCompat?.authenticate(cryptoObject, 0, cancellationSignal, authenticationCallback, null)
                if (hasDialog) {
                    fingerprintDialog = DialogFingerprint().newInstance()?.setActionListener(dialogActionListener)
                    fingerprintDialog?.show(manager, "O3")
                }
            } catch (e: Exception) {
                // Only logs the failure, so the caller receives no result code.
                CommonUtils.logError(e.message)
            }
    }


    private val dialogActionListener = object : DialogFingerprint.OnDialogActionListener {
        override fun onAuth() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Retries with the prompt and signal from the last authenticate call rather than
                // creating new ones.
                mBiometricPrompt?.authenticate(cancellationSignalApi28!!, mContext.mainExecutor, api28CallBack)
            } else
                fingerprintManagerCompat?.authenticate(cryptoObject, 0, cancellationSignal, authenticationCallback, null)
        }

        // Cancelling the active signal also dismisses the overlay through its listener, and then
        // onCancel is reported.
        override fun onCancel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cancellationSignalApi28?.cancel()
            } else
                cancellationSignal?.cancel()
            fingerprintCallback?.invoke(onCancel)
        }

        // Cancels a running request when the overlay closes. It skips signals that are already
        // cancelled, such as after onCancel, and sends no result code.
        override fun onDismiss() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (cancellationSignalApi28 != null && !cancellationSignalApi28!!.isCanceled)
                    cancellationSignalApi28?.cancel()
            } else
                if (cancellationSignal != null && !cancellationSignal!!.isCanceled)
                    cancellationSignal?.cancel()
        }
    }







}
