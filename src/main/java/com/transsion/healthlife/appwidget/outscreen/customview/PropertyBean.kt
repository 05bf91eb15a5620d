/*
 * Immutable data holder pairing a name and integer value with a view id.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

data class PropertyBean(val name:String,val value:Int,val viewId:Int)
