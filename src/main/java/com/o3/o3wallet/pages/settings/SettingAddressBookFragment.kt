/*
 * Shows the saved contacts for one address type, with a horizontal strip of types above a vertical
 * contact list. initView binds both lists, then loadList fills the contact list for the current
 * type, and initListener wires up the type picker and the per-row delete button. Picking a type in
 * the dialog updates selectedType, reloads the contacts, highlights the type in the strip and
 * passes it to the host activity. Database reads and deletes run in background coroutines, and
 * adapter changes are switched back to the main thread.
 */
package com.o3.o3wallet.pages.settings

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.AddressBookItemAdapter
import com.o3.o3wallet.adapters.AddressTypeItemAdapter
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.components.DialogAddressType
import com.o3.o3wallet.database.NeoAddressBook
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentAddressBookBinding
import com.o3.o3wallet.models.ChooseOrAddEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingAddressBookFragment : BaseFragment<FragmentAddressBookBinding>() {

    private val addressAdapter by lazy {
        AddressBookItemAdapter()
    }

    private val addressTypeItemAdapter by lazy {
        AddressTypeItemAdapter()
    }

    /**
     * Starts from the stored wallet type and is the one value behind the queried tag, the strip
     * highlight and the activity's selectedChain.
     */
    private var selectedType = AppPreferences.walletType

    private fun initListener() {
        binding.dividerView.setOnClickListener { showAddressTypeDialog(it) }
        addressAdapter.addChildClickViewIds(R.id.delete_item)
        addressAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    // Loads the contacts of the selected address type off the main thread, then shows them.
    private fun loadList() {
        GlobalScope.launch {
            // The tag is uppercased before the lookup, and a null database, DAO or result becomes
            // an empty list, so the screen then shows its empty view instead of failing.
            val addressList = ArrayList<NeoAddressBook>(
                O3Database.getInstance(requireContext())
                    ?.tokenDao
                    ?.getByTag(selectedType.toUpperCase())
                    ?: arrayListOf()
            )
            withContext(Dispatchers.Main) {
                addressAdapter.setNewInstance(addressList)
                // The empty view is set on every load, so switching from an empty type to a
                // populated one hides it again.
                if (addressList.size == 0) {
                    addressAdapter.emptyLayout?.visibility = View.VISIBLE
                } else {
                    addressAdapter.emptyLayout?.visibility = View.GONE
                }
            }
        }
    }

    private fun showAddressTypeDialog(view: View) {
        DialogAddressType.show(
            childFragmentManager,
            ChooseOrAddEnum.CHOOSE.name,
            selectedType
        ) {
            // An empty string from the dialog is ignored, leaving the current type and list
            // unchanged.
            if (it.isNotEmpty()) {
                selectedType = it
                loadList()
                addressTypeItemAdapter.selected = selectedType
                (activity as SettingAddressBookActivity).selectedChain = selectedType
                addressTypeItemAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.delete_item -> {
                // The row's entry is read on the main thread before the background delete starts.
                val item = adapter.data[position] as NeoAddressBook
                GlobalScope.launch {
                    O3Database.getInstance(requireContext())?.tokenDao?.delete(item)
                    withContext(Dispatchers.Main) {
                        addressAdapter.removeAt(position)
                        // Only the removal of the last row shows the empty view; deleting other
                        // rows leaves it hidden.
                        if (addressAdapter.data.size == 0) {
                            addressAdapter.emptyLayout?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        with(binding) {
            groupList.layoutManager =
                LinearLayoutManager(this.groupList.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            groupList.adapter = addressTypeItemAdapter
            // The strip's items come from CommonUtils.getWalletTypes, and the entry equal to
            // selectedType is marked as selected.
            addressTypeItemAdapter.setNewInstance(CommonUtils.getWalletTypes())
            addressTypeItemAdapter.selected = selectedType

            contactList.layoutManager = LinearLayoutManager(requireContext())
            contactList.adapter = addressAdapter
            addressAdapter.emptyLayout?.visibility = View.GONE
            addressAdapter.setEmptyView(
                CommonUtils.createEmptyView(
                    requireContext(),
                    getString(R.string.my_add_contact_address_empty),
                    R.drawable.ic_empty_placeholder
                )
            )
        }

        // Both adapters are attached above before loadList posts data to the contact list.
        loadList()
        initListener()
    }
}
