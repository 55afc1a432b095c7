/*
 * An image string and a link string, both empty by default.
 */
package com.o3.o3wallet.models

data class Banner(val img: String = "", val link: String = "")
