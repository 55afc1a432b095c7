/*
 * Collects stateless helpers for cache size and clearing, price formatting, device identifiers and
 * reading asset files. Cache size comes from a recursive walk of the internal cache directory,
 * plus the external one when storage is mounted, and the byte total is turned into a K, M, G or T
 * string. The device UUID lives in a hidden file in an O3Wallet folder on external storage: it is
 * created with a random value on the first read and read back afterwards.
 */
package com.o3.o3wallet.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.provider.Settings

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

object Utils {

    /**
     * Both directories are summed in bytes before formatting, so the unit is chosen from the
     * combined size.
     */
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * The two webview database deletions run only inside the mounted branch.
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        }
    }

    /**
     * Deletes depth-first, children before their parent, because a directory must be empty to be
     * deleted. The first child that fails stops the walk, returns false and leaves the remaining
     * entries.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }

    /**
     * Any exception, such as a null listing, is logged, and the size gathered up to that point is
     * returned.
     */
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            val fileList = file!!.listFiles()
            for (i in fileList.indices) {
                if (fileList[i].isDirectory) {
                    size = size + getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Each step divides by 1024 and stops at the first unit whose value is at least 1, rounded
     * half-up to two places. For example, 1536 bytes is 1.5 kilobytes and gives "1.50K", while
     * anything under 1024 bytes gives "0".
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0"
        }

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T"
    }

    /**
     * Formats with Locale.US so the decimal separator is always a dot, then strips trailing zeros
     * and a bare dot. For example, 3.14 with 4 decimals gives "3.1400" and then "3.14", and 2.0
     * with 2 gives "2.00", then "2." and finally "2".
     */
    fun formatPrice(price: Double, decimals: Int = 2): String {
        var str = String.format(Locale.US, "%." + decimals + "f", price)
        // Trimming is skipped when decimals is 0, because "%.0f" has no fraction and trimming
        // "100" would leave "1".
        if (decimals > 0) {
            str = str.trimEnd('0')
        }
        if (str.endsWith('.')) {
            str = str.substring(0, str.length - 1)
        }
        return str
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // Returns "" both when the setting is null and when the lookup throws.
        return try {
            Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
            ) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @SuppressLint("WrongConstant")
    private fun saveDeviceUuidToSD() {
        val rootDirectory = File(Environment.getExternalStorageDirectory(), "O3Wallet")
        if (!rootDirectory.exists()) {
            rootDirectory.mkdir()
        }
        val uuidFile = File(rootDirectory, ".o3_uuid.txt")
        // Any existing file is overwritten with a new random UUID.
        uuidFile.createNewFile()
        val content = UUID.randomUUID().toString()
        uuidFile.writeText(content)

    }

    /**
     * When the folder or file is missing, a new UUID is written first, so the first call creates
     * the value that later calls read. Returns null if any step throws, including that write.
     */
    fun recoverDeviceUuidFromSD(): String? {
        return try {
            val rootDirectory = File(Environment.getExternalStorageDirectory(), "O3Wallet")
            val uuidFile = File(rootDirectory, ".o3_uuid.txt")
            if (rootDirectory.exists() && uuidFile.exists()) {
                uuidFile.readText()
            } else {
                saveDeviceUuidToSD()
                uuidFile.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Lines are appended without separators, so newlines are dropped. On IOException the text read
     * so far, possibly empty, is returned.
     */
    fun getAssetJson(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            BufferedReader(InputStreamReader(
                context.assets.open(fileName))).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }


}
