/*
 * Stores a notification-permission refusal in DataStore by raising the refusal count and saving
 * the current time as the latest refusal.
 */
package com.transsion.module.health.view.fragment

import com.transsion.baselib.utils.DataStoreUtil

/**
 * 记录通知权限拒绝的状态
 */
internal suspend fun HealthFragment.recordPostNotificationRefuse() {
    val context = requireContext()
    // 读取拒绝次数并在必要时递增
    val time = DataStoreUtil.output(context, "post_notification_refuse_times", default = 0L)
    // The count rises only while it is at most 3, so it stops at 4: 3 becomes 4, and 4 stays 4.
    val times = if (time <= 3L) time + 1 else time
    DataStoreUtil.input(context, "post_notification_refuse_times", times)
    // 保存拒绝时间戳
    DataStoreUtil.input(context, "post_notification_refuse_time", System.currentTimeMillis())
}
