/*
 * Gives fragments the same setup as the activity base. onCreateView builds binding from a
 * data-binding layout or from the generated inflate of the class's type argument, and
 * onViewCreated runs initListeners, initView, initData and initObservers in that order. View
 * models come from a provider scoped to the hosting activity, so they are shared with it and its
 * other fragments. Int properties registered with keepAcrossRecreation are written to the saved
 * state and read back in onCreate.
 */
package com.o3.o3wallet.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.DialogUtils
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KMutableProperty0

/**
 * Base class for every fragment in the app.
 */
abstract class BaseVMFragment<VB : ViewBinding>(
    private val useDataBinding: Boolean = true
) : Fragment() {

    protected lateinit var binding: VB
    private var mActivityProvider: ViewModelProvider? = null

    open fun getLayoutResId(): Int = 0
    abstract fun initView()
    open fun initData() {}
    open fun initListeners() {}
    open fun initObservers() {}

    protected fun copyToClipboard(text: String, label: String = "o3") {
        // After copying, shows a toast about a copied address, whatever text was given.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        DialogUtils.showResToast(context, R.string.message_copied_address)
    }

    protected open fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            // Created on first use; the fragment must be attached, since requireActivity throws
            // otherwise.
            mActivityProvider = ViewModelProvider(requireActivity())
        }
        return mActivityProvider!!.get(modelClass)
    }

    /**
     * Properties must be registered before onCreate, for example in an init block, or their saved
     * values are not restored.
     */
    private val keptAcrossRecreation = ArrayList<KMutableProperty0<Int>>()

    /**
     * Keeps [property], a value that the constructor gives, in the saved state under its name: the system recreates
     * fragments through the no-argument constructor, which would give the default instead.
     */
    protected fun keepAcrossRecreation(property: KMutableProperty0<Int>) {
        keptAcrossRecreation.add(property)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is looked up by property name; a missing key keeps the current value.
        savedInstanceState?.let { state -> keptAcrossRecreation.forEach { it.set(state.getInt(it.name, it.get())) } }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        keptAcrossRecreation.forEach { outState.putInt(it.name, it.get()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (useDataBinding) {
            // attachToParent is false because the fragment manager adds the returned view to
            // container itself.
            binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutResId(), container, false) as VB
            return binding.root
        } else {
            // Requires direct extension of BaseVMFragment<SomeBinding>; the generated static
            // inflate(LayoutInflater, ViewGroup, Boolean) is called with a null receiver.
            val type = javaClass.genericSuperclass as ParameterizedType
            val aClass = type.actualTypeArguments[0] as Class<*>
            val inflateMethod =
                aClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            binding = (inflateMethod.invoke(null, layoutInflater, container, false) as VB)
            return binding.root
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Unlike the activity, listeners are set before initView; binding already exists here.
        initListeners()
        if (useDataBinding)
            (binding as ViewDataBinding).lifecycleOwner = this
        initView()
        initData()
        initObservers()
        super.onViewCreated(view, savedInstanceState)
    }

}
