package com.o3.o3wallet.models

/** A NEO transaction attribute: usage code and hex data. */
data class AttributeModel(val usage: Int, val data: String)
