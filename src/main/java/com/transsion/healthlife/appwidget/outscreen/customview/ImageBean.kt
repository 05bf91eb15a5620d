/*
 * A value type pairing a resource id with a view id, compared by both.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

data class ImageBean(val res: Int, val viewId: Int)
