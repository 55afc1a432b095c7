/*
 * Runs the launch screen: it requests missing runtime permissions, refreshes the swap token list,
 * checks Google Play for an immediate update and then routes to the next screen. Control goes from
 * initView to initPermission, then either through the system permission dialog and
 * onRequestPermissionsResult or straight to a background token fetch. Both paths end by calling
 * checkForAppUpdate on the main thread. That call leads to enterMain unless an immediate update
 * flow starts, whose outcome returns to onActivityResult under request code 992.
 * pendingPermissions is the only state shared between methods, filled by initPermission and
 * trimmed by the permission callback.
 */
package com.o3.o3wallet.pages.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.o3.o3wallet.R
import com.o3.o3wallet.api.repository.SwapRepository
import com.o3.o3wallet.base.BaseActivity
import com.o3.o3wallet.components.DialogWalletLogin
import com.o3.o3wallet.components.FingerprintM
import com.o3.o3wallet.databinding.ActivityWelcomeBinding
import com.o3.o3wallet.models.ErrorEnum
import com.o3.o3wallet.models.O3Result
import com.o3.o3wallet.pages.main.MainActivity
import com.o3.o3wallet.pages.wallet.WalletGuardActivity
import com.o3.o3wallet.utils.AppPreferences
import com.o3.o3wallet.utils.DialogUtils
import com.o3.o3wallet.utils.WalletsUtils
import com.o3.o3wallet.utils.swap.SwapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    /**
     * Runtime permissions not yet granted; initPermission adds to it and
     * onRequestPermissionsResult removes each permission reported as granted.
     */
    private val pendingPermissions = java.util.ArrayList<String>()

    /**
     * Asks Play for update info and decides in async listeners: an available update that allows
     * the IMMEDIATE type starts the update flow, while no update, a disallowed type, a failed
     * lookup or an exception from startUpdateFlowForResult all go to enterMain.
     */
    private fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    // 992 is the request code onActivityResult matches to read this flow's
                    // outcome.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 992)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    enterMain()
                }
            } else {
                enterMain()
            }
        }
        // A failed lookup continues like the no-update case, so the splash screen does not stall.
        appUpdateInfoTask.addOnFailureListener {
            enterMain()
        }
    }

    /**
     * Called from onResume; only the DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS state restarts the
     * IMMEDIATE flow, and every other availability state is left alone.
     */
    private fun resumeInProgressUpdate(appUpdateManager: AppUpdateManager, activity: Activity, appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 992)
        }
    }

    /**
     * Waits one second in GlobalScope, then picks the next screen on the main thread from
     * WalletsUtils.haveWallet. When it returns true, WalletGuardActivity opens in a new, cleared
     * task. When it returns false and a fingerprint is set on API 23 or later, the fingerprint
     * prompt gates MainActivity; without that preference, or below API 23, MainActivity opens
     * directly.
     */
    private fun enterMain() {
        GlobalScope.launch {
            delay(1000)
            // Declared inside the coroutine, so the count starts at zero on each enterMain call
            // and is shared by all callbacks of that one prompt.
            var failCount = 0
            if (!WalletsUtils.haveWallet(applicationContext)) {
                withContext(Dispatchers.Main) {
                    if (AppPreferences.isFingerprintSet()) {
                        val sdkInt: Int = Build.VERSION.SDK_INT
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            with(FingerprintM()) {
                                // When canAuthenticate returns false, the wallet login dialog is
                                // shown instead of the prompt.
                                if (canAuthenticate(this@WelcomeActivity)) {
                                    authenticate(this@WelcomeActivity, this@WelcomeActivity.supportFragmentManager) {
                                        when (it) {
                                            // Cancel and unavailable results do nothing, leaving
                                            // the user on this screen.
                                            unavailable, onCancel -> {

                                            }
                                            // Failures one to three only show the verification
                                            // error code; from the fourth on (failCount 4 or
                                            // more), each failure shows a toast and the login
                                            // dialog.
                                            onFailed -> {
                                                failCount++
                                                if (failCount >= 4) {
                                                    DialogUtils.showResToast(this@WelcomeActivity, R.string.live_10)
                                                    showLoginDialog()
                                                } else {
                                                    DialogUtils.showErrorCode(this@WelcomeActivity, ErrorEnum.ErrorFingerprintVerificationFailed.code)
                                                }
                                            }
                                            noneEnrolled -> {

                                            }
                                            onSuccess -> {
                                                DialogUtils.showResToast(this@WelcomeActivity, R.string.live_47)
                                                val intent = Intent(applicationContext, MainActivity::class.java)
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                this@WelcomeActivity.startActivity(intent)
                                                finish()
                                            }
                                        }
                                    }
                                } else {
                                    showLoginDialog()
                                }
                            }
                        } else {
                            this@WelcomeActivity.startActivity(Intent(applicationContext, MainActivity::class.java))
                            finish()
                        }
                    } else {
                        this@WelcomeActivity.startActivity(Intent(applicationContext, MainActivity::class.java))
                        finish()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    val intent = Intent(applicationContext, WalletGuardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@WelcomeActivity.startActivity(intent)
                }
            }
        }

    }

    /**
     * Lets the layout draw under a translucent status bar, then starts the permission step that
     * begins the whole launch chain.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initPermission()
    }

    private fun initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {//如果有摄像头相关权限未开启，添加进申请
            pendingPermissions.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {//如果有存储相关权限未开启，添加进申请
            pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {//如果有存储相关权限未开启，添加进申请
            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // FOREGROUND_SERVICE is added only on API 28 (P) and later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pendingPermissions.add(Manifest.permission.FOREGROUND_SERVICE)
            }
        }
        // If anything is missing, the chain waits for onRequestPermissionsResult; otherwise it
        // runs here the same fetch and update check that callback runs.
        if (pendingPermissions.isNotEmpty()) {
            val permissionToRequest = pendingPermissions.toTypedArray()
            ActivityCompat.requestPermissions(this, permissionToRequest, 999)
        } else {
            // On success the fetched data is stored as a string; on failure an empty value is
            // stored only when no list is saved yet, so an earlier cached list is kept.
            GlobalScope.launch {
                val swapRepository = SwapRepository()
                when (val result = swapRepository.getSwapAllTokens()) {
                    is O3Result.Success -> {
                        SwapUtils.updateSwapAssets(this@WelcomeActivity, result.data.toString())
                    }
                    else -> {
                        if(AppPreferences.swapAssetList.isEmpty())
                        SwapUtils.updateSwapAssets(this@WelcomeActivity, "")
                    }
                }
                // The Play update call and the screen changes it leads to run on the main thread,
                // hence the switch back.
                withContext(Dispatchers.Main) {
                    checkForAppUpdate()
                }
            }

        }
    }

    override fun initData() {

    }

    /**
     * Below API 21 this finishes every activity in the affinity and ends the process; from 21 on,
     * finishAndRemoveTask closes the task.
     */
    private fun exitApp() {
        if (Build.VERSION.SDK_INT < 21) {
            finishAffinity()
            exitProcess(0)
        } else {
            finishAndRemoveTask()
        }
    }

    /**
     * Handles the update flow result: RESULT_OK continues to enterMain, RESULT_CANCELED closes the
     * app, and any other code rechecks for an update and shows the unknown error code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 992) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    enterMain()
                }
                Activity.RESULT_CANCELED -> {
                    exitApp()
                }
                else -> {
                    checkForAppUpdate()
                    DialogUtils.showErrorCode(this, ErrorEnum.ErrorUnknown.code)
                }
            }
        }
    }

    /**
     * A grant result of 0 equals PackageManager.PERMISSION_GRANTED, so granted entries leave
     * pendingPermissions and denied ones stay. The fetch and update check below run for any
     * request code and whatever was granted, so a denial does not stop the launch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (999 == requestCode) {
            grantResults.forEachIndexed { index, i ->
                if (i == 0) {
                    pendingPermissions.remove(permissions[index])
                }
            }
        }
        GlobalScope.launch {
            val swapRepository = SwapRepository()
            when (val result = swapRepository.getSwapAllTokens()) {
                is O3Result.Success -> {
                    SwapUtils.updateSwapAssets(this@WelcomeActivity, result.data.toString())
                }
                else -> {
                    if(AppPreferences.swapAssetList.isEmpty())
                    SwapUtils.updateSwapAssets(this@WelcomeActivity, "")
                }
            }
            withContext(Dispatchers.Main) {
                checkForAppUpdate()
            }
        }
    }

    /**
     * The dialog callback receives true on success, which opens MainActivity; in both cases this
     * screen finishes.
     */
    private fun showLoginDialog() {
        DialogWalletLogin.show(this@WelcomeActivity.supportFragmentManager) {
            if (it) {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
    }

    /**
     * Each resume queries Play again, so resumeInProgressUpdate can reopen an immediate update
     * that was left while still running.
     */
    override fun onResume() {
        super.onResume()
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            resumeInProgressUpdate(appUpdateManager, this@WelcomeActivity, appUpdateInfo)
        }
    }

}
