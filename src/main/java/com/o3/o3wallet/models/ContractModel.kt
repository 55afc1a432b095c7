/*
 * Carries a required script; parameters are nullable and default to one default-built
 * ContractParameterModel rather than an empty list.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

data class ContractModel(
        val script: String,
        var parameters: ArrayList<ContractParameterModel>? = arrayListOf(ContractParameterModel()),
        val deployed: Boolean =false
)
