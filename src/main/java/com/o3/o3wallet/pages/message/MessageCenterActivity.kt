/*
 * Builds the message center as a ViewPager2 whose page position becomes each fragment's "type"
 * argument. Tabs use custom views whose titles show unread counts from the shared view model. The
 * check icon asks the model to mark the current page read, and the model then reloads the counts,
 * which flow back through getModel into the titles.
 */
package com.o3.o3wallet.pages.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseVMActivity
import com.o3.o3wallet.databinding.ActivityMessageCenterBinding
import com.o3.o3wallet.databinding.BlockMessageTabBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Two tabs of MessageCenterFragment: transaction messages (type 0) and system messages (type 1),
 * each titled with its unread count. The end icon marks the shown tab read.
 */
class MessageCenterActivity : BaseVMActivity<ActivityMessageCenterBinding>(false) {

    private lateinit var viewModel: MessageCenterViewModel
    /**
     * The index matches both the page position and the type: 0 for transfer, 1 for system.
     */
    private val tabTitles by lazy { arrayOf(getString(R.string.me_message_transfer), getString(R.string.me_message_system)) }

    override fun initView() {
        // Created here through Koin, so the tabs' getActivityViewModel finds this instance.
        viewModel = getViewModel()
    }

    override fun initData() {
        binding.titleBar.setTitle(getString(R.string.me_message_title))
        binding.titleBar.setEndIcon(R.drawable.ic_check)
        // A null id asks the model to mark the whole tab read.
        binding.titleBar.setEndListener { viewModel.readMessage(null, binding.viewPager.currentItem) }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // position becomes the fragment's type, so the page order must stay matched to
            // tabTitles.
            override fun createFragment(position: Int): Fragment =
                MessageCenterFragment().apply { arguments = Bundle().apply { putInt("type", position) } }

            override fun getItemCount() = tabTitles.size
        }
        // Each tab gets its own inflated view, which setUnread later rebinds to change the text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabView = BlockMessageTabBinding.inflate(layoutInflater)
            tabView.messageText.text = tabTitles[position]
            tab.customView = tabView.root
        }.attach()
    }

    override fun initObservers() {
        viewModel.getModel().observe(this) {
            // A state without counts, such as a list or read-all event, leaves the titles
            // unchanged.
            it.transactionUnread?.let { count -> setUnread(0, count) }
            it.systemUnread?.let { count -> setUnread(1, count) }
        }
        // Counts load only after the observer is registered, so their result is not missed.
        viewModel.loadUnReadCount()
    }

    private fun setUnread(position: Int, count: Long) {
        // A tab that does not exist yet returns null, and the update is skipped.
        val tabView = binding.tabLayout.getTabAt(position)?.customView ?: return
        // A count of 3 shows the title followed by " (3)". Zero shows the title alone.
        BlockMessageTabBinding.bind(tabView).messageText.text =
            if (count > 0) "${tabTitles[position]} ($count)" else tabTitles[position]
    }
}
