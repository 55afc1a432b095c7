/*
 * Builds the About screen as a fixed, four-row menu in a RecyclerView and opens a web page when
 * some rows are tapped. initView finds the list view, fills it through initMenuData, and then
 * attaches the click handler. pagerRV is lateinit, so initMenuData must run after the findViewById
 * call.
 */
package com.o3.o3wallet.pages.settings

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.o3.o3wallet.R
import com.o3.o3wallet.adapters.MenuAdapter
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivitySettingAboutBinding
import com.o3.o3wallet.models.MenuModel
import com.o3.o3wallet.utils.CommonUtils

class SettingAboutActivity : BaseActivity<ActivitySettingAboutBinding>() {

    private val menuAdapter: MenuAdapter by lazy { MenuAdapter() }
    private lateinit var pagerRV: RecyclerView

    private fun initListener(){
        menuAdapter.setOnItemClickListener { adapter, view, position ->
            onMenuItemClick(adapter, view, position)
        }
    }

    /**
     * The action is picked by adapter position, not by the MenuModel's first argument, which is 2
     * for both the website and version rows. Position 0 is the community row and position 2 the
     * website row. Positions 1 and 3 match no branch, so tapping them does nothing.
     */
    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        when(position){
            0 -> {
                // This link repeats the subtitle of the first row in initMenuData, so the two must
                // change together.
                val url = "https://community.wallet.example"
                CommonUtils.openUrl(this, url)
            }
            2 -> {
                val url = "https://wallet.example"
                CommonUtils.openUrl(this, url)
            }
        }
    }

    private fun initMenuData(){
        // The menu never changes, so item animations are turned off. Disabling nested scrolling
        // keeps the list out of any parent's nested scroll.
        pagerRV.itemAnimator = null
        pagerRV.isNestedScrollingEnabled = false
        pagerRV.layoutManager = LinearLayoutManager(this)
        pagerRV.adapter = menuAdapter
        menuAdapter.run {
            // The order of these rows fixes the positions that onMenuItemClick uses. The last row
            // passes no endIcon or hasLine, so it takes MenuModel's defaults for both.
            setNewInstance(
                arrayOf(
                    MenuModel(
                        0, -1, getString(R.string.my_about_community), "https://community.wallet.example",
                        endIcon = R.drawable.about_icon_jump, hasLine = true
                    ),
                    MenuModel(
                        1, -1, getString(R.string.my_about_email), "support@wallet.example",
                        endIcon = R.drawable.about_icon_jump, hasLine = true
                    ),
                    MenuModel(
                        2, -1, getString(R.string.my_about_website), "https://wallet.example",
                        endIcon = R.drawable.about_icon_jump, hasLine = true
                    ),
                    MenuModel(
                        2, -1, getString(R.string.my_about_version), "v 3.2.4"
                    )
                ).toMutableList()
            )
        }
    }

    override fun initView() {
        enableLightStatusBar()
        pagerRV = findViewById(R.id.aboutPagerRV)
        initMenuData()
        initListener()
    }
}
