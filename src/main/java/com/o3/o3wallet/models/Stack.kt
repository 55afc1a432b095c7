package com.o3.o3wallet.models

/** One result item of a NEO invokefunction call. */
data class Stack(val type: String = "", val value: Any? = null)
