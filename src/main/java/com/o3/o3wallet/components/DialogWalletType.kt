/*
 * Shows a bottom sheet that lists the wallet types from CommonUtils.getWalletTypes, titled for
 * adding (createType 0) or importing (1) a wallet. Callers go through the companion show(), which
 * uses a static flag to block a second sheet and wires their callback as the dismiss listener.
 * Picking a row sends that type's name to the listener and dismisses the sheet. Every dismissal,
 * whether from a pick, the cancel text or any other path, then calls the listener with an empty
 * string. So after a pick the callback runs twice: first with the name, then with "".
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.WalletTypeAdapter
import com.o3.o3wallet.models.WalletType
import com.o3.o3wallet.utils.CommonUtils

@SuppressLint("ValidFragment")
class DialogWalletType(private val createType: Int = 0) : BottomSheetDialogFragment() {
    private lateinit var behavior: BottomSheetBehavior<View>

    private lateinit var titleTV: TextView
    private lateinit var cancelTV: TextView
    private lateinit var listRV: RecyclerView

    private val walletTypeAdapter by lazy { WalletTypeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val contentView = View.inflate(context, R.layout.dialog_wallet_type, null)
        dialog.setContentView(contentView)
        // The behavior is read from the parent container that holds the inflated content, not from
        // the content view itself; onStart needs this field to be set here.
        behavior = BottomSheetBehavior.from(contentView.parent as View)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        // Runs after any dismissal, so an item click's name is always followed by a call with "".
        onDismissListener?.invoke("")
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Views are looked up in onStart, after onCreateDialog has set the content view; they are
        // looked up again each time the sheet starts.
        titleTV = dialog!!.findViewById(R.id.dialogWalletTypeTitleTV)
        cancelTV = dialog!!.findViewById(R.id.dialogWalletTypeCancelTV)
        listRV = dialog!!.findViewById(R.id.dialogWalletTypeListRV)

        // Any createType other than 0 or 1 keeps the title text from the layout.
        when (createType) {
            0 -> {
                titleTV.text = requireContext().getString(R.string.selector_wallet_add_wallet)
            }
            1 -> {
                titleTV.text = requireContext().getString(R.string.selector_wallet_import_wallet)
            }
        }

        listRV.layoutManager = LinearLayoutManager(listRV.context)
        listRV.adapter = walletTypeAdapter

        val data = CommonUtils.getWalletTypes()
        walletTypeAdapter.setNewInstance(data)

        cancelTV.setOnClickListener {
            dialog!!.dismiss()
        }

        walletTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as WalletType
            onDismissListener?.invoke(item.name)
            dialog!!.dismiss()
        }
    }

    private var onDismissListener: ((walletType: String) -> Unit)? = null
    fun setOnDismissListener(listener: ((walletType: String) -> Unit)?) {
        this.onDismissListener = listener
    }

    companion object {

        /**
         * This is a process-wide guard so only one selector shows at a time. Every dismissal
         * clears it.
         */
        var showing: Boolean = false

        /**
         * Shows the wallet type selector unless one is already showing.
         */
        @SuppressLint("StaticFieldLeak")
        fun show(
            manager: FragmentManager,
            type: Int = 0,
            callback: ((walletType: String) -> Unit)
        ) {
            // A call made while a sheet is showing returns at once, and its callback is never
            // called.
            if (showing) return

            DialogWalletType(type).apply {
                showing = true
                show(manager, "selector")
                // FragmentManager.show commits its transaction later, so this listener is set
                // before onStart runs or any row can be clicked.
                setOnDismissListener {
                    showing = false
                    callback.invoke(it)
                }
            }
        }
    }
}
