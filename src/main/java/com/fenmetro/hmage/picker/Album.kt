package com.fenmetro.hmage.picker

/** One media-store bucket: its id, the path of its newest image, its image count and its name. */
data class Album(val id: Long = 0, val cover: String = "", val count: Int = 0, val name: String = "")
