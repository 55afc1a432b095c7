/*
 * Holds an activity window with start and end, an Int open flag, and two URLs.
 */
package com.o3.o3wallet.models

data class CheckActivity(
        val end: Long = 0,
        val is_open: Int = 0,
        val start: Long = 0,
        val url: String = "",
        val url_en: String = ""
)
