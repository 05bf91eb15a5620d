/*
 * Holds an app package name and whether it is enabled.
 */
package com.transsion.common.db.entity

data class NotificationAppBean(var packageName: String, var enable: Boolean)
