/*
 * Popup selection state; toString is overridden so the IntArray prints its contents, not a
 * reference.
 */
package com.transsion.module.sport.viewmodel

data class PopWindowState(
    val selectedIndex: Int,
    val titles: IntArray,
) {
    override fun toString(): String =
        "PopWindowState(selectedIndex=$selectedIndex, titles=${titles.contentToString()})"
}
