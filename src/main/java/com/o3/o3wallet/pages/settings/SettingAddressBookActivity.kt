/*
 * Hosts the address-book navigation graph and keeps the title bar in step with the current screen.
 * The back button pops the navigation stack and finishes the activity once nothing is left to pop.
 * The end icon opens DialogAddressType in ADD mode with the last chosen chain. A non-empty choice
 * is stored and passed, upper-cased, as "walletType" to the add-contact screen. navHost is
 * lateinit, so initView must assign it before the listeners use it.
 */
package com.o3.o3wallet.pages.settings

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.DialogAddressType
import com.o3.o3wallet.databinding.ActivityAddressBookBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.models.ChooseOrAddEnum

class SettingAddressBookActivity : BaseActivity<ActivityAddressBookBinding>() {
    private lateinit var navHost: NavHostFragment
    override fun initView() {
        navHost = supportFragmentManager.findFragmentById(R.id.nav_address) as NavHostFragment
        setUpListeners()
    }

    private fun setUpListeners() {
        navHost.navController.addOnDestinationChangedListener(::onDestinationChanged)
        binding.titleBar.setBack {
            // popBackStack returns false at the start destination, which is when the activity
            // itself should close.
            if (!navHost.navController.popBackStack()) {
                finish()
            }
        }
        binding.titleBar.setEndListener {
            DialogAddressType.show(
                supportFragmentManager,
                ChooseOrAddEnum.ADD.name,
                selectedChain
            ) {
                when {
                    // Upper-casing does not change the length, so only an empty result is ignored.
                    it.toUpperCase().isNotEmpty() -> {
                        selectedChain = it
                        val bundle = Bundle()
                        bundle.putString("walletType", it.toUpperCase())
                        navHost.navController.navigate(R.id.action_settingAddressBookFragment_to_settingAddContactAddressFragment, bundle)
                    }
                }
            }
        }
    }

    /**
     * Defaults to ETH and is handed to the dialog as its preselected chain, so each opening starts
     * from the last choice.
     */
    var selectedChain: String =
                ChainEnum.ETH.name

    private fun onDestinationChanged(controller: NavController, dest: NavDestination, args: Bundle?) {
        when (dest.id) {
            R.id.settingAddContactAddressFragment -> {
                binding.titleBar.setTitle(getString(R.string.my_address_book_add_address))
                // The add screen hides the chain switcher, and the list screen restores it.
                binding.titleBar.setEndIcon(null)
            }
            R.id.settingAddressBookFragment -> {
                binding.titleBar.setTitle(getString(R.string.my_address_book))
                binding.titleBar.setEndIcon(R.mipmap.switch_icon)
            }
        }
    }
}
