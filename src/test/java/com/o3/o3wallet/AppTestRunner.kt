package com.o3.o3wallet

import device.keystore.AndroidKeyStoreProvider
import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric, with the device's keystore provider installed before the app starts, as a device has it. Each test
 * is a new start of the app's process: the process-wide Koin context and database of the last one are closed after it.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        AndroidKeyStoreProvider.install()
        // the JDK's trust store read as JKS: as PKCS12 it goes to the BouncyCastle the app puts first, which fails on it
        System.setProperty("javax.net.ssl.trustStoreType", "JKS")
    }

    override fun getHelperTestRunner(bootstrappedTestClass: Class<*>) = object : HelperTestRunner(bootstrappedTestClass) {
        override fun methodBlock(method: FrameworkMethod): Statement {
            val test = super.methodBlock(method)
            return object : Statement() {
                override fun evaluate() = try {
                    test.evaluate()
                } finally {
                    val loader = bootstrappedTestClass.classLoader
                    val koin = loader.loadClass("org.koin.core.context.GlobalContext")
                    koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null))
                    loader.loadClass(AppHost::class.java.name).getMethod("endProcess").invoke(null)
                }
            }
        }
    }
}
