/*
 * Holds one item's id, title, link, source, image list and publish time; images is nullable
 * despite defaulting to an empty list.
 */
package com.o3.o3wallet.models

import java.util.ArrayList

class NewItem(
        val id: String = "",
        val images: ArrayList<String>? = ArrayList(),
        val link: String = "",
        val published_at: Long = 0,
        val source: String = "",
        val title: String = ""
)
