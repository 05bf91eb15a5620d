/*
 * A plain holder pairing an action string with optional text, default null.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

class ClickJumpAction(val action: String, val text: String? = null)
