/*
 * Defines integer constants for transaction attribute usages, versions and types. The JvmName
 * annotation makes Java see them as static members of TransactionKt.
 */
@file:JvmName("TransactionKt")

package com.o3.o3wallet.models

const val AttrUsageNep5 = 0xf1
const val AttrUsageRemark = 0xf0
const val AttrUsageRemark1 = 0xf1
const val AttrUsageScript = 0x20
const val TxVersionContract = 0x00
const val TxTypeContract = 0x80
const val TxVersionClaim = 0x00
const val TxTypeClaim = 0x02
const val TxVersionInvocation = 0x01
const val TxTypeInvocation = 0xd1
