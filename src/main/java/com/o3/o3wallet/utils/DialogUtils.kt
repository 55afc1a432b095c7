/*
 * Builds and shows the app's bottom sheets, plain dialogs and top-anchored toasts, each set up in
 * one call and reporting the user's choice back through a callback. Most sheet builders follow the
 * same sequence: inflate a layout, set it as content, clear the parent container's background,
 * wire the buttons, force the sheet expanded, dim the window, show it, then set the window
 * background. The toast helpers share one currentToast field, so a new toast cancels the one
 * before it. Error reporting maps ErrorEnum codes to string resources and falls back to showing
 * the raw number.
 */
package com.o3.o3wallet.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.browser.HmageBrowserDialog
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseApplication
import com.o3.o3wallet.components.DialogLoader
import com.o3.o3wallet.components.DialogSearchAsset
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ErrorEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state apart from currentToast, so any builder can be called from anywhere that has a
 * Context. Android view and toast calls need the main thread, which is why the coroutine paths
 * below switch to Dispatchers.Main before touching them.
 */
object DialogUtils {


    /**
     * Shows an input sheet whose entry is limited to 8 characters by validation, not by the field
     * itself. On submit, text of 9 or more characters shows the length warning on inputLayout and
     * keeps the sheet open. The callback receives the typed text and true on submit, or an empty
     * string and false on cancel. Empty title and hint leave the layout's title hidden and its
     * hint unchanged. Empty ok and no fall back to the confirm and cancel string resources.
     */
    fun showInputDialog(context: Context, title: String = "", hint: String = "", ok: String = "", no: String = "", cancelable: Boolean = true, callback: (confirm: String, ok: Boolean, content: EditText?) -> Unit) {


        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_input, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        val inputLayout = dialogView.findViewById<TextInputLayout>(R.id.inputLayout)
        val etInput = dialogView.findViewById<EditText>(R.id.etInput)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        // Only touches outside the sheet are governed by cancelable. The back key can still cancel
        // the sheet, and cancelling that way never calls the callback.
        dialog.setCanceledOnTouchOutside(cancelable)
        if (title.isNotEmpty()) {
            tvTitle?.apply {
                text = title
                visibility = View.VISIBLE
            }
        }
        if (hint.isNotEmpty()) {
            etInput?.apply {
                setHint(hint)
            }
        }

        tvConfirm?.text = if (ok.isNotEmpty()) ok else context.getString(R.string.title_confirm)
        tvCancel?.text = if (no.isNotEmpty()) no else context.getString(R.string.title_cancel)

        // Tapping the sheet's root view outside the buttons reports an empty string with true and
        // hands over the EditText itself. This is the only path that passes a non-null third
        // argument, and it does not dismiss the sheet.
        dialogView.setOnClickListener {
            callback("", true, etInput)
        }

        // The keyboard action runs the same length check as the confirm button but not the empty
        // check. Submitting an empty field from the keyboard therefore dismisses the sheet and
        // reports an empty string with true.
        etInput.setOnEditorActionListener { v, actionId, event ->

            if ((etInput?.text?.length ?: 0) > 8) {

                inputLayout?.error = context.getString(R.string.label_warning_password_length)
                // Returning false tells the EditText the action was not handled, so the sheet
                // stays open with the error shown.
                return@setOnEditorActionListener false

            }

            val content = etInput?.text ?: ""
            dialog.dismiss()
            callback(etInput?.text.toString(), true, null)
            true
        }

        tvConfirm?.setOnClickListener {

            // Example: "password1" has 9 characters and 9 > 8, so the error is set and nothing
            // else happens. "secret" has 6 characters and passes on to the empty check.
            if ((etInput?.text?.length ?: 0) > 8) {

                inputLayout?.error = context.getString(R.string.label_warning_password_length)
                return@setOnClickListener

            }

            val content = etInput?.text ?: ""
            // An empty field makes the confirm tap do nothing at all, and no error message
            // appears.
            if (content.isNotEmpty()) {
                dialog.dismiss()
                callback(etInput?.text.toString(), true, null)
            }
        }

        // Cancel calls back before dismissing, the reverse of the confirm path, so the callback
        // runs while the sheet is still showing.
        tvCancel?.setOnClickListener {
            callback("", false, null)
            dialog.dismiss()
        }

        // BottomSheetBehavior.from needs the view that carries the bottom-sheet behavior, which is
        // the container created by setContentView. Setting STATE_EXPANDED before show makes the
        // sheet open at full height rather than collapsed.
        val bottomSheetl = (dialogView.parent as View)
        val behavior = BottomSheetBehavior.from(bottomSheetl)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)


    }


    /**
     * Same sheet as showInputDialog, but on the dialog_input2 layout, with an optional tip line
     * and no length limit. It returns the dialog so the caller can dismiss it later. Confirm still
     * ignores an empty field, while the keyboard action dismisses the sheet and reports whatever
     * is typed, empty text included.
     */
    fun showSelectDialog(context: Context, title: String = "", hint: String = "", ok: String = "", no: String = "", tips: String = "", cancelable: Boolean = true, callback: (confirm: String, ok: Boolean, content: EditText?) -> Unit):BottomSheetDialog {


        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_input2, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        val etInput = dialogView.findViewById<EditText>(R.id.etInput)
        val tvTips = dialogView.findViewById<TextView>(R.id.tvDialogTip)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        dialog.setCanceledOnTouchOutside(cancelable)
        if (title.isNotEmpty()) {
            tvTitle?.apply {
                text = title
                visibility = View.VISIBLE
            }
        }
        if (tips.isNotEmpty()) {
            // Precondition: when tips is non-empty, dialog_input2 must contain tvDialogTip. The
            // view is used without a null check, so setting its visibility would throw if it were
            // missing.
            tvTips.apply {
                visibility = View.VISIBLE
                text = tips
            }
        }
        if (hint.isNotEmpty()) {
            etInput?.apply {
                setHint(hint)
            }
        }

        tvConfirm?.text = if (ok.isNotEmpty()) ok else context.getString(R.string.title_confirm)
        tvCancel?.text = if (no.isNotEmpty()) no else context.getString(R.string.title_cancel)

         dialogView.setOnClickListener {
             callback("", true, etInput)
         }

        // Returning true marks the keyboard action as handled once the sheet is dismissed.
        etInput.setOnEditorActionListener { v, actionId, event ->
            val content = etInput?.text ?: ""

                dialog.dismiss()
                callback(etInput?.text.toString(), true, null)

            true
        }

        tvConfirm?.setOnClickListener {
            val content = etInput?.text ?: ""
            if (content.isNotEmpty()) {
                dialog.dismiss()
                callback(etInput?.text.toString(), true, null)
            }
        }


        tvCancel?.setOnClickListener {
            callback("", false, null)
            dialog.dismiss()
        }

        val bottomSheetl = (dialogView.parent as View)
        val behavior = BottomSheetBehavior.from(bottomSheetl)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)

       return dialog
    }

    /**
     * Offers two choices and reports which one was tapped. The view with id
     * dialogAddWalletCreateLL passes 0 and dialogAddWalletImportLL passes 1, and each then
     * dismisses the sheet. Closing by back key or outside touch calls nothing.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    fun showAddWalletDialog(context: Context, callback: (index: Int) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_add_wallet, null)
        val createWallet = dialogView.findViewById<LinearLayout>(R.id.dialogAddWalletCreateLL)
        val addWallet = dialogView.findViewById<LinearLayout>(R.id.dialogAddWalletImportLL)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        createWallet.setOnClickListener {
            callback(0)
            dialog.dismiss()
        }

        addWallet.setOnClickListener {
            callback(1)
            dialog.dismiss()
        }
        val parent = (dialogView.parent as View)
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }

    /**
     * Asks whether to leave for the given url, which is formatted into the app_jump_tip string.
     * The callback gets true for the open button and false for cancel.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    fun showAppTipDialog(context: Context, url: String, callback: (open: Boolean) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_tip_app, null)
        val tvCancel = dialogView.findViewById<TextView>(R.id.dialogAppTipCancelTV)
        val tvContent= dialogView.findViewById<TextView>(R.id.dialogAppTipsTV)
        val tvOpen= dialogView.findViewById<TextView>(R.id.dialogAppTipBtnTV)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        tvContent.text = context.getString(R.string.app_jump_tip,url)
        tvCancel.setOnClickListener {
            callback(false)
            dialog.dismiss()
        }
        tvOpen.setOnClickListener {
            callback(true)
            dialog.dismiss()
        }
        val parent = (dialogView.parent as View)
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        // With both outside touches and cancel turned off, the two buttons are the only paths in
        // this code that close the sheet. The callback therefore always receives an answer.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }

    /**
     * Shows a warning sheet with a single button that always reports true. Unlike most sheets
     * here, it leaves the sheet in its default state rather than forcing it expanded. Outside
     * touch or back closes it without a callback.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    fun showAssetWarningDialog(context: Context, callback: (selRs: Boolean) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_asset_warning, null)
        val confirm = dialogView.findViewById<TextView>(R.id.dialogAssetWarningBtnTV)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        confirm.setOnClickListener {
            callback(true)
            dialog.dismiss()
        }
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }

    /**
     * Confirmation sheet on dialog_action with a single action. Other ways of dismissing it do not
     * call back.
     */
    fun showActionDialog(context: Context, callback: () -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_action, null)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        // The button is looked up through the dialog, which finds it only because setContentView
        // has already run. The argument-less callback runs before the dismiss.
        dialog.findViewById<TextView>(R.id.tvActionConfirm)?.setOnClickListener {
            callback()
            dialog.dismiss()
        }
        val parent = (dialogView.parent as View)
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }

    /**
     * Delegates to DialogLoader. The !! turns a null from newInstance into a NullPointerException,
     * so callers get either a loader or an exception.
     */
    fun showLoader(manager: FragmentManager, message: Int?, cancelable: Boolean = false): DialogLoader {
        return DialogLoader().newInstance(manager, message, cancelable)!!
    }

    /**
     * Shows a full-width plain Dialog rather than a bottom sheet. title and confirm are string
     * resource ids, and a title of -1 keeps the layout's own text. content may be a resource id, a
     * String, or -1 to keep the layout text. The cancel button appears only when showCancel is
     * true and cancel is non-null. The callback gets true for confirm and false for cancel.
     */
    fun showMessageDialog(context: Context, title: Int, content: Any, confirm: Int, cancel: Int?, cancelable: Boolean = true, showCancel: Boolean = true, callback: (confirm: Boolean) -> Unit) {

        // createDialog has already shown the dialog, so the views below are filled in while it is
        // on screen.
        val dialog = createDialog(context, R.layout.dialog_message)
        val tvTitle: TextView = dialog.findViewById(R.id.tvMessageTitle)
        val tvMessage: TextView = dialog.findViewById(R.id.tvMessageContent)
        val tvConfirm: TextView = dialog.findViewById(R.id.tvMessageConfirm)
        val tvCancel: TextView = dialog.findViewById(R.id.tvMessageCancel)

        // A hidden cancel button is GONE, so it takes no space. Its click listener is still set,
        // but it cannot be tapped.
        if (showCancel && cancel != null) tvCancel.visibility = View.VISIBLE else tvCancel.visibility = View.GONE
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvConfirm.text = context.getString(confirm)
        if (showCancel && cancel != null) {
            tvCancel.text = context.getString(cancel)
        }
        dialog.setCanceledOnTouchOutside(cancelable)
        // Example: content = a string resource id passes both tests and loads that resource.
        // content = -1 fails the first test and is not a String, so the message keeps its layout
        // text. Any other type is ignored the same way.
        if (content != -1 && content is Int) {
            tvMessage.text = context.getString(content)
        }
        if (title != -1) tvTitle.text = context.getString(title)
        if (content is String) {
            tvMessage.text = content
        }
        // Confirm dismisses before calling back, while cancel calls back first.
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            callback(true)
        }
        tvCancel.setOnClickListener {
            callback(false)
            dialog.dismiss()
        }
    }

    /**
     * Builds a payment request string from the chosen address, an asset and an optional amount.
     * The callback receives the built string on confirm and an empty string on cancel. Any other
     * way of dismissing calls nothing.
     */
    fun setAmount(fragmentManage: FragmentManager, context: Context, callback: (selRs: String) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_set_payment, null)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        val cancel = dialog.findViewById<TextView>(R.id.tvPaymentCancel)
        val amount = dialog.findViewById<EditText>(R.id.etAmount)
        val confirm = dialog.findViewById<TextView>(R.id.tvPaymentConfirm)
        val currTV = dialog.findViewById<TextView>(R.id.tvAsset)
        // Default asset id, used unless the user picks another through the asset search. The var
        // is captured and updated by the search callback below.
        var currAsset = "0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b"

        // Opens the asset search on the given FragmentManager. The chosen id replaces currAsset
        // and its symbol replaces the label, so a later confirm uses the latest pick.
        currTV?.setOnClickListener {
            DialogSearchAsset.show(fragmentManage) { assetId, symbol ->
                currAsset = assetId
                currTV.setText(symbol)
            }
        }

        cancel?.setOnClickListener {
            dialog.dismiss()
            callback("")
        }

        confirm?.setOnClickListener {
            dialog.dismiss()
            // Example: with an amount of 5 the result is neo:<chosenAddress>?asset=<id without
            // 0x>&amount=5. With an empty amount field, the &amount part is left out. removePrefix
            // strips only a leading 0x, so an id without it passes unchanged.
            var merge = "neo:${AppPreferences.chosenAddress}?asset=${currAsset.removePrefix("0x")}"
            // amount!! throws if the layout has no etAmount view.
            if (amount!!.text.isNotEmpty()) {
                merge += "&amount=${amount.text}"
            }
            callback(merge)
        }
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }


    /**
     * Inflates the layout into a plain Dialog and shows it before returning, so callers look up
     * views on a dialog that is already visible. create() runs before show, and the dim and
     * background are then applied as for the sheets.
     */
    private fun createDialog(context: Context, layoutID: Int): Dialog {
        val dialogView = View.inflate(context, layoutID, null)
        val dialog = Dialog(context)
        dialog.setContentView(dialogView)
        dialog.create()
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
        return dialog
    }

    /**
     * Shared by the three toast builders so that each new toast cancels the one still showing. It
     * holds the last toast created, whichever builder made it.
     */
    private var currentToast: Toast? = null
    /**
     * Shows a string resource in the custom top toast, on a red background for type 1 and green
     * for type 0. Any other type keeps the layout's background. context is nullable in the
     * signature but is dereferenced with !! for types 0 and 1.
     */
    fun showResToast(context: Context?, msgId: Int, type: Int = 0): Toast {

        val inflater = LayoutInflater.from(context)

        //指定toast布局
        val toastView = inflater.inflate(R.layout.toast_layout, null)

        val tips = toastView.findViewById<TextView>(R.id.tv_toast_tip)

        when (type) {
            1 -> tips.setBackground(ContextCompat.getDrawable(context!!, R.drawable.shape_bg_toast_red))
            0 -> tips.setBackground(ContextCompat.getDrawable(context!!, R.drawable.shape_bg_toast_green))
        }

        // Cancels the previous toast before this one is shown, so rapid calls replace each other
        // rather than queue.
        currentToast?.cancel()

        val toast = Toast(context)
        toast.view = toastView
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)

        //设置toast显示时间的长短
        toast.duration = Toast.LENGTH_SHORT

        tips.text = context?.getString(msgId)

        toast.show()

        // Stored only after show, whereas showTextToast stores it before show. Either way, the
        // next call cancels this toast.
        currentToast=toast
        return toast

    }


    /**
     * Same as showResToast but takes ready-made text, so callers can show strings that are not
     * resources, such as the raw error code from showErrorCode.
     */
    fun showTextToast(context: Context?, msg: String, type: Int = 0): Toast {

        val inflater = LayoutInflater.from(context)

        val toastView = inflater.inflate(R.layout.toast_layout, null)
        val tips = toastView.findViewById<TextView>(R.id.tv_toast_tip)

        when (type) {
            1 -> tips.setBackground(ContextCompat.getDrawable(context!!, R.drawable.shape_bg_toast_red))
            0 -> tips.setBackground(ContextCompat.getDrawable(context!!, R.drawable.shape_bg_toast_green))
        }

        currentToast?.cancel()

        val toast = Toast(context)

        currentToast = toast

        toast.view = toastView

        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)

        toast.duration = Toast.LENGTH_SHORT

        tips.text = msg

        toast.show()

        return toast

    }


    /**
     * Variant that uses toast_layout_jpush with no background choice. It is reached only through
     * error, which supplies the application context and the main thread.
     */
    private fun showCustomToastInternal(context: Context, msg: String): Toast {

        val inflater = LayoutInflater.from(context)

        val toastView = inflater.inflate(R.layout.toast_layout_jpush, null)
        val tips = toastView.findViewById<TextView>(R.id.tv_toast_tip)

        currentToast?.cancel()

        val toast = Toast(context)

        currentToast = toast

        toast.view = toastView

        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)

        toast.duration = Toast.LENGTH_SHORT

        tips.text = msg

        toast.show()

        return toast

    }


    /**
     * Same single-button pattern as showActionDialog, on the dialog_confirm layout, and it still
     * looks up tvActionConfirm.
     */
    fun showConfirmDialog(context: Context, callback: () -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_confirm, null)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        dialog.findViewById<TextView>(R.id.tvActionConfirm)?.setOnClickListener {
            callback()
            dialog.dismiss()
        }
        val parent = (dialogView.parent as View)
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }

    /**
     * Single-button sheet on the dialog_generate_qrcode layout that always reports true, like
     * showAssetWarningDialog.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    fun showQRCodeDialog(context: Context, callback: (selRs: Boolean) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogView = View.inflate(context, R.layout.dialog_generate_qrcode, null)
        val confirm = dialogView.findViewById<TextView>(R.id.dialogDisplayQRCodeBtnTV)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        confirm.setOnClickListener {
            callback(true)
            dialog.dismiss()
        }
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }

    /**
     * Asks before deleting a wallet. The tip text is picked from BaseApplication.deviceId, and the
     * title is filled in later with the current wallet's name. The callback gets true for confirm
     * and false for cancel.
     */
    fun deleteWalletConfirm(context: Context, callback: (selRs: Boolean) -> Unit) {
        val dialog = BottomSheetDialog(context)

        val dialogView = View.inflate(context, R.layout.dialog_delete_wallet_confirm, null)
        dialog.setContentView(dialogView)
        (dialogView.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        val cancel = dialogView.findViewById<TextView>(R.id.tvDeleteCancel)
        val confirm = dialogView.findViewById<TextView>(R.id.tvDeleteConfirm)
        val titleTV = dialogView.findViewById<TextView>(R.id.tvDialog2Tip)
        val tip = dialogView.findViewById<TextView>(R.id.tvDeleteWalletTip)

        // deviceId is compared with ChainEnum names. ETH, HECO and DOT share one tip and BTC has
        // its own; any other value gets the wallet_delete_detail_neo tip.
        when (BaseApplication.deviceId) {
            ChainEnum.ETH.name, ChainEnum.HECO.name, ChainEnum.DOT.name -> {
                tip.text = context.getString(R.string.wallet_delete_detail_eth)
            }
            ChainEnum.BTC.name -> {
                tip.text = context.getString(R.string.delete_wallet_tip_btc)
            }
            else -> {
                tip.text = context.getString(R.string.wallet_delete_detail_neo)
            }
        }

        // Look up the current wallet's name off the main thread, then show it in the title
        GlobalScope.launch {

            // Each DAO is asked for its current wallet. A null database or DAO makes that lookup
            // null rather than throwing.
            val database = O3Database.getInstance(context)
            val wallet = database?.transactionDao?.getCurrentWallet()
            val ethWallet = database?.ethWalletDao?.getCurrentWallet()
            val btcWallet = database?.btcWalletDao?.getCurrentWallet()
            val dotWallet = database?.dotWalletDao?.getCurrentWallet()
            val hecoWallet = database?.accountDao?.getCurrentWallet()
            val bscWallet = database?.walletDao?.getCurrentWallet()

            withContext(Dispatchers.Main) {
                // The first non-null name in this fixed order wins, so if several tables hold a
                // current wallet, the one from transactionDao takes priority. If none does, the
                // title is formatted with an empty name.
                val tempName = wallet?.name ?: ethWallet?.name ?: btcWallet?.name ?: dotWallet?.name ?: hecoWallet?.name ?: bscWallet?.name ?: ""
                titleTV.text = context.getString(R.string.wallet_delete_tip, tempName)

            }
        }

        confirm?.setOnClickListener {
            callback(true)
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            callback(false)
            dialog.dismiss()
        }
        val parent = (dialogView.parent as View)
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.setDimAmount(0.35f)
        dialog.show()
        dialog?.window?.setBackgroundDrawableResource(R.color.bg_dialog_rouded)
    }

    /**
     * Turns an error code into a red toast. Codes listed in ErrorEnum map to fixed messages.
     * Unknown codes whose digits contain 101 show the network error, and any other unknown code is
     * shown as its number.
     */
    fun showErrorCode(context: Context?, error: Int) {
        // Logs the current call stack on every call, before the null check, so each report leaves
        // a trace of where it came from even when no toast can be shown.
        Log.e("DialogUtil", Log.getStackTraceString(Throwable()))
        if (context == null) return

        // Conditions are tested top to bottom and the first match wins. If two ErrorEnum entries
        // shared a code, the earlier branch would be used.
        val msgId = when {
            error == ErrorEnum.ErrorTransferTimeout.code -> R.string.alert_transfer_fail_node
            error == ErrorEnum.ErrorTransferRpc.code -> R.string.alert_transfer_fail_rpc
            error == ErrorEnum.ErrorRpc.code -> R.string.function_rpc_error
            error == ErrorEnum.ErrorParse.code -> R.string.function_parse_error
            error == ErrorEnum.ErrorTimeout.code -> R.string.function_timeout
            error == ErrorEnum.ErrorPassword.code -> R.string.function_password_error
            error == ErrorEnum.ErrorPasswordWrong.code -> R.string.function_password_wrong
            error == ErrorEnum.ErrorTransferSend.code -> R.string.tx_send_fail_for_network
            error == ErrorEnum.ErrorTransferCreate.code -> R.string.tx_send_fail
            error == ErrorEnum.ErrorTransferInsufficientBalance.code -> R.string.tx_insufficient_balance
            error == ErrorEnum.ErrorTransferNotAccept.code -> R.string.error_to_address
            error == ErrorEnum.ErrorLowMinerFee.code -> R.string.error_minerfee_low
            error == ErrorEnum.ErrorScanAddress.code -> R.string.enter_right_address_tips
            error == ErrorEnum.ErrorFingerprintVerificationFailedMore.code -> R.string.error_verify_fingerprint_more
            error == ErrorEnum.ErrorFingerprintVerificationFailed.code -> R.string.error_verify_fingerprint
            error == ErrorEnum.ErrorClaimClaiming.code -> R.string.error_claiming
            error == ErrorEnum.ErrorOperationFailed.code -> R.string.error_operate_fail
            error == ErrorEnum.ErrorWalletExited.code -> R.string.function_wallet_exit
            error == ErrorEnum.ErrorTransactionValidationFailed.code -> R.string.error_transaction_fail
            error == ErrorEnum.ErrorRequest.code || error == ErrorEnum.ErrorUnknown.code -> R.string.server_error
            // Error500 and the literal codes 504, 502 and 429 all lead to the same network error
            // message.
            error == ErrorEnum.Error500.code || error == 504 || error == 502 || error == 429 -> R.string.function_network_error
            else -> null
        }

        if (msgId == null) {
            // The check runs on the decimal text, so 101, 1012 and -1010 all match, while 110 does
            // not. A matched code never has its number shown.
            if (error.toString().contains("101")) showResToast(context, R.string.function_network_error, 1)
            else showTextToast(context, "$error", 1)
        } else showResToast(context, msgId, 1)
    }

    /**
     * Shows msg as a top toast from any thread. Null or blank messages are dropped after the stack
     * is logged. The toast is built on Dispatchers.Main with BaseApplication.CONTEXT, so no caller
     * context is needed.
     */
    fun error(msg: String?) {
        Log.e("DialogUtil", Log.getStackTraceString(Throwable()))
        if (msg.isNullOrBlank()) return
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                showCustomToastInternal(BaseApplication.CONTEXT, msg)
            }
        }
    }

    fun imageBrowse(context: Context, manager: FragmentManager, list: ArrayList<String>, current: Int, snaps: ArrayList<String>) {
        // Opens the image browser on list, starting at index current. A null from Hmager.browse
        // ends the call with nothing else done.
        val dialog: HmageBrowserDialog = Hmager.browse(manager, list, current, snaps) ?: return
        dialog.setLongClickListener { _, _ ->
        }
    }
}
