/*
 * Sets up the activities built on it. The context gets its locale from LocaleUtils. onCreate
 * records the fragment manager in BaseApplication.MANAGER, shows the layout or inflates the
 * binding, then calls initView and initData in that order. Starting and finishing activities
 * through it adds the slide animations. MANAGER is set again in onResume, so it holds the manager
 * of the activity most recently created or resumed.
 */
package com.o3.o3wallet.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.LocaleUtils
import java.lang.reflect.ParameterizedType

/**
 * Base of the activities without a view model. The binding is inflated from the class named as VB,
 * unless getLayoutResId() names a layout.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Never assigned when getLayoutResId() is nonzero; reading it then throws.
     */
    protected lateinit var binding: VB

    open fun getLayoutResId(): Int = 0
    open fun initView() {}
    open fun initData() {}

    fun copyToClipboard(text: String, label: String = "o3") {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    }

    // Dark icons on the status bar
    protected fun enableLightStatusBar() {
        // Assigns rather than adds, so any other system UI flags on the decor view are cleared.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.applyCurrentLocale(base))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        BaseApplication.MANAGER = supportFragmentManager
        super.onCreate(savedInstanceState)
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId())
        } else {
            // VB is read from the direct superclass's type argument, so a subclass must extend
            // BaseActivity<SomeBinding> itself; through an intermediate class this cast throws.
            val aClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            binding = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
            setContentView(binding.root)
        }
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        BaseApplication.MANAGER = supportFragmentManager
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.finish_activity_enter_animation, R.anim.finish_activity_exit_animation)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.start_activity_exit_animation, R.anim.start_activity_animation)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.start_activity_exit_animation, R.anim.start_activity_animation)
    }
}
