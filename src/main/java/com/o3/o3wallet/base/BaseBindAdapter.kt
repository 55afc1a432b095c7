/*
 * Binds each list item into its row's data-binding variable br and flushes the binding at once;
 * rows without a data binding are left untouched.
 */
package com.o3.o3wallet.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

open class BaseBindAdapter<T>(layoutResId: Int, private val br: Int) :
    BaseQuickAdapter<T, BaseDataBindingHolder<ViewDataBinding>>(layoutResId) {
    override fun convert(helper: BaseDataBindingHolder<ViewDataBinding>, item: T) {
        val binding = helper.dataBinding
        binding?.setVariable(br, item)
        binding?.executePendingBindings()
    }
}
