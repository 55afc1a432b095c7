package com.o3.o3wallet.models

/** A NEP-6 contract parameter; a standard account has one signature parameter. */
data class ContractParameterModel(val name: String = "signature", val type: String = "Signature")
