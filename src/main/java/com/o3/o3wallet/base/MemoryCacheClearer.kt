package com.o3.o3wallet.base

import android.content.Context
import com.bumptech.glide.b_2

/**
 * There is no try here, so anything w() throws reaches the caller.
 */
object MemoryCacheClearer : (Context) -> Unit {
    override operator fun invoke(context: Context) {
        b_2.t(context).w()
    }
}
