package com.transsion.healthlife.appwidget.outscreen.customview

/**
 * A visibility (View.VISIBLE, INVISIBLE or GONE) and the id of the view it is set on.
 */
data class VisibilityBean(val viewId: Int, val visibility: Int)
