/*
 * Wraps a payload of type T that may arrive in either nullable result or data; all other fields
 * have defaults, with error_code defaulting to -1.
 */
package com.o3.o3wallet.models

data class Response<T>(
    val result: T?,
    val bool_status : Boolean = true,
    val status: String = "",
    val response_time: Long = 0,
    val msg: String = "",
    val error_code: Int = -1,
    val data: T?
)
