/*
 * Saves a name and an address as an address-book entry for one chain. Tapping helperText first
 * checks the input, then a background coroutine loads every entry through tokenDao, rejects an
 * existing address and chain pair, and otherwise inserts the new entry. The chain comes from the
 * "walletType" argument when the fragment is reached through the navigation graph, and from
 * AppPreferences.walletType when it has no arguments. The same arguments check later decides
 * whether to go back one screen or close the activity.
 */
package com.o3.o3wallet.pages.settings

import androidx.navigation.Navigation
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseFragment
import com.o3.o3wallet.database.NeoAddressBook
import com.o3.o3wallet.database.O3Database
import com.o3.o3wallet.databinding.FragmentAddContactAddressBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingAddContactAddressFragment : BaseFragment<FragmentAddContactAddressBinding>() {


    override fun initView() {
        initListener()
    }

    private fun initListener() {
        // SettingAddressBookActivity supplies this bundle, with the chain name upper-cased.
        var walletType = if (arguments == null) {
            AppPreferences.walletType
        } else {
            requireArguments().getString("walletType")
        }
        binding.helperText.setOnClickListener {
            val address = binding.addressInput.text.toString()
            val name = binding.nameInput.text.toString()
            // simple client-side validation
            if (name.isEmpty() || !WalletsUtils.isValidAddress(address, "address", walletType!!)
            ) {
                // An empty name or an invalid address shows an error dialog and returns before any
                // database work.
                DialogUtils.showErrorCode(
                    requireContext(),
                    ErrorEnum.ErrorOperationFailed.code
                )
                return@setOnClickListener
            }

            // The database is read and written off the main thread, and each UI call switches back
            // with withContext(Dispatchers.Main).
            GlobalScope.launch {
                val context = requireContext()
                val db = O3Database.getInstance(context)
                val list = db?.tokenDao?.getAll()
                val type = walletType

                // skip entries that already exist for this address and chain
                val index = list?.indexOfFirst {
                    // Both fields must match, so the same address saved under another chain still
                    // counts as new.
                    it.address == address && it.tag == type
                } ?: -1
                if (index >= 0) {
                    withContext(Dispatchers.Main) {
                        DialogUtils.showTextToast(requireContext(), getString(R.string.my_add_contact_address_already))
                    }
                } else {
                    // updateAt is stored in seconds, e.g. 1234567 ms becomes 1234.
                    db?.tokenDao?.insert(NeoAddressBook(address = address, name = name, updateAt = System.currentTimeMillis()/1000, tag = type!!, null))
                    withContext(Dispatchers.Main) {
                        DialogUtils.showResToast(requireContext(), R.string.pref_successfully_added)
                        // Arguments are only present when the fragment is opened from the address
                        // book screen, so it pops back there; without them, it closes the hosting
                        // activity instead.
                        if (arguments != null) {
                            Navigation.findNavController(requireView()).navigateUp()
                        } else {
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }
}
