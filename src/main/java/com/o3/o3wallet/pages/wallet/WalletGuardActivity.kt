/*
 * Shows a start screen with two groups of views: tapping any view in the first group opens the
 * wallet-type dialog with 0 and sends the chosen chain to a create screen, while the second group
 * opens it with 1 and sends the choice to an import screen. ETH, BSC, HECO, BTC and DOT get
 * dedicated screens, and any other non-empty choice goes to a generic screen with a "walletType"
 * extra. Leaving the screen with back takes two presses within 1.5 seconds.
 */
package com.o3.o3wallet.pages.wallet

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.DialogWalletType
import com.o3.o3wallet.databinding.ActivityWalletGuardBinding
import com.o3.o3wallet.models.ChainEnum
import com.o3.o3wallet.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WalletGuardActivity : BaseActivity<ActivityWalletGuardBinding>() {

    /**
     * Set by the first back press and cleared 1500 ms later; while it is true, the next back press
     * leaves the screen.
     */
    private var exitPending = false

    @SuppressLint("ResourceType")
    override fun initView() {

        // status bar translucent
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        initListener()
    }

    private fun initListener() {
        // referencedIds holds every view tied to the constraint group, so each one gets the same
        // handler and the whole row acts as one button.
        for (id in binding.groupItem1.referencedIds) {
            findViewById<View>(id).setOnClickListener { onCreateWalletClick(it) }
        }
        for (id in binding.groupItem2.referencedIds) {
            findViewById<View>(id).setOnClickListener { onImportWalletClick(it) }
        }
    }

    private fun onCreateWalletClick(view: View) {

        DialogWalletType.show(supportFragmentManager, 0) {
            // The dialog's result is upper-cased before matching enum names, so "eth" and "ETH"
            // route the same way.
            when (it.uppercase()) {
                // All five chains share one create screen, told apart only by the "chainType"
                // extra.
                ChainEnum.ETH.name, ChainEnum.BSC.name, ChainEnum.HECO.name, ChainEnum.BTC.name, ChainEnum.DOT.name -> {
                    val intent = Intent(this, EthWalletCreateActivity::class.java)
                    intent.putExtra("chainType", it.uppercase())
                    startActivity(intent)
                }
                else -> {
                    // An empty string starts no screen.
                    if (it.isNotEmpty()) {
                        val intent = Intent(this, WalletCreateActivity::class.java)
                        intent.putExtra("walletType", it.uppercase())
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun onImportWalletClick(view: View) {

        DialogWalletType.show(supportFragmentManager, 1) {
            when (it.uppercase()) {
                // BTC and DOT each get their own import screen with no extra; ETH, BSC and HECO
                // share one screen keyed by "chainType".
                ChainEnum.BTC.name -> {
                    val intent = Intent(this, BtcWalletImportActivity::class.java)
                    startActivity(intent)
                }
                ChainEnum.ETH.name, ChainEnum.BSC.name, ChainEnum.HECO.name -> {
                    val intent = Intent(this, EthWalletImportActivity::class.java)
                    intent.putExtra("chainType", it.uppercase())
                    startActivity(intent)
                }
                ChainEnum.DOT.name -> {
                    val intent = Intent(this, DotWalletImportActivity::class.java)
                    startActivity(intent)
                }
                else -> {
                    if (it.isNotEmpty()) {
                        val intent = Intent(this, WalletImportActivity::class.java)
                        intent.putExtra("walletType", it.uppercase())
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        if (!exitPending) {
            exitPending = true
            DialogUtils.showResToast(this, R.string.press_again_2_exit)
            // Trace: a press at 0 ms shows the toast, a press at 1200 ms exits, and a press at
            // 2000 ms would show the toast again. The coroutine is bound to the activity's
            // lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1500L)
                exitPending = false
            }
        } else {
            super.onBackPressed()
        }
    }

}
