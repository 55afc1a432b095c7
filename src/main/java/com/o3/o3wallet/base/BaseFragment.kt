/*
 * Inflates a fragment's view from a layout id or, when that is 0, from the VB binding class. After
 * the view exists it calls readArguments, initView and initData in that order.
 */
package com.o3.o3wallet.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the fragments without a view model. The binding is inflated from the class named as VB,
 * unless getLayoutResId() names a layout.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    protected lateinit var binding: VB

    open fun getLayoutResId(): Int = 0
    open fun readArguments() {}
    open fun initView() {}
    open fun initData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getLayoutResId() != 0) return inflater.inflate(getLayoutResId(), container, false)
        // VB comes from the direct superclass's type argument. The static three-argument inflate
        // gets false, so the container only supplies layout params and nothing is attached.
        val aClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        binding = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        initData()
    }
}
