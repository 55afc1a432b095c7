/*
 * Wraps a result of any type T with a message and a numeric code, both of which default when
 * omitted.
 */
package com.o3.o3wallet.models

data class ONTResponse<T>(
        val result: T,
        val msg:String = "",
        val code:Int = 0
)
