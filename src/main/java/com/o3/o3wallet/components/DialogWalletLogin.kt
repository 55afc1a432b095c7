/*
 * Shows a bottom sheet that cannot be cancelled and asks for a wallet password, with the selected
 * wallet's name, address and chain artwork. The companion show() opens one instance at a time,
 * tracked by the shared showing flag. It wraps the caller's callback so the flag resets on
 * dismissal. onCreateDialog inflates the layout and captures the sheet behavior; onStart then
 * binds the views, starts loading wallets on a coroutine and wires the click handlers, in that
 * order, so every view exists before a handler touches it. Pressing enter sends the typed password
 * down a verification path chosen by the wallet's chain tag.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletItem
import com.o3.o3wallet.pages.wallet.WalletGuardActivity
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.neo.NeoUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogWalletLogin: BottomSheetDialogFragment() {

    /**
     * Receives whether the wallets changed. onDismiss passes false, and show() replaces any value
     * with a wrapper that also resets the showing flag.
     */
    var onDismissListener: ((walletsChanged: Boolean) -> Unit)? = null
    private lateinit var createTV: TextView
    private lateinit var currentWalletCL: ConstraintLayout
    private lateinit var walletNameTV: TextView
    private lateinit var walletAddressTV: TextView
    private lateinit var walletTypeIV: ImageView
    /**
     * Bound in onStart, so reading it before the dialog has started throws
     * UninitializedPropertyAccessException.
     */
    lateinit var passET: EditText
    private lateinit var enterTV: TextView
    private lateinit var behavior:BottomSheetBehavior<View>
    /**
     * It has no initializer, so the wallet-card and enter handlers throw if they run before it is
     * assigned.
     */
    lateinit var selectedWallet: WalletItem
    /**
     * Holds the loader opened for the latest enter press; each press replaces the reference.
     */
    var loader: DialogLoader? = null

    private fun initListener() {
        createTV.setOnClickListener{
            val activity = this.requireContext()
            // On confirmation, stored wallets are cleared off the main thread. The app then
            // restarts at WalletGuardActivity and this sheet is dismissed.
            DialogUtils.showMessageDialog(activity, -1, R.string.keys_found, R.string.yes, R.string.no, callback = {it ->
                if (it) {
                    GlobalScope.launch {
                        NeoUtils.clearWallets(requireContext())
                        // Starting an activity and dismissing the dialog are UI work, so they
                        // switch back to the main dispatcher after the background clear.
                        withContext(Dispatchers.Main) {
                            val intent = Intent(this@DialogWalletLogin.requireContext(), WalletGuardActivity::class.java)
                            // CLEAR_TASK takes effect only together with NEW_TASK; the pair
                            // discards the existing task so the user cannot navigate back into
                            // screens built for the removed wallets.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            dialog?.dismiss()
                        }
                    }
                }
            })

        }

        currentWalletCL.setOnClickListener{
            // Opens the chooser as a child dialog with the current selection and an empty string,
            // passing a listener that holds this fragment.
            DialogWalletChoose.show(childFragmentManager, selectedWallet, "", WalletSelectedListener(this))
        }

        enterTV.setOnClickListener{
            // An empty password is ignored before any loader is shown.
            if (passET.text.toString().isEmpty()) return@setOnClickListener
            loader =  DialogUtils.showLoader(childFragmentManager, R.string.verifying_password)

            // Tags are compared against enum names. NEO and ONT share NeoUtils.verifyAccount,
            // which reports through the unlock and failure listeners. A tag matching none of the
            // six names starts no verification.
            if(selectedWallet.tag == ChainEnum.NEO.name || selectedWallet.tag == ChainEnum.ONT.name) {
                NeoUtils.verifyAccount(
                    requireContext(),
                    passET.text.toString(),
                    selectedWallet.address,
                    selectedWallet.tag,
                    KeyStoreUnlockListener(this),
                    OperationFailedListener(this)
                )
            } else if (selectedWallet.tag == ChainEnum.ETH.name) {
                // ETH, BTC, DOT and HECO each run their suspending check on GlobalScope, away from
                // the main thread.
                GlobalScope.launch {
                    verifyWalletPassword()
                }
            } else if (selectedWallet.tag == ChainEnum.BTC.name) {
                GlobalScope.launch {
                    verifyBtcWalletPassword()
                }
            } else if (selectedWallet.tag == ChainEnum.DOT.name) {
                GlobalScope.launch {
                    verifyDotLogin()
                }
            } else if (selectedWallet.tag == ChainEnum.HECO.name) {
                GlobalScope.launch {
                    verifyHecoLogin()
                }
            }
        }
    }

    private fun initWallet() {
        //load wallets to pick from
        GlobalScope.launch {
            // Runs on a coroutine so loading the selectable wallets does not block onStart.
            initWalletSelection()
        }
    }

    /**
     * Sets the name and address, then picks the card background and chain icon from the type
     * string; a type matching no branch keeps the current artwork.
     */
    internal fun initWalletUi(
        name: String,
        address: String,
        type: String
    ) {
        walletNameTV.text = name
        walletAddressTV.text = address
        when(type){
            ChainEnum.NEO.name ->{
                // NEO uses the bg_card_btc background, while the BTC branch uses bg_card_btc_new.
                currentWalletCL.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_card_btc
                )
                walletTypeIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_neo_puzzle
                    )
                )
            }
            ChainEnum.ONT.name ->{
                currentWalletCL.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_card_ont
                )
                walletTypeIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_ont_puzzle
                    )
                )
            }
            ChainEnum.ETH.name -> {
                currentWalletCL.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_card_eth
                )
                walletTypeIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_eth_puzzle
                    )
                )
            }
            ChainEnum.BTC.name -> {
                currentWalletCL.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_card_btc_new
                )
                walletTypeIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_btc_puzzle
                    )
                )
            }
            ChainEnum.DOT.name -> {
                currentWalletCL.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_card_dot
                )
                walletTypeIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_dot_puzzle
                    )
                )
            }
            ChainEnum.HECO.name -> {
                currentWalletCL.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_card_heco
                )
                walletTypeIV.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_heco_puzzle
                    )
                )
            }
        }
    }

    fun hideKeyboard(windowToken: IBinder?) {
        // A null token skips the call entirely.
        windowToken?.let {
            val imm =context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent style lets the layout's own rounded background show instead of the
        // default sheet frame.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Dims the screen behind the sheet to 35 percent.
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        var contentView = View.inflate(context, R.layout.dialog_wallet_login, null)
        dialog.setContentView(contentView)

        // BottomSheetBehavior is attached to the container the dialog wraps around the content, so
        // the parent view is used, not the inflated view itself.
        behavior = BottomSheetBehavior.from(contentView.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears every system UI visibility flag on the decor view; the call is limited to API
            // 23 and later.
            dialog.window?.decorView?.systemUiVisibility = 0
        }

        // The dialog ignores back presses and outside touches, so it closes only when code
        // dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resetting the flag here as well lets it clear even when no listener was set.
        showing = false
        onDismissListener?.invoke(false)
    }

    override fun onStart() {
        super.onStart()

        // Repeated here because the fragment applies its own cancelable setting to the dialog
        // after onCreateDialog returns.
        dialog!!.setCancelable(false)
        // Starts fully expanded so the password field and buttons are visible without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        createTV = dialog!!.findViewById(R.id.dialogWalletLoginCreateWalletTV)
        currentWalletCL = dialog!!.findViewById(R.id.dialogWalletLoginCurrentWalletCL)
        walletNameTV = dialog!!.findViewById(R.id.dialogWalletLoginNameTV)
        walletAddressTV = dialog!!.findViewById(R.id.dialogWalletLoginAddressTV)
        walletTypeIV = dialog!!.findViewById(R.id.dialogWalletLoginTypeIV)
        passET = dialog!!.findViewById(R.id.dialogWalletLoginET)
        enterTV = dialog!!.findViewById(R.id.dialogWalletLoginEnterTV)

        // Must follow the view lookups, because loading the wallets ends up filling these views.
        initWallet()

        initListener()
    }

    companion object {

        /**
         * A single process-wide flag shared by all instances, read and written only through the
         * companion and onDismiss.
         */
        var showing = false

        @SuppressLint("StaticFieldLeak")
        fun show(fragmentManager: FragmentManager, callback: (walletsChanged: Boolean)->Unit){
            // Only one instance can be open at a time. The flag is cleared on every dismissal.
            if (showing) return

            // Set before showing so a second call made while this sheet opens returns early.
            showing = true
            val bottomSheet = DialogWalletLogin()
            bottomSheet.show(
                fragmentManager,
                "selector"
            )
            // The wrapper clears the flag and then forwards the changed-wallets result to the
            // caller.
            bottomSheet.onDismissListener = {it ->
                showing = false
                callback(it)
            }
        }
    }

}
