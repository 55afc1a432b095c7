/*
 * Sets up process-wide state when the app starts and exposes it through companion fields: the
 * application context, Koin, a ViewModelStore, the Glide-based loaders handed to Hmager, Firebase,
 * a keystore key, and a WalletConnect bridge with a file-backed session store. onCreate runs these
 * steps in a fixed order. The Firebase token arrives asynchronously through onInstanceIdComplete,
 * which saves it to preferences. After setup the app becomes the default crash handler,
 * relaunching WelcomeActivity in a fresh task.
 */
package com.o3.o3wallet.base

import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import com.fenmetro.hmage.Hmager
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.o3.o3wallet.components.WalletConnect
import com.o3.o3wallet.pages.common.WelcomeActivity
import com.o3.o3wallet.utils.AesKeyStoreCipher
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.CommonUtils
import com.o3.o3wallet.walletconnect.example.server.BridgeServer
import com.squareup.moshi.Moshi
import java.io.File
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.walletconnect.impls.FileWCSessionStore
import org.walletconnect.impls.WCSessionStore

class BaseApplication : MultiDexApplication(), Thread.UncaughtExceptionHandler, ViewModelStoreOwner {

    private var mViewModelStore: ViewModelStore? = null

    companion object {
        /**
         * Delegates.notNull makes reading CONTEXT or MANAGER before assignment throw
         * IllegalStateException rather than return null.
         */
        private val contextDelegate: ReadWriteProperty<Any?, Context> = Delegates.notNull()
        private val managerDelegate: ReadWriteProperty<Any?, FragmentManager> = Delegates.notNull()
        var CONTEXT: Context by contextDelegate
        var MANAGER: FragmentManager by managerDelegate
        var deviceId: String = ""
        val walletConnect: WalletConnect = WalletConnect()
        var httpClient = OkHttpClient.Builder().build()
        var moshi = Moshi.Builder().build()

        /**
         * Set in initWalletConnect; reading either before onCreate reaches that step throws
         * UninitializedPropertyAccessException.
         */
        lateinit var bridge: BridgeServer
        lateinit var storage: WCSessionStore

        /**
         * A failed task is only logged and leaves the stored token as it was; on success a null
         * token is saved as an empty string.
         */
        private fun onInstanceIdComplete(task: Task<InstanceIdResult>) {
            if (!task.isSuccessful) {
                CommonUtils.log("getInstanceId failed${task.exception}")
                return
            }

            val deviceToken = task.result?.token
            AppPreferences.putString2("deviceToken", deviceToken ?: "")
            CommonUtils.log("deviceToken $deviceToken")
        }
    }

    override fun onCreate() {
        super.onCreate()

        CONTEXT = applicationContext
        BaseApplication.deviceId = AppPreferences.walletType

        // Initiate koin.
        startKoin {
            androidContext(this@BaseApplication)
            modules(BaseAppModule.getModules())
        }
        // viewModelStore relies on this having run.
        mViewModelStore = ViewModelStore()
        Hmager.apply { imageLoader = SizedImageViewLoader; imageViewLoader = SizedImageViewLoader; bitmapLoader = BitmapLoader; sizedBitmapLoader = SizedBitmapLoader; browserImageLoader = ThumbnailImageLoader }

        // initializeApp must run before FirebaseInstanceId.getInstance, which is why both live in
        // initFirebase in that order.
        initFirebase()
        AesKeyStoreCipher.ensureKeyExists()
        initWalletConnect()
        // Installed last, so a crash in any earlier setup step does not reach uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { onInstanceIdComplete(it) }
    }

    private fun initWalletConnect() {
        httpClient = OkHttpClient.Builder().build()
        moshi = Moshi.Builder().build()

        bridge = BridgeServer(moshi)
        bridge.start()

        val storageFile = File(cacheDir, "session_store.json")
        // createNewFile does nothing when the file already exists, so sessions saved by an earlier
        // run are kept.
        storageFile.createNewFile()
        storage = FileWCSessionStore(storageFile, moshi)
    }

    override val viewModelStore: ViewModelStore
        get() = mViewModelStore as ViewModelStore

    /**
     * The crash is neither logged nor rethrown: the old task is cleared, WelcomeActivity starts as
     * a new task's root and the process is killed straight away.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val intent = Intent(this, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        Process.killProcess(Process.myPid())
    }
}
