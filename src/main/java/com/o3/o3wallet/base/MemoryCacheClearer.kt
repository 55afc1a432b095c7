package com.o3.o3wallet.base

import android.content.Context
import com.bumptech.glide.Glide

/**
 * There is no try here, so anything clearMemory() throws reaches the caller.
 */
object MemoryCacheClearer : (Context) -> Unit {
    override operator fun invoke(context: Context) {
        Glide.get(context).clearMemory()
    }
}
