/*
 * Shows a full-screen barcode scanner, with a CaptureManager driving the DecoratedBarcodeView from
 * the layout. onCreate inflates the layout, sets the manager up from the launching intent and any
 * saved state, and starts decoding. Later pause, resume, destroy, save-state and permission
 * callbacks go to the manager, and key presses go to the scanner view. Those callbacks dereference
 * the manager and view with !!, so they rely on onCreate having assigned them first.
 */
package com.o3.o3wallet.pages.common

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.o3.o3wallet.R
import com.o3.o3wallet.databinding.ActivityScanQrcodeBinding
import com.o3.o3wallet.utils.CommonUtils

class ScanQRCodeActivity : Activity() {

    private var captureManager: CaptureManager? = null
    private lateinit var binding: ActivityScanQrcodeBinding
    private var barcodeView: DecoratedBarcodeView? = null

    /**
     * Sets the view-binding layout as the content, then finds the scanner view by id; binding is
     * lateinit, so this must run before onCreate reads binding.
     */
    private fun initBarcodeView(): DecoratedBarcodeView {
        binding = ActivityScanQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return findViewById<View>(R.id.barcode_view) as DecoratedBarcodeView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        barcodeView = initBarcodeView()
        captureManager = CaptureManager(this, barcodeView!!)
        // The intent supplies the scan settings and the saved bundle restores earlier state, so
        // this must come before decode starts the scan.
        captureManager!!.initializeFromIntent(intent, savedInstanceState)
        captureManager!!.decode()
        // Add horizontal margins to the scanner's status text
        val tvTips = binding.barcodeView.findViewById<TextView>(R.id.zxing_status_view)
        // The existing params object is changed in place before the first layout pass, so the 20dp
        // side margins apply without reassigning layoutParams.
        val layoutParams = tvTips.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(
            CommonUtils.dpToPx(this, 20f),
            0,
            CommonUtils.dpToPx(this, 20f),
            0
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager!!.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view sees each key first, and the default handling runs only when it returns
        // false.
        return barcodeView!!.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureManager!!.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result is handed to the manager without calling super, so the manager alone reacts
        // to granted or denied permissions.
        captureManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager!!.onSaveInstanceState(outState)
    }
}
