/*
 * Shows the settings screen as a fixed menu list plus a message-center arrow and an unread marker.
 * Tapping a menu row opens the settings, address book, wallet management or about screen, or opens
 * a web page through CommonUtils.openUrl. Taps dispatch on each MenuModel's id, so the ids built
 * in initMenu and the branches in onMenuItemClick must stay in step. The unread marker follows
 * uiState from MainViewModel. The fragment obtains that view model in initListeners, and both
 * initObservers and initData need it to be assigned first.
 */
package com.o3.o3wallet.pages.main

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MenuAdapter
import com.o3.o3wallet.base.BaseVMFragment
import com.o3.o3wallet.databinding.FragmentSettingsBinding
import com.o3.o3wallet.models.MenuModel
import com.o3.o3wallet.pages.message.MessageCenterActivity
import com.o3.o3wallet.pages.settings.SettingAboutActivity
import com.o3.o3wallet.pages.settings.SettingAddressBookActivity
import com.o3.o3wallet.pages.settings.SettingGeneralActivity
import com.o3.o3wallet.pages.wallet.WalletManageActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils

class SettingsFragment : BaseVMFragment<FragmentSettingsBinding>(false) {
    override fun getLayoutResId() = R.layout.fragment_settings
    private val menuAdapter by lazy { MenuAdapter() }
    private lateinit var mViewModel: MainViewModel
    override fun initView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
        initMenu()
        // The arrow is hidden when the stored "deviceToken" preference equals the empty string.
        // The check runs once per initView call, not on later changes to the preference.
        if (AppPreferences.getString("deviceToken") == "") binding.arrowImage.visibility = View.GONE
        binding.arrowImage.setOnClickListener { onMessageClick(it) }
    }

    override fun initListeners() {
        mViewModel = getActivityViewModel(MainViewModel::class.java)
    }

    override fun initObservers() {
        mViewModel.uiState.observe(viewLifecycleOwner, Observer { onUnreadChanged(it) })
    }

    override fun initData() {
        mViewModel.resolveNews()
    }

    /**
     * Builds six entries with ids 0 to 5 that share the same end icon and top margin; only the
     * about entry carries tip text. setNewInstance replaces whatever the adapter held before, so
     * calling this again does not duplicate rows.
     */
    private fun initMenu() {
        val listData = arrayListOf(
            MenuModel(
                id = 0,
                startIcon = R.drawable.icon_me_settings,
                label = getString(R.string.me_settings),
                tip = "",
                endIcon = 2131230938,
                marginTop = 10
            ),
            MenuModel(
                id = 1,
                startIcon = R.drawable.icon_me_contact_address,
                label = getString(R.string.me_contact_address),
                tip = "",
                endIcon = 2131230938,
                marginTop = 10
            ),
            MenuModel(
                id = 2,
                startIcon = R.drawable.icon_me_manage_wallet,
                label = getString(R.string.me_manage_wallet),
                tip = "",
                endIcon = 2131230938,
                marginTop = 10
            ),
            MenuModel(
                id = 3,
                startIcon = R.drawable.icon_me_help,
                label = getString(R.string.me_help),
                tip = "",
                endIcon = 2131230938,
                marginTop = 10
            ),
            MenuModel(
                id = 4,
                startIcon = R.drawable.icon_me_user_agreement,
                label = getString(R.string.me_user_agreement),
                tip = "",
                endIcon = 2131230938,
                marginTop = 10
            ),
            MenuModel(
                id = 5,
                startIcon = R.drawable.icon_me_about,
                label = getString(R.string.me_about),
                tip = "v3.2.4",
                endIcon = 2131230938,
                marginTop = 10
            )
        )
        menuAdapter.setNewInstance(listData)
        menuAdapter.setOnItemClickListener { adapter, _, i -> onMenuItemClick(adapter, i) }
    }

    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, i: Int) {
        // Carries the slide-in and slide-out animations for the next activity. It is built on
        // every click, but only the startActivity branches use it.
        val options = ActivityOptions.makeCustomAnimation(
            activity,
            com.o3.o3wallet.R.anim.anim_slide_in_left,
            com.o3.o3wallet.R.anim.anim_slide_out_left
        ).toBundle()
        val model = adapter.data[i] as MenuModel
            // Dispatch uses model.id rather than the position i, so reordering listData keeps each
            // row's target. An id with no branch does nothing, and ids 3 and 4 open web pages
            // instead of an activity.
            when (model.id) {
                0 -> startActivity(Intent(context, SettingGeneralActivity::class.java), options)
                1 -> startActivity(Intent(context, SettingAddressBookActivity::class.java), options)
                2 -> startActivity(Intent(context, WalletManageActivity::class.java), options)
                3 -> CommonUtils.openUrl(requireContext(), "https://docs.wallet.example")
                4 -> CommonUtils.openUrl(requireContext(), "https://wallet.example/privacy")
                5 -> startActivity(Intent(context, SettingAboutActivity::class.java), options)
            }
    }

    private fun onMessageClick(view: View) {
        val options = ActivityOptions.makeCustomAnimation(
            activity,
            com.o3.o3wallet.R.anim.anim_slide_in_left,
            com.o3.o3wallet.R.anim.anim_slide_out_left
        ).toBundle()
        startActivity(Intent(context, MessageCenterActivity::class.java), options)
    }


    /**
     * newsCount is a string. Any value other than empty or "0" shows the marker, "0" hides it, and
     * an empty value leaves its visibility as it was. For example, "3" shows it and a later "0"
     * hides it again.
     */
    private fun onUnreadChanged(uiModel: MainViewModel.MainUiModel) {
        if (uiModel.newsCount != "" && uiModel.newsCount != "0") binding.titleText.visibility = View.VISIBLE
        if (uiModel.newsCount == "0") binding.titleText.visibility = View.GONE
    }
}
