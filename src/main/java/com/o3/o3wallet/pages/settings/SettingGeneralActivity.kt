/*
 * Shows a general settings screen with a two-row menu (language, currency) and a fingerprint
 * switch. Tapping a row opens a bottom selector; picking a new language or currency saves it to
 * AppPreferences and reopens MainActivity with FLAG_ACTIVITY_CLEAR_TOP. The switch click runs a
 * fingerprint prompt and then sets the switch from the saved preference, so it mirrors the
 * preference rather than the tap. initView must run initViews before initListener so the adapter
 * has its rows before clicks are wired.
 */
package com.o3.o3wallet.pages.settings

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MenuAdapter
import com.o3.o3wallet.api.repository.HomeRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.BottomSelectorList
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.ActivitySettingGeneralBinding
import com.o3.o3wallet.models.MenuModel
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.LocaleUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingGeneralActivity : BaseActivity<ActivitySettingGeneralBinding>() {

  /**
   * Set on each switch click; the callback compares its result against this same instance's
   * outcome values.
   */
  private var fingerprint: FingerprintM? = null

  private val menuAdapter: MenuAdapter by lazy { MenuAdapter() }

  // Prompts for the fingerprint and toggles the fingerprint setting on success
  private fun verifyFingerprint() {
    fingerprint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) FingerprintM() else null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Returns without touching the switch if the device cannot authenticate.
      if (fingerprint == null || !fingerprint!!.canAuthenticate(this)) return
      fingerprint?.authenticate(this, this.supportFragmentManager) {
        when (it) {
          // Branches compare the callback value with equality; the first match wins.
          fingerprint?.unavailable -> {
            binding.switchButton.isChecked = AppPreferences.isFingerprintSet()
          }
          // Reset the switch from the saved setting on cancel, failure or when no fingerprint is enrolled
          fingerprint?.onCancel, fingerprint?.onFailed, fingerprint?.noneEnrolled -> {
            binding.switchButton.isChecked = AppPreferences.isFingerprintSet()
          }
          fingerprint?.onSuccess -> {
            val pref = AppPreferences
            // The toggle is saved first, and the switch is then read back from the preference.
            pref.toggleFingerprint()
            DialogUtils.showResToast(this, R.string.fingerprint_successfully_toggled)
            binding.switchButton.isChecked = pref.isFingerprintSet()
          }
        }
      }
    }
  }

  /**
   * Positions match the MenuModel ids built in initViews: 0 is language and 1 is currency; any
   * other position does nothing.
   */
  private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (position) {
      0 -> {
        // Language selection

        val selector =
          BottomSelectorList.init(
            this,
            "languages"
          ) { _, _ -> }

        // Maps the picked label back to a Locale by comparing it with the localized label strings,
        // so picking the Korean label gives Locale.KOREA; unmatched labels fall back to English.
        val onSelection = { c: String, _: String ->
          val locale = when (c) {
            getString(R.string.lang_chinese) -> Locale.SIMPLIFIED_CHINESE
            getString(R.string.lang_eng) -> Locale.ENGLISH
            getString(R.string.lang_korean) -> Locale.KOREA
            getString(R.string.lang_jp) -> Locale.JAPANESE
            else -> Locale.ENGLISH
          }
          if (locale != AppPreferences.getLocale()) {
            LocaleUtils.applyLocale(this, locale)
            // The device update runs on GlobalScope, outside this activity's lifecycle, and its
            // result is ignored.
            GlobalScope.launch {
              val repo = HomeRepository()
              repo.updateDevice()
            }
            val intent = Intent(this, MainActivity::class.java)
              .apply {
                // CLEAR_TOP closes activities stacked above an existing MainActivity, so the app
                // reloads under the new setting.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
              }
            startActivity(intent)
          }
          Unit
        }
        BottomSelectorList.show(supportFragmentManager, selector, onSelection)
      }
      1 -> {
        // Runs on Main so the selector and dialogs built after the suspending fetch touch the UI
        // on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
          val homeRepo = HomeRepository()
          val result = homeRepo.getCurrencies()

          when (result) {
            is O3Result.Success -> {
              // Items keep the order of result.data, so an index picked in the selector also
              // indexes result.data for the symbol.
              val items = result.data.map {
                BottomSelectorList.Selection(
                  key = it.name,
                  value = "",
                  selected = AppPreferences.getRate() == it.name
                )
              }.toTypedArray()
              val onSelection = { index: Int ->
                val currency = items[index].key
                if (currency == AppPreferences.getRate()) {
                  // Re-picking the saved currency just closes this screen.
                  finish()
                } else {
                  AppPreferences.setRate(currency)
                  // Name and symbol both come from the same index, keeping them paired.
                  AppPreferences.rateSymbol = result.data[index].symbol
                  val intent = Intent(this@SettingGeneralActivity, MainActivity::class.java)
                    .apply {
                      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                  startActivity(intent)
                }
              }
              BottomSelectorList.show(
                supportFragmentManager, getString(R.string.me_settings_currency), items, onSelection
              )
            }
            is O3Result.Error -> DialogUtils.showErrorCode(this@SettingGeneralActivity, result.errorCode)
          }
        }
      }
    }
  }

  private fun handleFingerprintClick(v: View) {
    verifyFingerprint()
  }

  private fun initViews() {
    with(binding.recyclerView) {
      // Animations and nested scrolling are turned off for this short, fixed list.
      itemAnimator = null
      isNestedScrollingEnabled = false
      layoutManager = LinearLayoutManager(this@SettingGeneralActivity)
      adapter = menuAdapter
    }

    val items = arrayOf(
      MenuModel(
        0, -1,
        getString(R.string.me_settings_language),
        LocaleUtils.getLanguageCode().toUpperCase(),
        R.drawable.ic_right_arrow, hasLine = true, paddingEnd = 20, paddingStart = 20
      ),
      MenuModel(
        1, -1,
        getString(R.string.me_settings_currency),
        "",
        R.drawable.ic_right_arrow, hasLine = true, paddingEnd = 20, paddingStart = 20
      )
    )

    menuAdapter.setNewInstance(items.toMutableList())

    // The switch only becomes visible on API 23+ when authentication is possible; otherwise it
    // keeps its layout visibility.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintM().canAuthenticate(this)) {
      binding.switchButton.visibility = View.VISIBLE
    }
  }

  private fun initListener() {
    menuAdapter.setOnItemClickListener { adapter, view, position ->
      handleItemClick(adapter, view, position)
    }
    // A click listener, not a checked-change listener, so restoring isChecked in code does not
    // start a new prompt.
    binding.switchButton.setOnClickListener { handleFingerprintClick(it) }
  }

  override fun initView() {
    initViews()
    initListener()
    // Reflect the saved fingerprint setting on the switch
    binding.switchButton.isChecked = AppPreferences.isFingerprintSet()
  }
}
