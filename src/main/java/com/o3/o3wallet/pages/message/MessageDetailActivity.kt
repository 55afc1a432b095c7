/*
 * Shows one system message taken from intent extras: title, time and content. On each display it
 * broadcasts "news_count_update" so receivers can refresh unread counts.
 */
package com.o3.o3wallet.pages.message

import android.content.Intent
import android.widget.TextView
import com.o3.o3wallet.R
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivityMessageDetailBinding
import com.o3.o3wallet.utils.CommonUtils

class MessageDetailActivity: BaseActivity<ActivityMessageDetailBinding>() {

    private lateinit var titleTV:TextView
    private lateinit var timeTV:TextView
    private lateinit var contentTV:TextView

    override fun initView() {
        titleTV = findViewById(R.id.messageDetailTitleTV)
        timeTV = findViewById(R.id.messageDetailTimeTV)
        contentTV = findViewById(R.id.messageDetailContentTV)

        titleTV.text = intent.getStringExtra("title") ?: ""
        // The extra holds seconds and is multiplied by 1000 to get milliseconds (90 becomes
        // 90000). A missing extra gives 0.
        timeTV.text = CommonUtils.formatTime(intent.getLongExtra("time", 0) * 1000)
        contentTV.text = intent.getStringExtra("content") ?: ""
        binding.titleBar.setTitle(intent.getStringExtra("title") ?: "")

        notifyNewsCountUpdate()

        onPostBind()
    }

    private fun onPostBind() {

    }

    private fun notifyNewsCountUpdate() {
        // This is an implicit broadcast that carries only the action string and no extras.
        sendBroadcast(Intent("news_count_update"))
    }
}
