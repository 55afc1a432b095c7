/*
 * Shows a bottom sheet that lists wallet types and reports the one the user taps. onCreateDialog
 * inflates the content and takes the BottomSheetBehavior from its parent. onStart depends on that
 * behavior: it expands the sheet, binds the views and fills the adapter from
 * CommonUtils.getWalletTypes, with the given type preselected. A tap passes the uppercased type
 * name to the dismiss listener and then closes the sheet. Every dismissal, whether from a tap,
 * cancel or a swipe, also calls the listener with an empty string. The companion show method keeps
 * a static flag so that a second call is ignored until the listener of the shown sheet has run.
 */
package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AddressTypeAdapter
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.WalletType
import com.o3.o3wallet.utils.CommonUtils

@SuppressLint("ValidFragment")
class DialogAddressType(chooseOrAdd: String = "", _type: String = ChainEnum.NEO.name) : BottomSheetDialogFragment() {


    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var titleTV: TextView
    private lateinit var cancelTV: TextView
    private lateinit var listRV: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost its values and its caller's listener (the caller heard it close).
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        val dialog = super.onCreateDialog(savedInstanceState)

        // Dims the screen behind the sheet to 35 percent.
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.white)

        with(dialog) {
            val view = View.inflate(this@DialogAddressType.context, R.layout.dialog_add_type, null)
            setContentView(view)
            // The inflated view's parent is the sheet container, and its behavior is kept so that
            // onStart can expand it.
            behavior = BottomSheetBehavior.from(view.parent as View)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Clears all system UI visibility flags on API 23 and above.
                window?.decorView?.systemUiVisibility = 0
            }

        }

        return dialog

    }

    private var onDismissListener: ((String) -> Unit)? = null

    fun setOnDismissListener(listener: ((String) -> Unit)?) {
        onDismissListener = listener
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, so a tap on an item reaches the listener twice: first with the
        // name, then with an empty string.
        onDismissListener?.invoke("")
    }

    val addressTypeAdapter by lazy {

        // Lazy creation gives the adapter the chooseOrAdd value that was passed to the
        // constructor.
        AddressTypeAdapter(createChooseOrAdd)


    }
    private val createType = _type
    private val createChooseOrAdd = chooseOrAdd


    override fun onStart() {
        super.onStart()


        // Opens the sheet fully rather than at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        titleTV = dialog!!.findViewById(R.id.dialogWalletTypeTitleTV)
        cancelTV = dialog!!.findViewById(R.id.dialogWalletTypeCancelTV)
        listRV = dialog!!.findViewById(R.id.dialogWalletTypeListRV)




        // The title does not depend on chooseOrAdd.
        titleTV.text = requireContext().getString(R.string.txt_choose_add_type)

        with(listRV) {
            layoutManager = LinearLayoutManager(listRV.context)
            adapter = addressTypeAdapter
        }




        addressTypeAdapter.setNewInstance(CommonUtils.getWalletTypes())
        cancelTV.setOnClickListener {
            dialog!!.dismiss()
        }


        // Marks the caller's current type as selected, NEO by default.
        addressTypeAdapter.selected = createType

        addressTypeAdapter.setOnItemClickListener { adapter, view, position ->

            val data = adapter.data[position] as WalletType

            // Uppercases the tapped type's name before handing it to the caller.
            onDismissListener?.invoke(data.name.toUpperCase())
            dialog!!.dismiss()
        }

    }



    companion object {

        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, chooseOrAdd: String, type: String = ChainEnum.NEO.name, callback: (String) -> Unit) {

            // A second call is ignored while a sheet opened here has not yet run its dismiss
            // listener.
            if (showing) return

            showing = true

            val view = DialogAddressType(chooseOrAdd, type)


            view.show(manager, "selector")

            view.setOnDismissListener {

                // The flag clears on the first listener call, before the callback runs, so the
                // callback can open another sheet.
                showing = false

                callback(it)

            }


        }

        //防止重复show
        private var showing = false

    }

}
