/*
 * Activity over its generated binding whose initView override is empty, so it sets up no views.
 */
package com.o3.o3wallet.pages.transaction

import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.databinding.ActivityTransactionAddContactAddressBinding

class TransactionAddContactAddressActivity :
        BaseActivity<ActivityTransactionAddContactAddressBinding>() {
    override fun initView() {
    }
}
