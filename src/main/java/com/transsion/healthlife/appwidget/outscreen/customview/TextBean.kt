/*
 * Holds one text value and the id of the view to show it.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

data class TextBean(val text: String, val viewId: Int)
