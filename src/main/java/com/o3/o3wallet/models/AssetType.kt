/*
 * Distinguishes two asset kinds, NATIVE and NEP5.
 */
package com.o3.o3wallet.models

enum class AssetType { NATIVE, NEP5 }
