package com.o3.o3wallet

import device.keystore.AndroidKeyStoreProvider
import org.robolectric.RobolectricTestRunner

/** Robolectric, with the device's keystore provider installed before the app starts, as a device has it. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        AndroidKeyStoreProvider.install()
    }
}
