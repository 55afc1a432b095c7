/*
 * Wraps a single count value, which defaults to zero when omitted.
 */
package com.o3.o3wallet.models

data class MsgCount(val count: Long = 0)
