/*
 * Small helpers for text files: one reads a bundled asset whole, and the others read or delete a
 * named file in the app's private files directory.
 */
package com.o3.o3wallet.utils

import android.content.Context
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

object FileUtil{

    fun readAsset(context: Context):String{
        val sb = StringBuilder()
        try {
            // readLine drops line endings, so the lines are joined with no separators; an
            // IOException returns whatever was read so far.
            BufferedReader(InputStreamReader(context.assets.open("eth-dapi.js"))).use { br ->
            var line = br.readLine()
            while (line != null){
                sb.append(line)
                line= br.readLine()
            }
            }
        }catch (e:IOException){
            e.printStackTrace()
        }
        return sb.toString()
    }

    fun readFile(context: Context,fileName:String): String? {
        val file: File
        try {
            file = File(context.filesDir, fileName)
        }catch (e:Throwable){
            Log.i("【FileUtil】","read error【$e】")
            return null
        }
        // A missing file yields null; a failure inside readText is not caught here.
        if(!file.exists()){
            return null
        }
        return file.readText()
    }

    fun deleteFile(context: Context,fileName: String){
        try {
            File(context.filesDir, fileName).delete()
        }catch (e:Throwable){
            Log.i("【FileUtil】","delete error【$e】")
        }
    }

}
