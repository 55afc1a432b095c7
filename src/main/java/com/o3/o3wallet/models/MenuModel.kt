/*
 * Mutable data holder for one menu entry's icons, label, tip texts, tip color, line flag and
 * spacing.
 */
package com.o3.o3wallet.models

data class MenuModel(
        var id: Int,
        var startIcon: Int = -1,
        var label: String = "",
        var tip: String = "",
        var endIcon:Int = -1,
        var tipRed: String = "",
        var tipColor: Int = 0,
        var tipIcon: Int = -1,
        var hasLine: Boolean = false,
        var marginTop: Int = -1,
        var paddingStart: Int = -1,
        var paddingEnd: Int = -1
)
