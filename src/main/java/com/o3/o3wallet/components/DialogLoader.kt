/*
 * Shows a non-cancelable loading dialog with a transparent, undimmed window, holding a Lottie
 * loading animation and optional text that can later be swapped for a success animation.
 * newInstance creates the dialog stored in mDialog on first use and shows it under the tag
 * "loading". onCreateDialog builds the window, then onStart binds the views, so setSuccess may
 * only run after onStart.
 */
package com.o3.o3wallet.components

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.o3.o3wallet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogLoader(private var message: Int? = null, private var autoClose: Boolean = false) : DialogFragment() {
    /**
     * Belongs to this instance, so repeated newInstance calls on the same DialogLoader reuse and
     * re-show one dialog.
     */
    private var mDialog: DialogLoader? = null
    private lateinit var lottieLoadingV: LottieAnimationView
    private lateinit var lottieSuccessV: LottieAnimationView
    private lateinit var loadingTextTV: TextView

  private fun vibrate(milliseconds: Long = 500) {
    val v = (activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    if (!v.hasVibrator()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Amplitude 1 is the weakest level on the 1–255 scale.
      v.vibrate(VibrationEffect.createOneShot(milliseconds, 1))
    } else {
      @Suppress("DEPRECATION")
      v.vibrate(milliseconds)
    }
  }


  fun newInstance(
        manage: FragmentManager,
        message: Int? = null,
        autoClose: Boolean = false
    ): DialogLoader? {
    if (null == mDialog) {
      synchronized(DialogLoader::class.java) {
        // Second check under the lock stops two threads that both saw null from each creating a
        // dialog.
        if (null == mDialog) {
                mDialog = DialogLoader(message, autoClose)
        }
      }
    }
    mDialog?.show(manage, "loading")
    return mDialog
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    val v = View.inflate(context, R.layout.view_loading, null)
    dialog.window?.setDimAmount(0f)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setContentView(v)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun onStart() {
    super.onStart()
    lottieLoadingV = dialog!!.findViewById<View>(R.id.dialogLoadingLottie) as LottieAnimationView
    lottieSuccessV = dialog!!.findViewById<View>(R.id.dialogLoadingSuccessLottie) as LottieAnimationView
    loadingTextTV = dialog!!.findViewById<View>(R.id.dialogLoadingTextTV) as TextView
    // message holds a string resource id, so the text is set by resource.
    if (message != null) loadingTextTV.setText(message!!)
    if (autoClose) {
                GlobalScope.launch(Dispatchers.Main) {
                    delay(10000)
                    // Checked after the 10000 ms wait, so a dialog already closed, for example by
                    // setSuccess, is not dismissed again.
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
            }
  }

  fun setSuccess(callback: () -> (Unit)) {
      lottieLoadingV.cancelAnimation()
      lottieLoadingV.visibility = View.GONE
      loadingTextTV.visibility = View.GONE
      lottieSuccessV.visibility = View.VISIBLE

      lottieSuccessV.playAnimation()
      // once the success animation has finished, vibrate, run the callback and close
      lottieSuccessV.addAnimatorUpdateListener({
          // The listener fires on every frame, so only the frame reaching the full fraction
          // triggers the close.
          if (it.animatedFraction == 1.0f) {
              vibrate()

              // Waits 100 ms off the main thread, then runs the callback before dismissing, both
              // on the main thread.
              GlobalScope.launch {
                  delay(100)
                  withContext(Dispatchers.Main) {
                      callback()
                      dialog?.dismiss()
                  }
              }
          }
      })
  }


}
