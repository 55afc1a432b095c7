package com.o3.o3wallet.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AddressBookItemAdapter
import com.o3.o3wallet.database.NeoAddressBook
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.pages.transaction.TransactionAddContactAddressActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom-sheet picker that lists saved address-book entries for the current wallet type and
 * reports the chosen address as a string through onDismissListener.
 */
@SuppressLint("ValidFragment")
class DialogTransferContact : BottomSheetDialogFragment() {
    companion object {
        /**
         * Process-wide flag so only one picker is open at a time; it is cleared by the
         * dismiss listener below and by onDismiss.
         */
        var showing = false

        /**
         * Does nothing while another picker is open. The listener is attached right after show(),
         * which works because show() commits the fragment transaction asynchronously, so the
         * fragment has not started yet.
         */
        @SuppressLint("StaticFieldLeak")
        fun show(manager: FragmentManager, callback: (String) -> Unit) {
            if (showing) return
            showing = true
            val contact = DialogTransferContact()
            contact.show(manager, "selector")
            contact.setOnDismissListener {
                // Wrapping the caller's callback here resets showing before forwarding the value,
                // so a new picker can open from inside the callback.
                showing = false
                callback(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect if it is called before onCreateDialog, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_CommonDialog)
    }

    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.35f)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        val view: View = View.inflate(context, R.layout.dialog_transfer_contact, null)
        dialog.setContentView(view)
        // The inflated view's parent is the sheet container created by the design library. Its
        // behavior is kept so onStart can force the sheet fully open.
        behavior = BottomSheetBehavior.from(view.parent as View)

        if (Build.VERSION.SDK_INT >= 23) {
            val decorView =
                dialog.window?.decorView
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        return dialog
    }

    private var onDismissListener: ((String) -> Unit)? = null

    fun setOnDismissListener(listener: (String) -> Unit) {
        onDismissListener = listener
    }

    /**
     * Every dismissal clears showing and passes an empty string to the listener, including
     * dismissals that follow a pick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
        onDismissListener?.invoke("")
    }

    val addressBookItemAdapter: AddressBookItemAdapter by lazy { AddressBookItemAdapter() }
    lateinit var listRV: RecyclerView
    private lateinit var addContactIV: ImageView

    override fun onStart() {
        super.onStart()

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // The content view is set on the dialog in onCreateDialog rather than returned from
        // onCreateView. So views are looked up through dialog, which exists by onStart.
        listRV = dialog!!.findViewById(R.id.dialogTransferContactListRV) as RecyclerView
        addContactIV = dialog!!.findViewById(R.id.dialogTransferContactAddIV) as ImageView
        listRV.layoutManager = LinearLayoutManager(listRV.context)
        listRV.adapter = addressBookItemAdapter
        // Load the address book in the background, then show it on the main thread
        GlobalScope.launch {
            // Entries are filtered by the upper-cased wallet type. A missing database or DAO
            // yields an empty list.
            val neoAddressBook =
                O3Database.getInstance(requireContext())?.tokenDao?.getByTag(
                    AppPreferences.walletType.toUpperCase()
                ) ?: listOf()
            val dataList = ArrayList(neoAddressBook)
            // Adapter and view changes must run on the main thread, so the query result is handed
            // over here.
            withContext(Dispatchers.Main) {
                if (dataList.size == 0) {
                    addressBookItemAdapter.emptyLayout?.visibility = View.VISIBLE
                    listRV.scrollToPosition(1)
                } else {
                    addressBookItemAdapter.emptyLayout?.visibility = View.GONE
                }
                addressBookItemAdapter.setNewInstance(dataList)
            }
        }

        addressBookItemAdapter.hideCheck = false
        addressBookItemAdapter.emptyLayout?.visibility = View.GONE

        // The empty view replaces the list rows when the data is empty; emptyLayout above is
        // toggled to match the loaded size.
        addressBookItemAdapter.setEmptyView(
            CommonUtils.createEmptyView(
                requireContext(),
                getString(R.string.my_add_contact_address_empty),
                R.drawable.ic_empty_contact
            )
        )

        val footerView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.item_my_address_view, null)
        // The footer opens a second picker for the user's own addresses. A result from it closes
        // this sheet and forwards that address.
        footerView.setOnClickListener {

            DialogTransferContactMine.show(childFragmentManager) {
                dialog!!.dismiss()
                onDismissListener?.invoke(it)
            }
        }

        addressBookItemAdapter.setFooterView(footerView)
        // This keeps the footer visible together with the empty view, so own addresses stay
        // reachable with no contacts.
        addressBookItemAdapter.footerWithEmptyEnable = true

        addressBookItemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as NeoAddressBook
            dialog!!.dismiss()
            onDismissListener?.invoke(item.address)
        }
        // Because loading happens in onStart, returning from the add-contact screen restarts this
        // fragment and reloads the list.
        addContactIV.setOnClickListener {
            startActivity(Intent(context, TransactionAddContactAddressActivity::class.java))

        }
    }
}
