// Stand-in for BaseRecyclerViewAdapterHelper 3.x BaseDataBindingHolder (JitPack only): binds the row's data-binding layout.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
    private final BD dataBinding;

    // Empty and footer views carry no layout tag and get no binding.
    public BaseDataBindingHolder(View view) {
        super(view);
        dataBinding = view.getTag() instanceof String ? DataBindingUtil.bind(view) : null;
    }

    public BD getDataBinding() { return dataBinding; }
}
