/*
 * Pairs an integer id with a name; both have defaults, so a no-argument constructor also exists.
 */
package com.o3.o3wallet.models

data class AppType(val id: Int = 0, val name: String = "")
