/*
 * Sealed outcome: Success wraps data; Error wraps an exception and integer code.
 */
package com.o3.o3wallet.models

sealed class O3Result<out T : Any>
{
    data class Success<out T : Any>(val data: T): O3Result<T>()
    /**
     * Typed as O3Result<Nothing>, so covariance lets Error fit any O3Result<T>.
     */
    data class Error(val exception: Exception, val errorCode: Int): O3Result<Nothing>()

    override  fun toString() = when (this)
    {
        is Success<*>   -> "Success[data=$data]"
        is Error        -> "Error[exception=$exception]"
    }
}
