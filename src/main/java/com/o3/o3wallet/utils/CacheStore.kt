package com.o3.o3wallet.utils

import android.content.Context
import java.io.File
import java.security.MessageDigest

/**
 * A small disk cache of strings under the app's cache folder, one file per key. A value put with
 * saveTime (seconds) reads as absent once that time has passed.
 */
class CacheStore private constructor(private val dir: File) {

    fun put(key: String, value: String, saveTime: Int = -1) {
        val expiresAt = if (saveTime > 0) System.currentTimeMillis() + saveTime * 1000L else 0L
        dir.mkdirs()
        file(key).writeText("$expiresAt\n$value")
    }

    /** The value, or null when the key is absent or has expired. */
    fun getString(key: String): String? {
        val file = file(key)
        val text = runCatching { file.readText() }.getOrNull() ?: return null
        val cut = text.indexOf('\n')
        val expiresAt = text.substring(0, cut).toLong()
        if (expiresAt != 0L && System.currentTimeMillis() > expiresAt) {
            file.delete()
            return null
        }
        return text.substring(cut + 1)
    }

    fun remove(key: String) {
        file(key).delete()
    }

    private fun file(key: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        return File(dir, digest.joinToString("") { "%02x".format(it) })
    }

    companion object {
        @Volatile
        private var instance: CacheStore? = null

        fun getInstance(context: Context): CacheStore = instance ?: synchronized(this) {
            instance ?: CacheStore(File(context.applicationContext.cacheDir, "CacheStore")).also { instance = it }
        }
    }
}
