/*
 * Supplies the shared lifecycle for activities. onCreate records the activity and its fragment
 * manager in BaseApplication, turns on dark status-bar icons and calls initView. It then builds
 * binding, either from a data-binding layout or by reflectively calling the generated inflate of
 * the class's type argument, and runs initListeners, initData and initObservers in that order.
 * View models come from two lazily built providers, one scoped to the activity and one to the
 * application. A press outside the focused EditText hides the keyboard, and starting or finishing
 * activities swaps in custom transition animations.
 */
package com.o3.o3wallet.base

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.o3.o3wallet.R
import com.o3.o3wallet.utils.LocaleUtils
import java.lang.reflect.ParameterizedType
import java.net.MalformedURLException

/**
 * Base class for every activity in the app.
 */
abstract class BaseVMActivity<VB : ViewBinding>(
    private val useDataBinding: Boolean = true,
    private var hasHideKeyboard: Boolean = true
) : AppCompatActivity() {

    /**
     * View binding object. Either a DataBinding object or normal ViewBinding object
     */
    protected lateinit var binding: VB
    /**
     * Built on the first getActivityViewModel call and reused, so its view models are scoped to
     * this activity and survive configuration changes.
     */
    private var mActivityProvider: ViewModelProvider? = null
    /**
     * Built on the first getApplicationViewModel call; its owner is the application, so view
     * models from it are shared by all activities.
     */
    private var mApplicationProvider: ViewModelProvider? = null

    abstract fun initView()
    @Throws(MalformedURLException::class)
    open fun initData() {}
    open fun initListeners() {}
    open fun initObservers() {}
    /**
     * Read only when useDataBinding is true, so data-binding subclasses must override it.
     */
    open fun getLayoutResId(): Int = 0

    private fun Activity.requireApplication(): Application =
        this.application ?: throw IllegalStateException(
            "Your activity/fragment is not yet attached to Application. " +
                    "You can't request ViewModel before onCreate call."
        )

    private fun Activity.getViewModelFactory(): ViewModelProvider.Factory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication())

    /**
     * Only an EditText can count as outside; any other view, including null, gives false, which is
     * why dispatchTouchEvent can use v!! after a true result. Edges count as outside. Example: an
     * EditText at (100, 200) sized 300x50 gives right 400 and bottom 250; a press at (50, 220) has
     * x <= 100, so it is outside.
     */
    private fun isTouchOutsideView(view: View?, event: MotionEvent): Boolean {
        return if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
        } else {
            false
        }
    }

    /**
     * The locale is applied before the context is attached, so resources this activity loads
     * resolve in the chosen language.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.applyCurrentLocale(base))
    }

    fun copyToClipboard(text: String, label: String = "o3") {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }


    /**
     * Checks only the first touch of a gesture and always passes the event on, so the tapped view
     * still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (hasHideKeyboard) {
                val v = currentFocus
                if (isTouchOutsideView(v, ev)) {
                    hideKeyboard(v!!.windowToken)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    protected open fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(this)
        }
        return mActivityProvider!!.get(modelClass)
    }


    override fun finish() {
        super.finish()
        // Called after super.finish so the closing animation replaces the system default.
        overridePendingTransition(
            R.anim.finish_activity_enter_animation,
            R.anim.finish_activity_exit_animation
        )
    }

    protected open fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T {
        if (mApplicationProvider == null) {
            // Throws ClassCastException if the application is not a BaseApplication, which must
            // also be a ViewModelStoreOwner to own the provider.
            val application = applicationContext as BaseApplication
            mApplicationProvider = ViewModelProvider(
                application,
                getViewModelFactory()
            )
        }
        return mApplicationProvider!!.get(modelClass)
    }

    /**
     * Hides the soft keyboard
     *
     * Hides the soft keyboard programmatically.
     */
    fun hideKeyboard(token: IBinder?) {
        // A null token, as from a view not attached to a window, does nothing.
        token?.let {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Sets a status bar color on specific activity.
     *
     * Set status bar color on specific activity programmatically.
     */
    fun setStatusBarColor2(activity: Activity, colorId: Int) {
        // The value is used as the color itself, so colorId must be a resolved ARGB color, not a
        // resource id.
        activity.window.statusBarColor = colorId
    }

    protected fun enableLightStatusBar() {
        // Dark colored icons on status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigning replaces any other system UI flags; the flag exists only from API 23,
            // hence the check.
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    protected fun disableLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting 0 clears every system UI flag, not only the light status bar one.
            this.window.decorView.systemUiVisibility = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set BaseApplication context and Fragment manager.
        BaseApplication.CONTEXT = this
        BaseApplication.MANAGER = supportFragmentManager

        super.onCreate(savedInstanceState)

        // initView runs after this but before binding is assigned, so it must not use binding.
        enableLightStatusBar()

        // Initialize view logic
        initView()

        // Set DataBinding if used, else use provided ViewBinding object
        if (useDataBinding) {
            // The lifecycle owner lets LiveData bound in the layout update with this activity's
            // lifecycle.
            binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutResId()) as VB
            (binding as ViewDataBinding).lifecycleOwner = this
        } else {
            // Requires the subclass to extend BaseVMActivity<SomeBinding> directly, so the first
            // type argument is the generated binding class; its static inflate(LayoutInflater) is
            // invoked with a null receiver.
            val type =
                javaClass.genericSuperclass as ParameterizedType
            val aClass = type.actualTypeArguments[0] as Class<*>
            val inflateMethod =
                aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            binding = (inflateMethod.invoke(null, layoutInflater) as VB)
            setContentView(binding.root)
        }

        // Initialize listeners and callbacks
        initListeners()
        // initialize DATA
        initData()
        // Initialize and attach Observers
        initObservers()
    }

    override fun onResume() {
        super.onResume()

        // Written again on each resume so MANAGER points at the activity now in front, for example
        // after another one finishes.
        BaseApplication.MANAGER = supportFragmentManager
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Called after super so the opening animation replaces the system default.
        overridePendingTransition(R.anim.start_activity_exit_animation, R.anim.start_activity_animation)
    }


    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // Applies the same transition for activities started for a result.
        overridePendingTransition(R.anim.start_activity_exit_animation, R.anim.start_activity_animation)
    }

}
